/*
 * Thin static layer over SPUtils: each getter and putter passes the key and value straight
 * through.
 */
package com.pelvonix.smp.util;

/**
 * 用户数据 (与 SPUtils 同一个文件 "SharedPreferences").
 */
public class PrefsUtil {

    public static String getString(String key, String defValue) {
        return SPUtils.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SPUtils.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return SPUtils.getInt(key, defValue);
    }

    public static void putString(String key, String value) {
        SPUtils.putString(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        SPUtils.putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        SPUtils.putInt(key, value);
    }

    /** boolean 和 long 按原类型存, 其它按字符串存 */
    public static void put(String key, Object value) {
        // null fails both type tests and is stored through putString as null. An Integer such as 5
        // is stored as the string "5".
        if (value instanceof Boolean) putBoolean(key, (Boolean) value);
        else if (value instanceof Long) SPUtils.putLong(key, (Long) value);
        else putString(key, value == null ? null : String.valueOf(value));
    }
}
