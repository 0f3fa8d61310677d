/*
 * Every reader funnels through toLong or littleToLong, which fold bytes into a long; the narrower
 * readers cast that long, so only its low 16 or 32 bits survive. Writers always emit fixed 4- or
 * 8-byte arrays.
 */
package com.pelvonix.common.util;

/**
 * 字节数组与数值、二进制串、十六进制串之间的转换。
 * toXxx 为大端，littleToXxx 为小端；多字节按位拼接，超出类型宽度时保留低位。
 */
public class ByteArrayUtil {

    public static short toShort(byte b) {
        // Masks to 0..255, so byte 0xFF becomes 255 rather than -1.
        return (short) (b & 0xFF);
    }

    public static short toShort(byte[] b) {
        return toShort(b, 0, b.length);
    }

    public static short toShort(byte[] b, int offset, int len) {
        return (short) toLong(b, offset, len);
    }

    public static int toInt(byte[] b) {
        return toInt(b, 0, b.length);
    }

    public static int toInt(byte[] b, int offset, int len) {
        return (int) toLong(b, offset, len);
    }

    public static long toLong(byte[] b) {
        return toLong(b, 0, b.length);
    }

    public static long toLong(byte[] b, int offset, int len) {
        long v = 0;
        for (int i = offset; i < offset + len; i++) {
            // Each step shifts left 8 bits and ORs in the next byte, e.g. 01 02 gives 0x0102 =
            // 258; with more than 8 bytes the leading ones drop out, and len 0 yields 0.
            v = (v << 8) | (b[i] & 0xFF);
        }
        return v;
    }

    public static short littleToShort(byte[] b) {
        return littleToShort(b, 0, b.length);
    }

    public static short littleToShort(byte[] b, int offset, int len) {
        return (short) littleToLong(b, offset, len);
    }

    public static int littleToInt(byte[] b) {
        return littleToInt(b, 0, b.length);
    }

    public static int littleToInt(byte[] b, int offset, int len) {
        return (int) littleToLong(b, offset, len);
    }

    public static long littleToLong(byte[] b) {
        return littleToLong(b, 0, b.length);
    }

    public static long littleToLong(byte[] b, int offset, int len) {
        long v = 0;
        // Walks from the last byte back to the first, so the first byte ends up lowest, e.g. 01 02
        // gives 0x0201 = 513.
        for (int i = offset + len - 1; i >= offset; i--) {
            v = (v << 8) | (b[i] & 0xFF);
        }
        return v;
    }

    /** 8 字节大端 */
    public static byte[] toBytes(long v) {
        byte[] b = new byte[8];
        // Fills from the last index backwards, taking the low byte each time, so the most
        // significant byte lands at index 0.
        for (int i = 7; i >= 0; i--, v >>= 8) b[i] = (byte) v;
        return b;
    }

    /** 4 字节大端 */
    public static byte[] toBytes(int v) {
        byte[] b = new byte[4];
        for (int i = 3; i >= 0; i--, v >>= 8) b[i] = (byte) v;
        return b;
    }

    /** 8 字节小端 */
    public static byte[] toLittleBytes(long v) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++, v >>= 8) b[i] = (byte) v;
        return b;
    }

    /** 4 字节小端 */
    public static byte[] toLittleBytes(int v) {
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++, v >>= 8) b[i] = (byte) v;
        return b;
    }

    /** 8 位二进制串，高位在前 */
    public static String toBinary(byte b) {
        String s = Integer.toBinaryString(b & 0xFF);
        // Left-pads to 8 digits, e.g. 5 gives "101", which becomes "00000101".
        return "00000000".substring(s.length()) + s;
    }

    public static String toBinary(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 8);
        for (byte b : bytes) sb.append(toBinary(b));
        return sb.toString();
    }

    /** 以空格分隔的十六进制串，如 "7e 00 12" */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) sb.append(' ');
            // Masking keeps negative bytes to two digits, e.g. -1 prints as ff.
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] hexStringToBytes(String hex) {
        String s = hex.replaceAll("\\s", "");
        // Whitespace is removed first; an odd trailing digit is ignored because the length is
        // halved by integer division, and a non-hex pair throws NumberFormatException.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return b;
    }
}
