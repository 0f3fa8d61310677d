/*
 * Frames byte arrays for a stream: wrap appends an XOR checksum, escapes flag and escape bytes,
 * and brackets the result with 0x7E; split reverses this. Bytes between flags collect in one
 * static buffer, so a frame may span several split calls and every instance feeds that same
 * buffer.
 */
package com.pelvonix.common.protocol.impl;

import com.pelvonix.common.protocol.Wrapper;
import com.pelvonix.common.protocol.WrapperCallback;

import java.io.ByteArrayOutputStream;

/**
 * 字节填充帧：0x7E + 转义(数据 + 异或校验) + 0x7E。
 * 转义：0x7E -> 0x7D 0x5E，0x7D -> 0x7D 0x5D。
 * 拆帧时未收完的数据留到下一次（蓝牙按块读取，一帧可能分几次到达）。
 */
public class WrapperBSC implements Wrapper<byte[]> {
    public static final byte FLAG = 0x7E;
    public static final byte ESC = 0x7D;

    /** 未收完的一帧（转义后） */
    private static final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    @Override
    public byte[] wrap(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + 4);
        byte check = 0;
        out.write(FLAG);
        for (byte b : data) {
            // The checksum covers raw bytes before escaping, e.g. payload 01 02 gives check 03, so
            // a received frame XORs to 0.
            check ^= b;
            escape(out, b);
        }
        escape(out, check);
        out.write(FLAG);
        return out.toByteArray();
    }

    private static void escape(ByteArrayOutputStream out, byte b) {
        if (b == FLAG || b == ESC) {
            out.write(ESC);
            // XOR with 0x20 maps 0x7E to 0x5E and 0x7D to 0x5D, so no flag byte appears inside a
            // frame.
            out.write(b ^ 0x20);
        } else {
            out.write(b);
        }
    }

    @Override
    public void split(byte[] data, WrapperCallback<byte[]> callback) {
        synchronized (pending) {
            for (byte b : data) {
                if (b != FLAG) {
                    pending.write(b);
                    continue;
                }
                // 分隔符：之前收到的内容为一帧
                byte[] frame = unescape(pending.toByteArray());
                pending.reset();
                // Drops empty or one-byte frames, such as the empty gap between one frame's
                // closing flag and the next frame's opening flag.
                if (frame.length < 2) continue;
                byte check = 0;
                for (byte c : frame) check ^= c;
                // 含校验字节在内异或为 0 才是完整帧
                if (check != 0) continue;
                byte[] payload = new byte[frame.length - 1];
                System.arraycopy(frame, 0, payload, 0, payload.length);
                callback.exec(payload);
            }
        }
    }

    private static byte[] unescape(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(in.length);
        for (int i = 0; i < in.length; i++) {
            if (in[i] == ESC && i + 1 < in.length) {
                out.write(in[++i] ^ 0x20);
            } else {
                out.write(in[i]);
            }
        }
        return out.toByteArray();
    }
}
