/*
 * Builds a virtual key command: an enable byte at 10, a 4-byte slot at 11-14, a 20-byte smpId at
 * 15, and a 20-byte key string at 35. A timeout flag at 55 and two 4-byte times at 56 and 60
 * complete the layout.
 */
package com.pelvonix.iov.common.entity.icu;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.iov.common.entity.Command;
import com.pelvonix.iov.common.entity.MessageType;
import com.pelvonix.iov.common.entity.icu.enums.EnumIcuMessageType;

import java.util.Date;

@Serialize(unit = "byte", lenOffset = 0, lenSize = 2)
public class VkeyCmd extends Command{
    private static final long serialVersionUID = 1391144024655858637L;

    public static final MessageType msgType = new IcuMessageType(EnumIcuMessageType.VKEY_CMD);

    @Serialize(offset = 10, size = 1)
    public Short enabled;

    /**
     * A Long is written into a 20-byte slot.
     */
    @Serialize(offset = 15, size = 20)
    public Long smpId;

    @Serialize(offset = 35, size = 20)
    public String vkey;

    @Serialize(offset = 55, size = 1)
    public Byte timeoutEnable;
    /**
     * startTime and endTime are 4 bytes each, filling 56-59 and 60-63.
     */
    @Serialize(offset = 56, size = 4)
    public Date startTime;
    @Serialize(offset = 60, size = 4)
    public Date endTime;

    /**
     * This covers bytes 11-14, between enabled and smpId, so the offsets after it stay contiguous.
     */
    @Serialize(offset = 11, size = 4)
    public Byte filleData;

    public VkeyCmd() {
        super.msgType = msgType;
    }

    @Override
    public String toString() {
        // filleData is left out of the text; the other fields follow the parent's text.
        return super.toString()
                + "enabled:" + enabled
                + ",smpId:" + smpId
                + ",vkey:" + vkey
                + ",timeoutEnable:" + timeoutEnable
                + ",startTime:" + startTime
                + ",endTime:" + endTime
                + ";";
    }

}
