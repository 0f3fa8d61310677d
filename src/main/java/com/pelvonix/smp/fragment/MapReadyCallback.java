/*
 * Map-loaded callback shared by two pages, chosen by the constructor used. The special-car page
 * only records that the map is ready. The car-control page asks for one location fix, centres on
 * it and requests that city's station list.
 */
package com.pelvonix.smp.fragment;

import com.baidu.location.BDLocation;
import com.pelvonix.maplibrary.listener.LocateListener;
import com.pelvonix.maplibrary.listener.MapLoadedListener;
import com.pelvonix.smp.R;
import com.pelvonix.smp.util.ToastUtil;

/**
 * 地图加载完成. Car-control page (OffCarCarControlFragment): locates once and loads the stations of
 * the user's city. Special-car page (SpecialNormalFragment): marks the map as ready for vehicle
 * markers.
 */
class MapReadyCallback implements MapLoadedListener {
    final OffCarCarControlFragment carControlFragment;
    final SpecialNormalFragment normalFragment;

    /**
     * Exactly one field is non-null, and onMapLoaded branches on normalFragment.
     */
    MapReadyCallback(OffCarCarControlFragment fragment) {
        this.carControlFragment = fragment;
        this.normalFragment = null;
    }

    MapReadyCallback(SpecialNormalFragment fragment) {
        this.carControlFragment = null;
        this.normalFragment = fragment;
    }

    @Override
    public void onMapLoaded() {
        // The special-car page only sets the flag and skips the location request below.
        if (normalFragment != null) {
            normalFragment.mapReady = true;
            return;
        }
        // The location is asked for only once the map has loaded, so moveTo has a map to act on.
        carControlFragment.mapHelper.requestLocation(new LocateListener() {
            @Override
            public void onLocated(BDLocation location) {
                carControlFragment.mapHelper.moveTo(location.getLatitude(), location.getLongitude());
                // The city code of the fix picks the stations, and the fragment receives the list.
                carControlFragment.carPresenter.getStationList(location.getCityCode(), carControlFragment);
            }

            @Override
            public void onLocateFailed() {
                // On failure the map keeps its starting position and no stations are requested.
                ToastUtil.show(R.string.location_failed);
            }
        });
    }
}
