/*
 * Blank checks and truncation: spilt("abcdef", 3) returns "abc...", and null passes through.
 */
package com.pelvonix.smp.util;

public class StringUtil {

    /** null 或空白 */
    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** 超过 len 个字时截断并加 "..." */
    public static String spilt(String s, int len) {
        return s == null || s.length() <= len ? s : s.substring(0, len) + "...";
    }
}
