/*
 * Image-load callback that places the user-location marker at the point given at construction once
 * the face picture finishes loading. On success, the bitmap goes into the fragment's userFaceView
 * first, and then userLocationView is added as the marker. On failure, the same marker is added
 * without touching userFaceView, which keeps whatever image it already showed. Both paths build
 * the MarkData the same way.
 */
package com.pelvonix.smp.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.lib.map.model.MarkData;
import com.pelvonix.smp.util.LogUtil;

class MarkerImageLoadCallback extends BitmapLoadCallBack {
    final LatLngData latLng;
    final DriverFragment fragment;

    MarkerImageLoadCallback(final DriverFragment driverFragment,
                            final LatLngData copy) {

        fragment = driverFragment;
        latLng = copy;
    }

    //成功加载用户头像

    @Override
    public void onLoadCompleted(View container, String uri, Bitmap bitmap,
                                BitmapDisplayConfig config, BitmapLoadFrom from) {

        // The container is cast to ImageView, so this callback must only be attached to ImageView
        // targets.
        showMarkerWithImage((ImageView) container, uri, bitmap, config, from);
    }

    //加载用户头像失败
    @Override
    public void onLoadFailed(View container, String uri, Drawable drawable) {
        showDefaultMarker((ImageView) container, uri, drawable);
    }

    public void showMarkerWithImage(ImageView container, String uri,
                                    Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        LogUtil.logError("MapFragmentV1", "图片加载完毕，添加Marker");

        MarkData data = new MarkData(latLng, 0);
        data.setSelect(false);
        data.setSavePeriod(true);
        // Set before addMarker, so the view handed to the map already carries the loaded picture.
        fragment.userFaceView.setImageBitmap(bitmap);

        fragment.mapManager.addMarker(fragment.userLocationView, latLng, data);

    }

    public void showDefaultMarker(ImageView container, String uri,
                                  Drawable drawable) {
        LogUtil.logError("MapFragmentV1", "图片加载失败，使用默认图标");

        MarkData data = new MarkData(latLng, 0);
        data.setSelect(false);
        data.setSavePeriod(true);
        fragment.mapManager.addMarker(fragment.userLocationView, latLng, data);

    }
}
