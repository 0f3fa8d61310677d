/*
 * Door lock commands, each carrying a one-byte wire code.
 */
package com.pelvonix.iov.common.entity.icu.enums;

/** 控车命令：0 开锁，1 上锁 */
public enum ControlCmd {
    unlockDoor((byte) 0), lockDoor((byte) 1);

    private final byte value;

    ControlCmd(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }

    /**
     * Linear search by code; any byte other than 0 or 1 returns null.
     */
    public static ControlCmd valueOf(byte value) {
        for (ControlCmd c : values()) {
            if (c.value == value) return c;
        }
        return null;
    }
}
