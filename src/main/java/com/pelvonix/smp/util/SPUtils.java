/*
 * Static getters and setters over one private SharedPreferences file, opened when the class loads
 * through the App singleton's context. Every write goes through the single shared Editor ed and
 * calls commit, which writes synchronously. String reads and writes also lock on object. The
 * boolean from each put method reports only whether an exception was thrown; commit's own return
 * value is not checked.
 */
package com.pelvonix.smp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvonix.smp.App;

/**
 * 缓存用户数据文件，辅助类
 *
 */
public class SPUtils {
    /**
     * Name of the preferences file passed to getSharedPreferences.
     */
    private static final String name = "SharedPreferences";
    /**
     * Lock used only by getString and putString.
     */
    private static Object object = new Object();

    /**
     * Runs at class load and needs App.getInstance() to be non-null, so SPUtils must first be
     * touched after App exists.
     */
    public static SharedPreferences sp = App.getInstance()
            .getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    /**
     * One editor shared by all writes, so any commit also writes edits still pending in it.
     */
    public static SharedPreferences.Editor ed = sp.edit();

    public static boolean getBoolean(String key, boolean defValue) {
        return (sp.getBoolean(key, defValue));
    }

    public static float getFloat(String key, float defValue) {
        float value = sp.getFloat(key, defValue);
        return value;
    }

    public static int getInt(String key, int defValue) {
        int value = sp.getInt(key, defValue);
        return value;
    }

    /**
     * defValue is unboxed, so a null default throws NullPointerException.
     */
    public static long getLong(String key, Long defValue) {
        long value = sp.getLong(key, defValue);
        return value;
    }

    public static String getString(String key, String defValue) {
        synchronized (object) {
            String value = sp.getString(key, defValue);
            return value;
        }
    }

    public static boolean putBoolean(String key, boolean value) {
        try {
            ed.putBoolean(key, value);
            ed.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean putFloat(String key, float value) {
        try {
            ed.putFloat(key, value);
            ed.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean putInt(String key, int value) {
        try {
            ed.putInt(key, value);
            ed.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * value is unboxed, so null throws inside the try and the method returns false.
     */
    public static boolean putLong(String key, Long value) {
        try {
            ed.putLong(key, value);
            ed.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean putString(String key, String value) {
        try {
            synchronized (object) {
                ed.putString(key, value);
                ed.commit();
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 清空站点、订单和车控缓存
     *
     * @return 是否成功
     */
    public static boolean clearSp() {
        try {
            // Clearing writes empty strings rather than removing keys, so later getString calls on
            // these keys return "" instead of their defaults.
            SPUtils.putString("stationsp", "");
            SPUtils.putString("orderjson", "");
            SPUtils.putString("CarControlerSP", "");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
