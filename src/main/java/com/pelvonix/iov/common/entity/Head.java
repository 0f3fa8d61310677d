/*
 * Header common to requests and responses. The byte-array constructor decodes type, destination,
 * source and sequence big-endian from fixed positions; the same offsets are exposed through
 * Serialize on the sequence field and on getter/setter pairs that convert the enum fields to raw
 * codes.
 */
package com.pelvonix.iov.common.entity;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.common.util.ByteArrayUtil;

import java.io.Serializable;

/**
 * 帧头（大端）：0-1 整帧长度（含自身，由 StreamParser 写入），2-3 消息类型，4 目的节点，5 源节点，
 * 6-9 流水号；消息体从 10 开始。
 */
public class Head implements Serializable {
    private static final long serialVersionUID = 1L;

    public MessageType msgType;
    public MessageNode dest;
    public MessageNode src;

    @Serialize(offset = 6, size = 4)
    public int sequence;

    public Head() {
    }

    public Head(byte[] bytes) {
        // Reads bytes 2-3 big-endian, e.g. 21 20 gives 0x2120; valueOf returns an object even for
        // unknown codes.
        msgType = MessageType.valueOf(ByteArrayUtil.toShort(bytes, 2, 2));
        // An unknown node code gives null here.
        dest = MessageNode.valueOf(bytes[4]);
        src = MessageNode.valueOf(bytes[5]);
        sequence = ByteArrayUtil.toInt(bytes, 6, 4);
    }

    @Serialize(offset = 2, size = 2)
    public short getType() {
        // A null type is written as code 0, and null dest and src are treated the same way.
        return msgType == null ? 0 : msgType.getValue();
    }

    @Serialize(offset = 2, size = 2)
    public void setType(short type) {
        msgType = MessageType.valueOf(type);
    }

    @Serialize(offset = 4, size = 1)
    public byte getDest() {
        return dest == null ? 0 : dest.getValue();
    }

    @Serialize(offset = 4, size = 1)
    public void setDest(byte dest) {
        this.dest = MessageNode.valueOf(dest);
    }

    @Serialize(offset = 5, size = 1)
    public byte getSrc() {
        return src == null ? 0 : src.getValue();
    }

    @Serialize(offset = 5, size = 1)
    public void setSrc(byte src) {
        this.src = MessageNode.valueOf(src);
    }

    @Override
    public String toString() {
        return "msgType:" + msgType + ",dest:" + dest + ",src:" + src + ",sequence:" + sequence + ";";
    }
}
