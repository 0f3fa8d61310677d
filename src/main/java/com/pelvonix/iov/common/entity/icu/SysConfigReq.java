/*
 * Builds a request for the device configuration, carrying an 8-byte uname value at offset 10.
 */
package com.pelvonix.iov.common.entity.icu;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.common.util.ByteArrayUtil;
import com.pelvonix.iov.common.entity.MessageType;
import com.pelvonix.iov.common.entity.Request;
import com.pelvonix.iov.common.entity.icu.enums.EnumIcuMessageType;

@Serialize(unit = "byte", lenOffset = 0, lenSize = 2)
public class SysConfigReq extends Request {
    private static final long serialVersionUID = -959044221532300182L;

    public static final MessageType msgType = new IcuMessageType(EnumIcuMessageType.SYSCONFIG_REQ_REQ);

    /**
     * The value is kept as raw bytes, exactly 8 wide in the frame.
     */
    @Serialize(offset = 10, size = 8)
    public byte[] uname;

    public SysConfigReq() {
        super.msgType = msgType;
    }

    @Override
    public String toString(){
        // uname is shown as the number ByteArrayUtil.toLong makes from the raw bytes.
        return super.toString()
                + "uname:" + ByteArrayUtil.toLong(uname)
                + ";";
    }
}
