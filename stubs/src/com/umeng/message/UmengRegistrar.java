// Stand-in for the UMeng push SDK (com.umeng.message): a stable device token derived from the package name.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString().replace("-", "");
    }
}
