package com.pelvonix.smp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvonix.smp.App;

/**
 * 用户数据 (与 SPUtils 同一个文件 "SharedPreferences").
 */
public class PrefsUtil {

    static SharedPreferences sp() {
        return App.getContext().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).commit();
    }

    /** boolean 和 long 按原类型存, 其它按字符串存 */
    public static void put(String key, Object value) {
        if (value instanceof Boolean) putBoolean(key, (Boolean) value);
        else if (value instanceof Long) sp().edit().putLong(key, (Long) value).commit();
        else putString(key, value == null ? null : String.valueOf(value));
    }
}
