/*
 * Receives the result of the face-image load started in showUserMarker. On success or failure, it
 * first checks that the container is still the owner's current userFaceView. It then puts the
 * bitmap, or the default logo, on that view and adds the marker view to the map at the position
 * captured when the load began. The new marker is stored in owner.userMarker.
 */
package com.pelvonix.smp.viewhandler;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.RentedCarMarkData;

/**
 * 使用BitmapUtils获取用户头像
 */
class UserFaceLoadCallback extends BitmapLoadCallBack<ImageView> {
    /**
     * Reads and writes the owner's package-private view and marker fields directly.
     */
    final BaseOrderStateHandler owner;
    /**
     * The position captured when the load started; the marker goes there even if the location has
     * changed since.
     */
    final LatLngData latLngData;

    UserFaceLoadCallback(BaseOrderStateHandler owner, LatLngData data) {
        this.owner = owner;
        this.latLngData = data;
    }

    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                BitmapDisplayConfig config, BitmapLoadFrom from) {
        // 之后又显示过位置时（userFaceView 已换），这次加载作废
        if (container != owner.userFaceView) return;
        showBitmap(container, uri, bitmap, config, from);
    }

    @Override
    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
        // Same staleness check as on success, so a failed old load cannot overwrite a newer view.
        if (container != owner.userFaceView) return;
        showFallback(container, uri, drawable);
    }

    public void showBitmap(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        RentedCarMarkData<LatLngData> markData = new RentedCarMarkData<>(latLngData, 0);
        markData.setData(latLngData);
        // The image is set before addMarker so the view passed to the map already shows the face.
        owner.userFaceView.setImageBitmap(bitmap);
        owner.userMarker = owner.mapController.addMarker(owner.markerView, latLngData, markData);
    }

    /**
     * Ignores the drawable it is given and uses icon_logo, the same image the load config shows
     * while loading and on failure.
     */
    public void showFallback(ImageView container, String uri, Drawable drawable) {
        RentedCarMarkData<LatLngData> markData = new RentedCarMarkData<>(latLngData, 0);
        markData.setData(latLngData);
        owner.userFaceView.setImageResource(R.drawable.icon_logo);
        owner.userMarker = owner.mapController.addMarker(owner.markerView, latLngData, markData);
    }
}
