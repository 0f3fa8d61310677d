/*
 * Door states, each carrying a two-bit code from 0 to 3.
 */
package com.pelvonix.iov.common.entity.icu.enums;

/** 车门锁状态：00 开门，01 未知，10 解锁，11 闭锁 */
public enum DoorStatus {
    open(0), unknown(1), unlock(2), lock(3);

    private final int value;

    DoorStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** 其它值按未知处理 */
    public static DoorStatus valueOf(Integer value) {
        for (DoorStatus s : values()) {
            // Null never matches here, so it also yields unknown.
            if (value != null && s.value == value) return s;
        }
        return unknown;
    }
}
