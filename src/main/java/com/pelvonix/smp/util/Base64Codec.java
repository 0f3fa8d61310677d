/*
 * Converts bytes to standard Base64 text and back using the 64-character alphabet with '='
 * padding. encode works through the input in three-byte groups, each producing four characters,
 * and handles a one- or two-byte tail with padding. It also inserts a blank after every fifteen
 * groups. decode hands the text to decodeTo, which reads four characters at a time through
 * sixBitValue and writes up to three bytes per group into an in-memory stream. Both directions are
 * static and share only the fixed alphabet.
 */
package com.pelvonix.smp.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {
    /**
     * The position in this array is the 6-bit value each character stands for; sixBitValue must
     * map every character back to this same index.
     */
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    /**
     * Encodes a byte array into Base 64 format. A blank is inserted after
     * every 15 groups of four output characters.
     *
     * @param in
     *            An array containing the data bytes to be encoded.
     * @return A String with the Base64 encoded data.
     */
    public static String encode(byte[] in) {
        int iLen = in.length;// 字节数组长度
        StringBuffer out = new StringBuffer(in.length * 3 / 2);// 输出结果
        int ip = 0;
        int nextLineChar = 0;
        // Consumes whole three-byte groups while at least three bytes remain; for a five-byte
        // input it runs once and leaves ip at 3 for the two-byte tail.
        while (ip <= iLen - 3) {// 转换三个字节
            int i0 = in[ip++] & 0xff;
            int i1 = in[ip++] & 0xff;
            int i2 = in[ip++] & 0xff;
            // Splits 24 bits into four 6-bit indexes; bytes 77, 97, 110 give 19, 22, 5, 46, which
            // pick the characters "TWFu".
            int o0 = i0 >>> 2;// 第一个字节右移两位,
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);// 第一个字节左移4位,第二个字节右移4位
            int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            int o3 = i2 & 0x3f;// 取第三个字节后六位

            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append(ALPHABET[o2]);
            out.append(ALPHABET[o3]);
            // The counter is tested before it is incremented, so the blank follows the 15th group
            // and then every 15th after it; tail groups never get one.
            if (nextLineChar++ >= 14) {// 分隔
                out.append(" ");
                nextLineChar = 0;
            }
        }
        // Two leftover bytes fill 16 of 18 bits, so the third index gets two zero low bits and one
        // '=' closes the group; bytes 77, 97 give 19, 22, 4, that is "TWE=".
        if (ip == iLen - 2) {
            // 取出两位,最后一位补0
            int i0 = in[ip++] & 0xff;
            int i1 = in[ip++] & 0xff;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xf) << 2);
            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append(ALPHABET[o2]);
            out.append("=");// 空余的位补=
        } else if (ip == iLen - 1) {
            // 如果剩余1位,最后两位补0
            int i0 = in[ip++] & 0xff;
            // With one byte left, its low two bits shifted up form the second index, and "=="
            // fills the group.
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4);
            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append("==");
        }
        return out.toString();
    }

    /**
     * 根据字符返回其对应的6位二进制数值
     *
     * @param theChar
     *            String中的字符
     * @return 返回一个字节, 这个字节是6位有效二进制数字
     */
    private static int sixBitValue(char theChar) {
        // -1 is never returned, because every branch either assigns a value in 0..63 or throws.
        int returnValue = -1;
        if (theChar >= 'A' && theChar <= 'Z') {
            returnValue = theChar - 'A';
        } else if (theChar >= 'a' && theChar <= 'z') {
            returnValue = (theChar - 'a') + 26;
        } else if (theChar >= '0' && theChar <= '9') {
            returnValue = (theChar - '0') + 26 + 26;
        } else {
            switch (theChar) {
                case '+':
                    returnValue = 62;
                    break;
                case '/':
                    returnValue = 63;
                    break;
                // '=' counts as zero bits so that a padded group still yields a 24-bit value;
                // decodeTo stops before writing the bytes those bits would give.
                case '=':
                    returnValue = 0;
                    break;
                default:
                    throw new RuntimeException("unexpected code: " + theChar);
            }
        }
        return returnValue;
    }

    /**
     * Collects decodeTo's output in memory. An IOException from it becomes a RuntimeException with
     * no message or cause. Empty or all-blank input yields an empty array.
     */
    public static byte[] decode(String input) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            decodeTo(input, outputStream);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] bytes = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: "
                    + e.toString());
        }
        return bytes;
    }

    /**
     * Characters at or below ' ' (blanks, tabs, line breaks) are skipped only before each group. A
     * blank inside a group makes sixBitValue throw, and a group cut short by the end of the text
     * makes charAt throw.
     */
    private static void decodeTo(String input, OutputStream out)
            throws IOException {
        int i = 0;
        int j = input.length();

        while (true) {
            // 跳过空白类字符
            while ((i < j) && (input.charAt(i) <= ' ')) {
                i++;
            }

            if (i == j) {
                break;
            }

            // Packs the four 6-bit values into 24 bits; for "TWE=" that is 19<<18 + 22<<12 + 4<<6
            // + 0, whose top byte is 77 and middle byte is 97.
            int k = (sixBitValue(input.charAt(i)) << 18)
                    + (sixBitValue(input.charAt(i + 1)) << 12)
                    + (sixBitValue(input.charAt(i + 2)) << 6)
                    + sixBitValue(input.charAt(i + 3));

            int m = k >> 16 & 0xFF;
            out.write(m);

            // A '=' in third place means the group carried one byte, so decoding ends here and any
            // text after it is ignored.
            if (input.charAt(i + 2) == '=') {
                break;
            }

            int n = k >> 8 & 0xFF;
            out.write(n);

            // A '=' in fourth place means the group carried two bytes, so the low byte is padding
            // and is not written.
            if (input.charAt(i + 3) == '=') {
                break;
            }

            // 将当前的数值写入输出流
            int i1 = k & 0xFF;
            out.write(i1);

            i += 4;
        }
    }
}
