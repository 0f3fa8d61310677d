/*
 * Builds a device configuration command that carries WiFi and Bluetooth names, passwords and
 * enable flags, plus relogin and reboot flags, in a fixed layout. Each string gets a fixed 20-byte
 * slot and each flag one byte, laid out back to back from offset 10 to 93.
 */
package com.pelvonix.iov.common.entity.icu;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.iov.common.entity.Command;
import com.pelvonix.iov.common.entity.MessageType;
import com.pelvonix.iov.common.entity.icu.enums.EnumIcuMessageType;

@Serialize(unit = "byte", lenOffset = 0, lenSize = 2)
public class SysConfigCmd extends Command {
    private static final long serialVersionUID = 4351164929803359795L;

    public static final MessageType msgType = new IcuMessageType(EnumIcuMessageType.SYSCONFIG_CMD_REQ);

    /**
     * Slots run as follows: SSID 10-29, password 30-49, WiFi flag 50, Bluetooth name 51-70,
     * Bluetooth password 71-90, then one byte each at 91, 92 and 93.
     */
    @Serialize(offset = 10, size = 20)
    public String wifiSsid;

    @Serialize(offset = 30, size = 20)
    public String wifiPwd;

    /**
     * The flags are Byte wrappers, so a flag left unset stays null rather than 0.
     */
    @Serialize(offset = 50, size = 1)
    public Byte wifiEnable;

    @Serialize(offset = 51, size = 20)
    public String bluetoothSsid;

    @Serialize(offset = 71, size = 20)
    public String bluetoothPwd;

    @Serialize(offset = 91, size = 1)
    public Byte bluetoothEnable;

    @Serialize(offset = 92, size = 1)
    public Byte isRelogin;

    @Serialize(offset = 93, size = 1)
    public Byte isReboot;

    /**
     * Tags the command with the SYSCONFIG_CMD_REQ message type.
     */
    public SysConfigCmd(){
        super.msgType = msgType;
    }

    @Override
    public String toString(){
        // Appends every configuration field after the parent's text, separated by commas and ended
        // with a semicolon.
        return super.toString()
                + "wifiSsid:" + wifiSsid
                + ",wifiPwd:" + wifiPwd
                + ",wifiEnable:" + wifiEnable
                + ",bluetoothSsid:" + bluetoothSsid
                + ",bluetoothPwd:" + bluetoothPwd
                + ",bluetoothEnable:" + bluetoothEnable
                + ",isRelogin:"+ isRelogin
                + ",isReboot:"+ isReboot
                + ";";
    }
}
