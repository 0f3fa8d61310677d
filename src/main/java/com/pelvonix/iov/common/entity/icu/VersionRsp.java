/*
 * Holds the device's reply to the version command, adding a single reason byte at offset 11.
 */
package com.pelvonix.iov.common.entity.icu;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.iov.common.entity.MessageType;
import com.pelvonix.iov.common.entity.Respond;
import com.pelvonix.iov.common.entity.icu.enums.EnumIcuMessageType;

@Serialize(unit = "byte", lenOffset = 0, lenSize = 2)
public class VersionRsp extends Respond {
    private static final long serialVersionUID = 2906555017778162538L;

    public static final MessageType msgType = new IcuMessageType(EnumIcuMessageType.VERSION_RSP);

    @Serialize(offset = 11, size = 1)
    public byte reason;

    /**
     * Tags the reply with the VERSION_RSP message type.
     */
    public VersionRsp() {
        super.msgType = msgType;
    }

    @Override
    public String toString(){
        // Appends reason after the parent's text.
        return super.toString() + "reason:" + reason + ";";
    }
}
