/*
 * Places the user's location marker on the off-car map once an avatar image load ends. Both
 * outcomes build marker data of type user_location at the stored location, remove the fragment's
 * previous carMarker and add a new marker from userLocationView, so the field tracks at most one
 * such marker. Only a successful load first puts the bitmap into userFaceView.
 */
package com.pelvonix.smp.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.smp.App;
import com.pelvonix.smp.model.OfficialCarMarkData;

class UserLocationImageCallback extends BitmapLoadCallBack {
    final OffCarMapFragment fragment;
    /**
     * Coordinate captured when the load was started; the marker uses it even if a newer location
     * has arrived since.
     */
    final LatLngData location;

    UserLocationImageCallback( final OffCarMapFragment fragment1, final LatLngData location1 ) {
        this.fragment = fragment1;
        this.location = location1;
    }

    @Override
    public void onLoadCompleted(View view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
        // The cast assumes the load target is an ImageView; any other view type would throw
        // ClassCastException.
        loadCompletedMarker((ImageView) view, s, bitmap, bitmapDisplayConfig, bitmapLoadFrom);
    }

    @Override
    public void onLoadFailed(View view, String s, Drawable drawable) {
        loadFailedMarker((ImageView) view, s, drawable);
    }

    public void loadCompletedMarker(ImageView imageView, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
        if( App.debug ) {
            Log.e("OffCarMapFragment", "图片加载完毕，添加Marker");
        }
        MarkDataBase<OfficialCarMarkData> markDataBase = new MarkDataBase<>();
        OfficialCarMarkData data = new OfficialCarMarkData();
        data.setMarkerType(OfficialCarMarkData.MarkerType.user_location);
        data.setLatLngData(location);
        markDataBase.setData(data);
        fragment.userFaceView.setImageBitmap(bitmap);
        // The old marker is removed before the new one is added, so repeated loads replace the
        // marker instead of stacking several on the map.
        if( fragment.carMarker != null ) {
            fragment.carMarker.remove();
        }
        fragment.carMarker = fragment.mapHelper.addMarker(fragment.userLocationView, location, markDataBase);
    }

    public void loadFailedMarker(ImageView imageView, String s, Drawable drawable) {

        if( App.debug ) {
            Log.e("OffCarMapFragment", "图片加载失败，使用默认图标");
        }
        // Same marker data as on the success path, but userFaceView keeps whatever image it
        // already shows.
        MarkDataBase<OfficialCarMarkData> markDataBase = new MarkDataBase<>();
        OfficialCarMarkData data = new OfficialCarMarkData();
        data.setMarkerType(OfficialCarMarkData.MarkerType.user_location);
        data.setLatLngData(location);
        markDataBase.setData(data);

        if( fragment.carMarker != null ) {
            fragment.carMarker.remove();
        }
        fragment.carMarker = fragment.mapHelper.addMarker(fragment.userLocationView, location, markDataBase);
    }
}
