/*
 * Enumerates the two message endpoints together with their one-byte wire codes.
 */
package com.pelvonix.iov.common.entity;

/** 消息节点 */
public enum MessageNode {
    /** 车载终端 */
    icu((byte) 0x01),
    /** 手机端 */
    smp((byte) 0x02);

    private final byte value;

    MessageNode(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }

    /**
     * Linear search by code; any byte other than 0x01 or 0x02 returns null.
     */
    public static MessageNode valueOf(byte value) {
        for (MessageNode n : values()) {
            if (n.value == value) return n;
        }
        return null;
    }
}
