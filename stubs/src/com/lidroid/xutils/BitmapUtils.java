// Stand-in for xUtils 2 (com.lidroid.xutils): only the members this app calls.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

// 交给 Universal Image Loader 加载
public class BitmapUtils {
    private final ImageLoader loader = ImageLoader.getInstance();

    /**
     * The shared Universal Image Loader instance is set up with its default configuration only if
     * nothing set it up earlier, so caching follows that loader and not xUtils.
     */
    public BitmapUtils(Context context) {
        if (!loader.isInited()) loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
    }

    public <T extends View> void display(final T container, String uri, final BitmapDisplayConfig config) {
        display(container, uri, config, new BitmapLoadCallBack<T>() {
            @Override
            public void onLoadCompleted(T c, String u, Bitmap bitmap, BitmapDisplayConfig cfg, BitmapLoadFrom from) {
                if (c instanceof ImageView) ((ImageView) c).setImageBitmap(bitmap);
                else c.setBackground(new android.graphics.drawable.BitmapDrawable(c.getResources(), bitmap));
            }

            @Override
            public void onLoadFailed(T c, String u, Drawable drawable) {
                if (c instanceof ImageView) ((ImageView) c).setImageDrawable(drawable);
                else c.setBackground(drawable);
            }
        });
    }

    public <T extends View> void display(T container, String uri, BitmapLoadCallBack<T> callBack) {
        display(container, uri, new BitmapDisplayConfig(), callBack);
    }

    public <T extends View> void display(final T container, String uri, final BitmapDisplayConfig config, final BitmapLoadCallBack<T> callBack) {
        Drawable loading = config.getLoadingDrawable();
        if (loading != null) {
            if (container instanceof ImageView) ((ImageView) container).setImageDrawable(loading);
            else container.setBackground(loading);
        }
        // 每个 container 一个加载（同一地址的两次加载各自回调）
        loader.displayImage(uri, new NonViewAware(uri, new ImageSize(0, 0), ViewScaleType.CROP) {
            @Override
            public int getId() {
                return System.identityHashCode(container);
            }
        }, null, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String u, View v, Bitmap bitmap) {
                // Every success is reported as loaded from URI here, even when the image came from
                // cache, whereas xUtils reports memory and disk cache hits.
                if (bitmap == null) callBack.onLoadFailed(container, u, config.getLoadFailedDrawable());
                else callBack.onLoadCompleted(container, u, bitmap, config, BitmapLoadFrom.URI);
            }

            @Override
            public void onLoadingFailed(String u, View v, FailReason reason) {
                callBack.onLoadFailed(container, u, config.getLoadFailedDrawable());
            }
        });
    }
}
