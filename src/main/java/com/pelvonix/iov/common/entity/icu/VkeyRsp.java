/*
 * Holds the device's reply to a virtual key command, echoing smpId as a 20-byte string at offset
 * 11 with a reason byte at 31.
 */
package com.pelvonix.iov.common.entity.icu;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.iov.common.entity.MessageType;
import com.pelvonix.iov.common.entity.Respond;
import com.pelvonix.iov.common.entity.icu.enums.EnumIcuMessageType;

@Serialize(unit = "byte", lenOffset = 0, lenSize = 2)
public class VkeyRsp extends Respond {
    private static final long serialVersionUID = -6501966093554469980L;

    public static final MessageType msgType = new IcuMessageType(EnumIcuMessageType.VKEY_RSP);

    /**
     * smpId is a String here, while the command sends it as a Long in the same 20-byte width.
     */
    @Serialize(offset = 11, size = 20)
    public String smpId;

    @Serialize(offset = 31, size = 1)
    public byte reason;

    public VkeyRsp() {
        super.msgType = msgType;
    }

    @Override
    public String toString() {
        // Appends smpId and reason after the parent's text.
        return super.toString() + "smpId:" + smpId + ",reason:"+ reason + ";";
    }
}
