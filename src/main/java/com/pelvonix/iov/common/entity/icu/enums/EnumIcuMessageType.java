/*
 * Codes share the high byte 0x11; where a response exists, its code is the request's plus one,
 * e.g. VKEY_CMD 0x1100 and VKEY_RSP 0x1101.
 */
package com.pelvonix.iov.common.entity.icu.enums;

/** 车载终端与平台间的消息 */
public enum EnumIcuMessageType {
    VKEY_CMD(0x1100), VKEY_RSP(0x1101),
    VCONTROL_CMD(0x1110), VCONTROL_RSP(0x1111),
    STATUS_REQ(0x1120),
    SYSCONFIG_CMD_REQ(0x1130), SYSCONFIG_CMD_RSP(0x1131),
    SYSCONFIG_REQ_REQ(0x1140), SYSCONFIG_REQ_RSP(0x1141),
    VERSION_CMD(0x1150), VERSION_RSP(0x1151);

    private final short value;

    EnumIcuMessageType(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
