/*
 * Carries the configuration reply: WiFi and Bluetooth names, passwords and enable flags in fixed
 * slots from offset 11, with the result preset to 0. It matches the configuration command's slots
 * shifted up by one byte, without the relogin and reboot flags.
 */
package com.pelvonix.iov.common.entity.icu;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.iov.common.entity.MessageType;
import com.pelvonix.iov.common.entity.Respond;
import com.pelvonix.iov.common.entity.icu.enums.EnumIcuMessageType;

@Serialize(unit = "byte", lenOffset = 0, lenSize = 2)
public class SysConfigReqRsp extends Respond {
    private static final long serialVersionUID = -3696129263685901761L;

    public static final MessageType msgType = new IcuMessageType(EnumIcuMessageType.SYSCONFIG_REQ_RSP);

    /**
     * The inherited result is set to 0 on construction, so a reply built without setting it still
     * carries 0.
     */
    public SysConfigReqRsp(){
        super.msgType = msgType;
        this.result = 0;
    }

    /**
     * The slots are SSID 11-30, password 31-50, WiFi flag 51, Bluetooth name 52-71, Bluetooth
     * password 72-91 and Bluetooth flag 92.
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

    @Override
    public String toString(){
        // Lists each configuration field after the parent's text and ends with a semicolon.
        return super.toString()
                + "wifiSsid:" + wifiSsid
                + ",wifiPwd:" + wifiPwd
                + ",wifiEnable:" + wifiEnable
                + ",bluetoothSsid:" + bluetoothSsid
                + ",bluetoothPwd:" + bluetoothPwd
                + ",bluetoothEnable:" + bluetoothEnable
                + ";";
    }
}
