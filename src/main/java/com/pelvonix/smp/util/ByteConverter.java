/*
 * Converts between byte arrays and chars, shorts, ints, longs, floats, doubles, hex text and bit
 * strings through static methods with no shared state, and each call builds a new array or string.
 * Most methods pass their work to a few Range methods that take a start offset and a count. The
 * array variants call those methods in a loop that advances by the value's width and drops
 * trailing bytes too few for a whole value. Byte order follows the shifts, not the names:
 * bytesToLongLERange puts the first byte highest, while bytesToLongLEPrefixRange puts it lowest,
 * and each long and double reader takes the order of the method it calls.
 */
package com.pelvonix.smp.util;

import java.util.Locale;

public class ByteConverter {

    /**
     * 颠倒一个 byte[]。生成一个颠倒的新数组。
     *
     * @param bytes
     *            要反转的 byte[]。
     * @return 颠倒的副本。
     * @throws NullPointerException
     *             如果 <code>bytes</code> 为 <code>null</code>。
     */
    public static byte[] reverse(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException();
        }
        // Index i of the copy takes index length-1-i of the input, so {1, 2, 3} gives {3, 2, 1}
        // and an empty array gives an empty copy.
        byte[] result = new byte[bytes.length];
        for (int i = bytes.length - 1; i >= 0; i--) {
            result[i] = bytes[bytes.length - 1 - i];
        }
        return result;
    }

    /**
     * 与 {@link #reverse(byte[])} 相同，生成一个颠倒的新数组。
     *
     * @param bytes
     *            要反转的 byte[]。
     * @return 颠倒的副本。
     * @throws NullPointerException
     *             如果 <code>bytes</code> 为 <code>null</code>。
     */
    public static byte[] reverseBytes(byte[] bytes) {
        return reverse(bytes);
    }

    public static byte firstByte(byte[] bytes) {
        return bytes[0];
    }

    public static char byteToChar(byte b) {
        return (char) (b & 0x00FF);
    }

    /**
     * High byte first: 'A' (65) gives {0, 65}, and bytesToChar turns that back into 'A'.
     */
    public static byte[] charToBytes(char c) {
        return new byte[] { (byte) ((c >> 8) & 0x00FF), (byte) (c & 0x00FF) };
    }

    /**
     * Keeps only the low 8 bits, so any char above 255 loses its high byte.
     */
    public static byte charToByte(char c) {
        return (byte) c;
    }

    public static char bytesToChar(byte[] bytes) {
        // The 0xFF00 mask removes the sign extension from the shifted first byte, and the 0x00FF
        // mask does the same for the second byte.
        return (char) (((bytes[0] << 8) & 0xFF00) | (bytes[1] & 0x00FF));
    }

    public static char bytesToCharAt(byte[] bytes, int at) {
        return (char) (((bytes[at] << 8) & 0xFF00) | (bytes[at + 1] & 0x00FF));
    }

    public static char[] bytesToChars(byte[] bytes) {
        // One char per two bytes, high byte first; a trailing odd byte is ignored.
        char[] chars = new char[bytes.length >> 1];
        int at = 0;
        for (int i = 0; i < chars.length; i++) {
            chars[i] = bytesToCharAt(bytes, at);
            at += 2;
        }
        return chars;
    }

    public static char[] bytesToCharsFrom(byte[] bytes, int at) {
        char[] chars = new char[(bytes.length - at) >> 1];

        int keep = 0;
        for (int i = 0; i < chars.length; i++) {
            chars[i] = bytesToCharAt(bytes, at + keep);
            keep += 2;
        }

        return chars;
    }

    /**
     * len counts chars, so 2*len bytes are read starting at start.
     */
    public static char[] bytesToCharsRange(byte[] bytes, int start, int len) {
        char[] chars = new char[len];

        int keep = 0;
        for (int i = 0; i < len; i++) {
            chars[i] = bytesToCharAt(bytes, start + keep);
            keep += 2;
        }

        return chars;
    }

    /**
     * Each byte maps to a char from 0 to 255, so byte -1 (0xFF) becomes char 255.
     */
    public static char[] byteArrayToChars(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = byteToChar(bytes[i]);
        }
        return chars;
    }

    public static char[] byteArrayToCharsRange(byte[] bytes, int start, int len) {
        char[] chars = new char[len];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = byteToChar(bytes[start + i]);
        }
        return chars;
    }

    /**
     * Big-endian: 0x01020304 gives {1, 2, 3, 4}, while intToBytesLE gives {4, 3, 2, 1}.
     */
    public static byte[] intToBytesBE(int i) {
        return new byte[] { (byte) ((i >> 24) & 0xFF), (byte) ((i >> 16) & 0xFF), (byte) ((i >> 8) & 0xFF),
                (byte) (i & 0xFF) };
    }

    public static byte[] intToBytesLE(int i) {
        byte[] bytes = new byte[4];
        bytes[3] = (byte) ((i >> 24) & 0xFF);
        bytes[2] = (byte) ((i >> 16) & 0xFF);
        bytes[1] = (byte) ((i >> 8) & 0xFF);
        bytes[0] = (byte) (i & 0xFF);
        return bytes;
    }

    /**
     * Only the low 16 bits survive, low byte first: 0x12345 gives {0x45, 0x23}.
     */
    public static byte[] intToBytes2LE(int i) {
        byte[] bytes = new byte[2];
        bytes[1] = (byte) ((i >> 8) & 0xFF);
        bytes[0] = (byte) (i & 0xFF);
        return bytes;
    }

    public static int bytesToInt(byte[] bytes) {
        return bytesToIntAt(bytes, 0);
    }

    /**
     * Passes the whole array length as the count, so for arrays of four or more bytes it reads
     * exactly four from at, and at+3 must lie inside the array.
     */
    public static int bytesToIntAt(byte[] bytes, int at) {
        return bytesToIntRange(bytes, at, bytes.length);
    }

    /**
     * The first byte goes highest. With fewer than four bytes the missing low bytes are zero, so
     * {0x12, 0x34} gives 0x12340000, not 0x1234. With more than four, only the first four are
     * read.
     */
    public static int bytesToIntRange(byte[] bytes, int start, int len) {
        int result = 0;
        if (len > 0) {
            result += ((bytes[start]) & 0xff) << 24;
        }
        if (len > 1) {
            result += ((bytes[start + 1]) & 0xff) << 16;
        }
        if (len > 2) {
            result += ((bytes[start + 2]) & 0xff) << 8;
        }
        if (len > 3) {
            result += ((bytes[start + 3]) & 0xff);
        }

        return result;
    }

    /**
     * Returns a long so that a value with the top bit set stays positive: four 0xFF bytes give
     * 4294967295, not -1.
     */
    public static long bytesToUnsignedIntLE(byte[] data, int offset) {
        return (((long) (data[offset + 3] & 0xFF)) << 24) | (((long) (data[offset + 2] & 0xFF)) << 16)
                | (((long) (data[offset + 1] & 0xFF)) << 8) | (((long) (data[offset] & 0xFF)) << 0);
    }

    /**
     * Reads big-endian ints four bytes apart; a remainder of one to three bytes is dropped.
     */
    public static int[] bytesToIntArray(byte[] bytes) {
        int[] ints = new int[bytes.length >> 2];

        int at = 0;
        for (int i = 0; i < ints.length; i++) {
            ints[i] = bytesToIntAt(bytes, at);
            at += 4;
        }

        return ints;
    }

    public static int[] bytesToIntArrayRange(byte[] bytes, int start, int len) {
        int[] ints = new int[len];
        int keep = 0;

        for (int i = 0; i < len; i++) {
            ints[i] = bytesToIntAt(bytes, start + keep);
            keep += 4;
        }

        return ints;
    }

    /**
     * Lowest byte first: {4, 3, 2, 1} gives 0x01020304.
     */
    public static int[] bytesToIntArrayLE(byte[] bytes) {
        int[] ints = new int[bytes.length >> 2];

        int at = 0;
        for (int i = 0; i < ints.length; i++) {
            ints[i] = 0;
            ints[i] += (((int) bytes[at + 3]) & 0xff) << 24;
            ints[i] += (((int) bytes[at + 2]) & 0xff) << 16;
            ints[i] += (((int) bytes[at + 1]) & 0xff) << 8;
            ints[i] += (((int) bytes[at + 0]) & 0xff);
            at += 4;
        }

        return ints;
    }

    public static int[] bytesToIntArrayLERange(byte[] bytes, int start, int len) {
        int[] ints = new int[len];
        int keep = 0;

        for (int i = 0; i < len; i++) {
            ints[i] = 0;
            int o = start + keep;
            ints[i] += (((int) bytes[o + 3]) & 0xff) << 24;
            ints[i] += (((int) bytes[o + 2]) & 0xff) << 16;
            ints[i] += (((int) bytes[o + 1]) & 0xff) << 8;
            ints[i] += (((int) bytes[o + 0]) & 0xff);
            keep += 4;
        }

        return ints;
    }

    public static int bytesToIntLE(byte[] bytes) {
        return bytesToIntLEAt(bytes, 0);
    }

    public static int bytesToIntLEAt(byte[] bytes, int start) {
        return bytesToIntLERange(bytes, start, bytes.length);
    }

    /**
     * Low byte first. With fewer than four bytes the missing high bytes are zero, so {0x34, 0x12}
     * gives 0x1234. With more than four, only the first four count.
     */
    public static int bytesToIntLERange(byte[] bytes, int start, int len) {
        int result = 0;
        if (len > 3) {
            result += ((bytes[start + 3]) & 0xff) << 24;
        }
        if (len > 2) {
            result += ((bytes[start + 2]) & 0xff) << 16;
        }
        if (len > 1) {
            result += ((bytes[start + 1]) & 0xff) << 8;
        }
        if (len > 0) {
            result += ((bytes[start]) & 0xff);
        }

        return result;
    }

    public static byte[] shortToBytesBE(short s) {
        return new byte[] { (byte) ((s >> 8) & 0xFF), (byte) (s & 0xFF) };
    }

    public static byte[] shortToBytesLE(short s) {
        byte[] bytes = new byte[2];
        bytes[1] = (byte) ((s >> 8) & 0xFF);
        bytes[0] = (byte) (s & 0xFF);
        return bytes;
    }

    public static byte shortToByte(short s) {
        return (byte) s;
    }

    /**
     * Passes the array's length as the count, so only one- or two-byte arrays decode; longer
     * arrays return 0.
     */
    public static short bytesToShortBE(byte[] bytes) {
        return bytesToShortBEWithLength(bytes, bytes.length);
    }

    public static short bytesToShortBEWithLength(byte[] bytes, int length) {
        return bytesToShortBERange(bytes, 0, length);
    }

    // 大端序.
    public static short bytesToShortBERange(byte[] bytes, int offset, int length) {
        // Only lengths 1 and 2 produce a value, and any other length returns 0. Length 1 keeps the
        // byte's sign, so 0xFF gives -1, while length 2 turns {0x12, 0x34} into 0x1234.
        short s = 0;
        if (length == 1)
            s = (short) (bytes[offset]);
        else if (length == 2)
            s += (short) (((s + (bytes[offset] << 8)) & 0xFF00) + (bytes[offset + 1] & 0xFF));
        return s;
    }

    /**
     * Returns an int, so {0xFF, 0xFF} yields 65535 rather than -1.
     */
    public static int bytesToUnsignedShortLE(byte[] bytes) {
        int s = 0;

        s += (bytes[1] & 0xFF) << 8;
        s += (bytes[0] & 0xFF);

        return s;
    }

    public static int bytesToUnsignedShortLEAt(byte[] bytes, int at) {
        int s = 0;

        s += (bytes[at + 1] & 0xFF) << 8;
        s += (bytes[at] & 0xFF);

        return s;
    }

    public static short byteToUnsignedShort(byte b) {
        return (short) (b & 0xFF);
    }

    public static short[] bytesToShortArrayBE(byte[] bytes) {
        short[] shorts = new short[bytes.length >> 1];

        int at = 0;
        for (int i = 0; i < shorts.length; i++) {
            shorts[i] = bytesToShortBERange(bytes, at, 2);
            at += 2;
        }

        return shorts;
    }

    public static short[] bytesToShortArrayBERange(byte[] bytes, int start, int len) {
        short[] shorts = new short[len];
        int keep = 0;

        for (int i = 0; i < len; i++) {
            shorts[i] = bytesToShortBERange(bytes, start + keep, 2);
            keep += 2;
        }

        return shorts;
    }

    public static short bytesToShortLE(byte[] bytes) {
        return bytesToShortLEAt(bytes, 0);
    }

    public static short bytesToShortLEAt(byte[] bytes, int start) {
        return bytesToShortLERange(bytes, start, bytes.length);
    }

    // 小端序
    public static short bytesToShortLERange(byte[] bytes, int start, int length) {
        short s = 0;

        if (length > 1) {
            // The compound += narrows back to short, so a high byte of 0x80 or above gives a
            // negative result: {0x00, 0x80} is -32768.
            s += ((bytes[start + 1]) << 8) & 0xFF00;
        }
        if (length > 0) {
            s += ((bytes[start]) & 0xFF);
        }

        return s;
    }

    public static short[] bytesToShortArrayLE(byte[] bytes) {
        short[] shorts = new short[bytes.length >> 1];

        int at = 0;
        for (int i = 0; i < shorts.length; i++) {
            shorts[i] = bytesToShortLEAt(bytes, at);
            at += 2;
        }

        return shorts;
    }

    /**
     * start is a local copy advanced by two per short; each read goes through bytesToShortLEAt,
     * which takes two bytes whenever the array holds two or more.
     */
    public static short[] bytesToShortArrayLERange(byte[] bytes, int start, int len) {
        short[] shorts = new short[len];

        for (int i = 0; i < len; i++) {
            shorts[i] = bytesToShortLEAt(bytes, start);
            start += 2;
        }

        return shorts;
    }

    public static byte[] longToBytesBE(long l) {
        return new byte[] { (byte) (0xFF & (l >> 56)), (byte) (0xFF & (l >> 48)), (byte) (0xFF & (l >> 40)),
                (byte) (0xFF & (l >> 32)), (byte) (0xFF & (l >> 24)), (byte) (0xFF & (l >> 16)),
                (byte) (0xFF & (l >> 8)), (byte) (0xFF & (l >> 0)) };
    }

    /**
     * Writes the low min(len, 8) bytes of i big-endian at the end of a len-byte array. For len 3
     * and 0x010203 it gives {1, 2, 3}; for len above 8 the leading bytes stay 0.
     */
    public static byte[] longToBytesBEWithLength(long i, int len) {
        byte[] bytes = new byte[len];
        if ((len - 8) >= 0)
            bytes[len - 8] = (byte) (0xFF & (i >> 56));
        if ((len - 7) >= 0)
            bytes[len - 7] = (byte) (0xFF & (i >> 48));
        if ((len - 6) >= 0)
            bytes[len - 6] = (byte) (0xFF & (i >> 40));
        if ((len - 5) >= 0)
            bytes[len - 5] = (byte) (0xFF & (i >> 32));
        if ((len - 4) >= 0)
            bytes[len - 4] = (byte) (0xFF & (i >> 24));
        if ((len - 3) >= 0)
            bytes[len - 3] = (byte) (0xFF & (i >> 16));
        if ((len - 2) >= 0)
            bytes[len - 2] = (byte) (0xFF & (i >> 8));
        if ((len - 1) >= 0)
            bytes[len - 1] = (byte) (0xFF & (i >> 0));
        return bytes;
    }

    /**
     * Although the input is a long, only its low 32 bits are written, low byte first, into four
     * bytes.
     */
    public static byte[] longToBytesLE(long l) {
        byte[] result = new byte[4];
        result[3] = (byte) (0xFF & (l >> 24));
        result[2] = (byte) (0xFF & (l >> 16));
        result[1] = (byte) (0xFF & (l >> 8));
        result[0] = (byte) (0xFF & (l >> 0));
        return result;
    }

    // Same as longToBytesLE.
    public static byte[] longToFourBytesLE(long l) {
        return longToBytesLE(l);
    }

    public static long bytesToLongLE(byte[] bytes) {
        return bytesToLongLERange(bytes, 0, bytes.length);
    }

    public static long bytesToLongLEAt(byte[] bytes, int start) {
        // Reads at most eight bytes, and fewer when the array ends sooner, so the last few bytes
        // of an array come back as a shorter value.
        return bytesToLongLERange(bytes, start, Math.min(8, bytes.length - start));
    }

    public static long bytesToLongLERange(byte[] bytes, int start, int len) {
        long result = 0;

        // Returns 0 when the range runs past the array. Otherwise the last byte of the range is
        // the lowest and each earlier byte sits eight bits higher, so {0x12, 0x34} gives 0x1234.
        // With len above 8, only the last eight bytes count.
        if (bytes.length >= start + len) {
            if ((len - 7) > 0) {
                result += (((long) bytes[start + len - 8]) & 0xFF) << 56;
            }
            if ((len - 6) > 0) {
                result += (((long) bytes[start + len - 7]) & 0xFF) << 48;
            }
            if ((len - 5) > 0) {
                result += (((long) bytes[start + len - 6]) & 0xFF) << 40;
            }
            if ((len - 4) > 0) {
                result += (((long) bytes[start + len - 5]) & 0xFF) << 32;
            }
            if ((len - 3) > 0) {
                result += (((long) bytes[start + len - 4]) & 0xFF) << 24;
            }
            if ((len - 2) > 0) {
                result += (((long) bytes[start + len - 3]) & 0xFF) << 16;
            }
            if ((len - 1) > 0) {
                result += (((long) bytes[start + len - 2]) & 0xFF) << 8;
            }
            if (len > 0) {
                result += (((long) bytes[start + len - 1]) & 0xFF) << 0;
            }
        }
        return result;
    }

    public static long[] bytesToLongArrayLE(byte[] bytes) {
        // Each long comes from bytesToLongLEAt, which reads eight bytes with the first as most
        // significant; a remainder below eight bytes is dropped.
        long[] longs = new long[bytes.length >> 3];

        int at = 0;
        for (int i = 0; i < longs.length; i++) {
            longs[i] = bytesToLongLEAt(bytes, at);
            at += 8;
        }

        return longs;
    }

    public static long[] bytesToLongArrayLERange(byte[] bytes, int start, int len) {
        long[] longs = new long[len];

        int at = start;
        for (int i = 0; i < longs.length; i++) {
            longs[i] = bytesToLongLEAt(bytes, at);
            at += 8;
        }

        return longs;
    }

    public static long bytesToLong(byte[] bytes) {
        // Reads the whole array through bytesToLongLEPrefixRange, lowest byte first, so only the
        // first eight bytes matter.
        return bytesToLongWithLength(bytes, bytes.length);
    }

    public static long bytesToLongWithLength(byte[] bytes, int len) {
        return bytesToLongLEPrefixRange(bytes, 0, len);
    }

    /**
     * bytes[start] is the lowest byte, so {0x34, 0x12} gives 0x1234; bytes past the eighth are
     * ignored and missing high bytes are zero.
     */
    public static long bytesToLongLEPrefixRange(byte[] bytes, int start, int len) {
        long result = 0;

        if (len > 7) {
            result += (((long) bytes[start + 7]) & 0xFF) << 56;
        }
        if (len > 6) {
            result += (((long) bytes[start + 6]) & 0xFF) << 48;
        }
        if (len > 5) {
            result += (((long) bytes[start + 5]) & 0xFF) << 40;
        }
        if (len > 4) {
            result += (((long) bytes[start + 4]) & 0xFF) << 32;
        }
        if (len > 3) {
            result += (((long) bytes[start + 3]) & 0xFF) << 24;
        }
        if (len > 2) {
            result += (((long) bytes[start + 2]) & 0xFF) << 16;
        }
        if (len > 1) {
            result += (((long) bytes[start + 1]) & 0xFF) << 8;
        }
        if (len > 0) {
            result += (((long) bytes[start]) & 0xFF) << 0;
        }

        return result;
    }

    public static long bytesToUnsignedIntLEStart(byte[] bytes) {
        return (((long) bytes[3] & 0xFF) << 24) | (((long) bytes[2] & 0xFF) << 16) | (((long) bytes[1] & 0xFF) << 8)
                | (((long) bytes[0] & 0xFF) << 0);
    }

    public static long bytesToUnsignedIntLEAt(byte[] bytes, int at) {
        return (((long) bytes[at + 3] & 0xFF) << 24) | (((long) bytes[at + 2] & 0xFF) << 16)
                | (((long) bytes[at + 1] & 0xFF) << 8) | (((long) bytes[at] & 0xFF) << 0);
    }

    public static long[] bytesToLongArrayRangeAt(byte[] bytes, int start, int len) {
        long[] result = new long[len];

        int at = start;
        for (int i = 0; i < len; i++) {
            result[i] = bytesToLongLEPrefixRange(bytes, at, 8);
            at += 8;
        }

        return result;
    }

    /**
     * Writes the IEEE 754 bit pattern: 1.0f has the bits 0x3F800000, so the result is {0x3F, 0x80,
     * 0, 0}.
     */
    public static byte[] floatToBytesBE(float value) {
        return intToBytesBE(Float.floatToIntBits(value));
    }

    public static byte[] floatToBytesLE(float value) {
        return intToBytesLE(Float.floatToIntBits(value));
    }

    public static float bytesToFloatBE(byte[] bytes) {
        // Arrays shorter than four bytes fill the high end of the bit pattern, as bytesToIntRange
        // does.
        return Float.intBitsToFloat(bytesToInt(bytes));
    }

    public static float bytesToFloatAt(byte[] bytes, int start) {
        return Float.intBitsToFloat(bytesToIntAt(bytes, start));
    }

    public static float[] bytesToFloatArray(byte[] bytes) {
        float[] floats = new float[bytes.length >> 2];

        int at = 0;
        for (int i = 0; i < floats.length; i++) {
            floats[i] = bytesToFloatAt(bytes, at);
            at += 4;
        }

        return floats;
    }

    public static float[] bytesToFloatArrayRange(byte[] bytes, int start, int len) {
        float[] floats = new float[len];

        int at = 0;
        for (int i = 0; i < len; i++) {
            floats[i] = bytesToFloatAt(bytes, start + at);
            at += 4;
        }

        return floats;
    }

    public static float bytesToFloatLE(byte[] bytes) {
        // Reverses the whole array and reads it big-endian, so for a four-byte array the result
        // matches bytesToFloatLEAt(bytes, 0).
        return bytesToFloatBE(reverse(bytes));
    }

    public static float bytesToFloatLEAt(byte[] bytes, int start) {
        return Float.intBitsToFloat(bytesToIntLEAt(bytes, start));
    }

    public static float[] bytesToFloatArrayLERange(byte[] bytes, int start, int len) {
        float[] floats = new float[len];

        int at = start;
        for (int i = 0; i < len; i++) {
            floats[i] = bytesToFloatLEAt(bytes, at);
            at += 4;
        }

        return floats;
    }

    public static byte[] doubleToBytesBE(double value) {
        return longToBytesBE(Double.doubleToLongBits(value));
    }

    public static byte[] doubleToBytesLE(double value) {
        // Reverses the big-endian bytes, which gives the IEEE 754 bit pattern low byte first.
        return reverse(longToBytesBE(Double.doubleToLongBits(value)));
    }

    public static double bytesToDoubleLE(byte[] bytes) {
        return bytesToDoubleBE(reverse(bytes));
    }

    public static double bytesToDoubleLEAt(byte[] bytes, int start) {
        // Takes its bits from bytesToLongLEAt, which puts the byte at start highest.
        return Double.longBitsToDouble(bytesToLongLEAt(bytes, start));
    }

    public static double bytesToDoubleLERange(byte[] bytes, int start, int len) {
        return Double.longBitsToDouble(bytesToLongLERange(bytes, start, len));
    }

    public static double[] bytesToDoubleArrayLE(byte[] bytes) {
        double[] doubles = new double[bytes.length >> 3];

        int at = 0;
        for (int i = 0; i < doubles.length; i++) {
            doubles[i] = bytesToDoubleLEAt(bytes, at);
            at += 8;
        }

        return doubles;
    }

    public static double[] bytesToDoubleArrayRange(byte[] bytes, int start, int len) {
        double[] doubles = new double[len];

        int at = start;
        for (int i = 0; i < len; i++) {
            doubles[i] = bytesToDoubleLEAt(bytes, at);
            at += 8;
        }

        return doubles;
    }

    public static double bytesToDoubleBE(byte[] bytes) {
        // bytesToLongLE reads the whole array with the first byte highest, so an eight-byte array
        // is read big-endian; bytesToDoubleLE reverses first to get low-byte-first reading.
        return Double.longBitsToDouble(bytesToLongLE(bytes));
    }

    public static double bytesToDoubleAt(byte[] bytes, int start) {
        // Reads eight bytes from start through bytesToLongLEPrefixRange, lowest byte first.
        return Double.longBitsToDouble(bytesToLongLEPrefixRange(bytes, start, 8));
    }

    public static double[] bytesToDoubleArrayAt(byte[] bytes, int start, int len) {
        double[] doubles = new double[len];

        int at = start;
        for (int i = 0; i < len; i++) {
            doubles[i] = bytesToDoubleAt(bytes, at);
            at += 8;
        }

        return doubles;
    }

    public static String bytesToHexString(byte[] bytes) {
        return bytesToHexStringRange(bytes, 0, bytes.length);
    }

    /**
     * Returns null for a null array or a len of zero or less. Otherwise each byte becomes two
     * lowercase hex digits and a space, so {0x0A, 0xFF} gives "0a ff " with a trailing space.
     */
    public static String bytesToHexStringRange(byte[] bytes, int start, int len) {
        StringBuilder build = new StringBuilder("");
        String s = null;
        if (bytes != null && len > 0) {
            for (int i = start; i < start + len; i++) {
                String dd = Integer.toHexString(bytes[i] & 0xFF);
                if (dd.length() < 2) {
                    build.append(0);
                }
                build.append(dd + " ");
            }
            s = build.toString();
        }
        return s;
    }

    /**
     * Convert hex string to byte[]
     *
     * @param hexStr
     *            hexString
     * @return byte[]
     */
    public static byte[] hexStringToBytes(String hexStr) {
        // Blanks are removed first, so "7e a5" and "7ea5" give the same bytes; if nothing is left,
        // the method returns null.
        hexStr = hexStr.replace(" ", "");
        byte[] bytes = null;
        if (hexStr != null && !hexStr.equals("")) {
            hexStr = hexStr.toUpperCase(Locale.CHINA);
            // An odd number of digits drops the last digit.
            int length = hexStr.length() / 2;
            char[] hexChars = hexStr.toCharArray();
            bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));
            }
        }
        return bytes;
    }

    /**
     * Convert hex char to byte
     *
     * @param c
     *            char
     * @return byte
     */
    private static byte hexCharToByte(char c) {
        // indexOf gives -1 for any character outside 0-9 and A-F, and that -1 is merged into the
        // byte as all ones without an error.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static String bytesToBinaryString(byte... bytes) {
        String byteStr = null;
        // Returns null for null or empty input. Each byte is padded on the left to eight digits,
        // so {5, -1} gives "0000010111111111".
        if (bytes != null && bytes.length != 0) {
            byteStr = "";
            for (byte b : bytes) {
                String s = Integer.toBinaryString(b & 0xFF);
                int len = s.length();
                for (int i = len; i < 8; i++) {
                    s = "0" + s;
                }
                byteStr += s;
            }
        }
        return byteStr;
    }

}
