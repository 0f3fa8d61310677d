/*
 * Holds the reply to the configuration command: a reason byte and the echoed WiFi and Bluetooth
 * settings and flags. The fields map to fixed byte offsets starting at 11.
 */
package com.pelvonix.iov.common.entity.icu;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.iov.common.entity.MessageType;
import com.pelvonix.iov.common.entity.Respond;
import com.pelvonix.iov.common.entity.icu.enums.EnumIcuMessageType;

@Serialize(unit = "byte", lenOffset = 0, lenSize = 2)
public class SysConfigCmdRsp extends Respond {

    private static final long serialVersionUID = -8856577834412426677L;

    public static final MessageType msgType = new IcuMessageType(EnumIcuMessageType.SYSCONFIG_CMD_RSP);

    @Serialize(offset = 11, size = 1)
    public byte reason;

    /**
     * From offset 11, the string slots are 20 bytes each and the flags 1 byte, ending with
     * isReboot at 94.
     */
    @Serialize(offset = 11, size = 20)
    public String wifiSsid;

    @Serialize(offset = 31, size = 20)
    public String wifiPwd;

    @Serialize(offset = 51, size = 1)
    public Byte wifiEnable;

    @Serialize(offset = 52, size = 20)
    public String bluetoothSsid;

    @Serialize(offset = 72, size = 20)
    public String bluetoothPwd;

    @Serialize(offset = 92, size = 1)
    public Byte bluetoothEnable;

    @Serialize(offset = 93, size = 1)
    public Byte isRelogin;

    @Serialize(offset = 94, size = 1)
    public Byte isReboot;

    /**
     * Tags the reply with the SYSCONFIG_CMD_RSP message type.
     */
    public SysConfigCmdRsp(){
        super.msgType = msgType;
    }

    @Override
    public String toString(){
        // Only reason is printed; the configuration fields are left out of the text.
        return super.toString() + ",reason:" + reason + ";";
    }
}
