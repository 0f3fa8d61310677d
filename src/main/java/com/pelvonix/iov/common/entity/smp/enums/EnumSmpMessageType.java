/*
 * Codes share the high byte 0x21, and each response is its request plus one, e.g. VGPS_REQ 0x2130
 * and VGPS_RSP 0x2131.
 */
package com.pelvonix.iov.common.entity.smp.enums;

/** 手机与车载终端间的消息（蓝牙） */
public enum EnumSmpMessageType {
    VCONTROL_REQ(0x2100), VCONTROL_RSP(0x2101),
    VCAN_REQ(0x2110), VCAN_RSP(0x2111),
    VSTATUS_REQ(0x2120), VSTATUS_RSP(0x2121),
    VGPS_REQ(0x2130), VGPS_RSP(0x2131);

    private final short value;

    EnumSmpMessageType(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
