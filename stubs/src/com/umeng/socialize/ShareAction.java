// Stand-in for the UMeng share SDK (com.umeng.socialize): no share targets; open() reports a cancel.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA[] displayList = {};
    private String text, title, targetUrl;
    private UMImage media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        targetUrl = url;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    // 没有可分享的平台：在主线程回调 onCancel
    public void open() {
        Log.d("ShareAction", "share " + title + " " + text + " " + targetUrl + " image " + (media == null ? 0 : media.resId));
        final UMShareListener l = callback;
        final SHARE_MEDIA p = displayList.length > 0 ? displayList[0] : null;
        // onCancel is posted at once with the first listed platform, or null if none, whereas
        // UMeng's open() shows a share board first.
        if (l != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(p);
            }
        });
    }
}
