/*
 * Pairs a two-byte message code with its matching enum constant. valueOf searches the phone-side
 * enum, then the terminal-side one, and otherwise returns a bare instance with a null enum that
 * still keeps the code.
 */
package com.pelvonix.iov.common.entity;

import com.pelvonix.iov.common.entity.icu.IcuMessageType;
import com.pelvonix.iov.common.entity.icu.enums.EnumIcuMessageType;
import com.pelvonix.iov.common.entity.smp.SmpMessageType;
import com.pelvonix.iov.common.entity.smp.enums.EnumSmpMessageType;

import java.io.Serializable;

/** 消息类型：两字节编码，高字节 0x11 为终端与平台间消息，0x21 为手机与终端间消息 */
public class MessageType implements Serializable {
    private static final long serialVersionUID = 1L;

    private final short value;
    private final Enum<?> type;

    protected MessageType(short value, Enum<?> type) {
        this.value = value;
        this.type = type;
    }

    public short getValue() {
        return value;
    }

    /** 对应的枚举，未知类型为 null */
    public Enum<?> toEnum() {
        return type;
    }

    /**
     * Builds a new object on each call and equals is not overridden, so compare results by
     * getValue or toEnum.
     */
    public static MessageType valueOf(short value) {
        for (EnumSmpMessageType e : EnumSmpMessageType.values()) {
            if (e.getValue() == value) return new SmpMessageType(e);
        }
        for (EnumIcuMessageType e : EnumIcuMessageType.values()) {
            if (e.getValue() == value) return new IcuMessageType(e);
        }
        return new MessageType(value, null);
    }

    @Override
    public String toString() {
        // e.g. an unknown code 0x00ab prints as 0x00ab, zero-padded to four hex digits.
        return type != null ? type.name() : String.format("0x%04x", value & 0xFFFF);
    }
}
