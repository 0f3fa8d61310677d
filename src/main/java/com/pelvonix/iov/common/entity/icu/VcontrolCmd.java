/*
 * Sends a single control command to the device. The ControlCmd enum is written as one byte at
 * offset 10 through getCommand.
 */
package com.pelvonix.iov.common.entity.icu;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.iov.common.entity.Command;
import com.pelvonix.iov.common.entity.MessageType;
import com.pelvonix.iov.common.entity.icu.enums.ControlCmd;
import com.pelvonix.iov.common.entity.icu.enums.EnumIcuMessageType;

@Serialize(unit = "byte", lenOffset = 0, lenSize = 2)
public class VcontrolCmd extends Command {

    private static final long serialVersionUID = -3060194858123394875L;

    public static final MessageType msgType = new IcuMessageType(EnumIcuMessageType.VCONTROL_CMD);

    /**
     * This field has no annotation, so it reaches the frame only through getCommand.
     */
    public ControlCmd command;

    public VcontrolCmd() {
        super.msgType = msgType;
    }

    @Serialize(offset = 10, size = 1)
    public byte getCommand(){
        // command must be set before serialization; if it is null, this call throws
        // NullPointerException.
        return command.getValue();
    }

    @Override
    public String toString() {
        // This also dereferences command, so toString fails while command is null.
        return super.toString() + "command:" + command.toString() + ";";
    }

}
