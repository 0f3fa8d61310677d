/*
 * Image-load callback that places the user's marker at a fixed location once the face image has
 * either loaded or failed. A loaded bitmap goes into the fragment's userFaceView. A user_location
 * marker is then built from userLocationView and replaces the previous one.
 */
package com.pelvonix.smp.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.smp.model.OfficialCarMarkData;

/**
 * 用户头像加载完(或失败)后在定位处添加用户标注（先移除上一个）
 */
class UserFaceLoadCallback extends BitmapLoadCallBack<ImageView> {
    final OffCarGetCarFragment fragment;
    final LatLngData location;

    UserFaceLoadCallback(OffCarGetCarFragment fragment, LatLngData location) {
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        fragment.userFaceView.setImageBitmap(bitmap);
        addMarker();
    }

    @Override
    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
        // A failed load still adds the marker, and it shows whatever userFaceView held before.
        addMarker();
    }

    private void addMarker() {
        MarkDataBase<OfficialCarMarkData> markData = new MarkDataBase<>();
        OfficialCarMarkData data = new OfficialCarMarkData();
        data.setMarkerType(OfficialCarMarkData.MarkerType.user_location);
        data.setLatLngData(location);
        markData.setData(data);
        // The old marker is removed first, so this path keeps at most one user marker on the map.
        if (fragment.userMarker != null) fragment.mapHelper.removeMarker(fragment.userMarker);
        fragment.userMarker = fragment.mapHelper.addMarker(fragment.userLocationView, location, markData);
    }
}
