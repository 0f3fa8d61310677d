/*
 * Reads this app's version name from the package manager; any failure yields an empty string.
 */
package com.pelvonix.smp.util;

import android.content.Context;

public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
