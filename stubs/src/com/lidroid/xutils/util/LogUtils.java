// Stand-in for xUtils 2 (com.lidroid.xutils): only the members this app calls.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void i(String msg) {
        StackTraceElement[] st = Thread.currentThread().getStackTrace();
        String tag = st.length > 2 ? st[2].getClassName() : "LogUtils";
        Log.i(tag.substring(tag.lastIndexOf('.') + 1), msg);
    }
}
