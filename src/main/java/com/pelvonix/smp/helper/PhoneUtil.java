/*
 * Opens the system dialer pre-filled with "tel:" plus the number; ACTION_DIAL leaves placing the
 * call to the user.
 */
package com.pelvonix.smp.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** 拨打客服电话 */
public class PhoneUtil {

    public static void call(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
