/*
 * Logs through android.util.Log under one fixed tag: t at verbose level, d at debug, and e at
 * error with the throwable attached and a null message shown as "null".
 */
package com.pelvonix.common.logger;

import android.util.Log;

/** 解析日志 */
public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void t(String msg) {
        Log.v(tag, msg);
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void e(Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
