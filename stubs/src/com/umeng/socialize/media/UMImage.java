// Stand-in for the UMeng share SDK (com.umeng.socialize): no share targets; open() reports a cancel.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
