/*
 * Parses a trimmed dotted IPv4 string into four bytes; null, a part count other than four, or a
 * non-numeric part gives a zeroed array.
 */
package com.pelvonix.common.util;

public class IPv4Util {
    /** "a.b.c.d" -> 4 字节；null 或格式不对时为 4 个 0 */
    public static byte[] toBytes(String ip) {
        byte[] b = new byte[4];
        if (ip == null) return b;
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) return b;
        try {
            for (int i = 0; i < 4; i++) {
                b[i] = (byte) Integer.parseInt(parts[i]);
            }
        } catch (NumberFormatException e) {
            return new byte[4];
        }
        return b;
    }
}
