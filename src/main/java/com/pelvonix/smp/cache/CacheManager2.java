/*
 * Thin wrapper over a SharedPreferences file opened in private mode; each getInstance or open call
 * builds a new wrapper around the named file.
 */
package com.pelvonix.smp.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 持久缓存. getInstance 得到默认的一块 (即应用的 "SharedPreferences", 同 SPUtils/PrefsUtil), open(name) 得到名为 name 的一块.
 */
public class CacheManager2 {
    final Context context;
    final SharedPreferences sp;

    CacheManager2(Context context, String name) {
        // The application context is kept, so a wrapper that outlives an activity does not hold on
        // to that activity.
        this.context = context.getApplicationContext();
        sp = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static CacheManager2 getInstance(Context context) {
        return new CacheManager2(context, "SharedPreferences");
    }

    public CacheManager2 open(String name) {
        return new CacheManager2(context, name);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes the file in the background, so a read right
        // after already sees the value.
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
