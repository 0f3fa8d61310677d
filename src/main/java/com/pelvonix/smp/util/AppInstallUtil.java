/*
 * Checks whether one fixed package is installed by asking the package manager for its info.
 */
package com.pelvonix.smp.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallUtil {

    /** 是否装了微信 */
    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
