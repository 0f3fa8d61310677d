/*
 * Writes error logs only when App.DEBUG is true.
 */
package com.pelvonix.smp.util;

import android.util.Log;

import com.pelvonix.smp.App;

public class LogUtil {

    public static void logError(String tag, String msg) {
        if (App.DEBUG) Log.e(tag, msg);
    }
}
