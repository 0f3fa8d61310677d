/*
 * On a location fix it stores the position on the fragment as Baidu-type coordinates, calls
 * clearOverlays, and then adds a marker at that position built from the view given at
 * construction, with null as the last argument. A failed fix does nothing.
 */
package com.pelvonix.smp.fragment;

import android.view.View;

import com.baidu.location.BDLocation;
import com.pelvonix.maplibrary.listener.LocateListener;
import com.pelvonix.maplibrary.model.LatLngData;

/**
 * 位置回调
 */
class SpecialWaitPayLocationCallback implements LocateListener {

    final SpecialWaitPayFragment fragment;
    final View view;

    SpecialWaitPayLocationCallback(SpecialWaitPayFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onLocated(BDLocation bdLocation) {
        fragment.currentLocation = new LatLngData(bdLocation.getLatitude(), bdLocation.getLongitude(), LatLngData.LatLngType.BAIDU);
        fragment.mapHelper.clearOverlays();
        fragment.mapHelper.addMarker(view, fragment.currentLocation,null);
    }

    @Override
    public void onLocateFailed() {

    }
}
