/*
 * A Head followed by a one-byte result at offset 10, the first body byte; toString appends that
 * result.
 */
package com.pelvonix.iov.common.entity;

import com.pelvonix.common.protocol.Serialize;

/** 应答消息：消息体第一个字节为结果，0 为成功 */
public class Respond extends Head {
    private static final long serialVersionUID = 1L;

    @Serialize(offset = 10, size = 1)
    public byte result;

    public Respond() {
    }

    @Override
    public String toString() {
        return super.toString() + "result:" + result + ";";
    }
}
