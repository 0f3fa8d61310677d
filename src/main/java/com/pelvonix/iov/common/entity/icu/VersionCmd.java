/*
 * Builds a command that hands the device an FTP server address, port, login, file name, a
 * three-part version, a type and a reset flag, in fixed slots from offset 10 to 60. The IP address
 * and version are kept as strings and turned into bytes only by their annotated getters.
 */
package com.pelvonix.iov.common.entity.icu;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.common.util.IPv4Util;
import com.pelvonix.iov.common.entity.Command;
import com.pelvonix.iov.common.entity.MessageType;
import com.pelvonix.iov.common.entity.icu.enums.EnumIcuMessageType;

@Serialize(unit = "byte", lenOffset = 0, lenSize = 2)
public class VersionCmd extends Command {
    private static final long serialVersionUID = 3325939494164818292L;

    public static final MessageType msgType = new IcuMessageType(EnumIcuMessageType.VERSION_CMD);

    /**
     * This field has no annotation; getFtpIp writes it as 4 bytes at offset 10 through
     * IPv4Util.toBytes.
     */
    public String ftpIp;

    @Serialize(offset = 10, size = 4)
    public byte[] getFtpIp() {
        return IPv4Util.toBytes(ftpIp);
    }

    /**
     * The port fills bytes 14-15. The user name takes 16-25, the password 26-35 and the file name
     * 36-55.
     */
    @Serialize(offset = 14, size = 2)
    public Integer ftpPort;

    @Serialize(offset = 16, size = 10)
    public String ftpUser;

    @Serialize(offset = 26, size = 10)
    public String ftpPwd;

    @Serialize(offset = 36, size = 20)
    public String fileName;

    @Serialize(offset = 56, size = 3)
    public byte[] getVersion() {
        byte[] version = new byte[3];
        if (this.version != null && !"".equals(this.version)) {
            String[] versions = this.version.split("\\.");
            for (int i = 0; i < versions.length && i < version.length; i ++) {
                // Byte.valueOf throws NumberFormatException when a part is not a number or is
                // outside -128 to 127, such as "200".
                version[i] = Byte.valueOf(versions[i]);
            }
        }

        return version;
    }

    /**
     * This field is serialized only through getVersion.
     */
    public String version;

    /**
     * type and isReset are one byte each, at 59 and 60.
     */
    @Serialize(offset = 59, size = 1)
    public Short type;

    @Serialize(offset = 60, size = 1)
    public Short isReset;

    public VersionCmd() {
        super.msgType = msgType;
    }

    /**
     * Lists every command field, including the FTP login, after the parent's text.
     */
    @Override
    public String toString() {
        return super.toString()
                + "ftpIp:" + ftpIp
                + ",ftpPort:" + ftpPort
                + ",ftpUser:" + ftpUser
                + ",ftpPwd:" + ftpPwd
                + ",fileName" + fileName
                + ",version:" + version
                + ",type:" + type
                + ",isReset:" + isReset
                + ";";
    }
}
