/*
 * Share listener for DiscountCode_Activity that only logs the platform when a share completes;
 * errors and cancellations are ignored.
 */
package com.pelvonix.smp.activity;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final DiscountCode_Activity activity;

    ShareResultListener(DiscountCode_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.d("plat", "platform" + platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
