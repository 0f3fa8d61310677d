/*
 * Holds the device's reply to a control command: control type and reason bytes, plus a status byte
 * at offset 13. That status byte is decoded into a door state through setCurrentStatus, using the
 * same two-bit mapping as the status report.
 */
package com.pelvonix.iov.common.entity.icu;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.common.util.ByteArrayUtil;
import com.pelvonix.iov.common.entity.MessageType;
import com.pelvonix.iov.common.entity.Respond;
import com.pelvonix.iov.common.entity.icu.enums.DoorStatus;
import com.pelvonix.iov.common.entity.icu.enums.EnumIcuMessageType;

@Serialize(unit = "byte", lenOffset = 0, lenSize = 2)
public class VcontrolRsp extends Respond {
    private static final long serialVersionUID = 7362603318961862185L;

    public static final MessageType msgType = new IcuMessageType(EnumIcuMessageType.VCONTROL_RSP);

    /**
     * One byte is widened into a short.
     */
    @Serialize(offset = 11, size = 1)
    public short controlType;

    /**
     * A one-byte slot is kept as a String.
     */
    @Serialize(offset = 12, size = 1)
    public String reason;

    /**
     * This field has no offset of its own and is filled only by setCurrentStatus.
     */
    public DoorStatus doorStatus;

    @Serialize(offset = 13, size = 1)
    public void setCurrentStatus(Byte currentStatus){
        // A null byte leaves doorStatus as it was.
        if(currentStatus != null){
            // The last two characters of the binary text are the door bits. If toBinary gives
            // "00001110" for 0x0E, the tail "10" maps to unlock.
            String value = ByteArrayUtil.toBinary(currentStatus);

            // Text shorter than two characters leaves doorStatus unchanged.
            if(value != null && !"".equals(value) && value.length()>=2){
                //取后两位
                String status = value.substring(value.length()-2, value.length());
                if("00".equals(status)){
                    this.doorStatus = DoorStatus.open;
                }else if("01".equals(status)){
                    this.doorStatus = DoorStatus.unknown;
                }else if("10".equals(status)){
                    this.doorStatus = DoorStatus.unlock;
                }else if("11".equals(status)){
                    this.doorStatus = DoorStatus.lock;
                }else {
                    this.doorStatus = DoorStatus.unknown;
                }
            }
        }
    }


    /**
     * Tags the reply with the VCONTROL_RSP message type.
     */
    public VcontrolRsp() {
        super.msgType = msgType;
    }

    @Override
    public String toString() {
        // Prints control type, reason and the decoded door state after the parent's text.
        return super.toString()
                + "controlType:" + controlType
                + ",reason:" + reason
                + ",doorStatus:" + doorStatus
                +";";
    }
}
