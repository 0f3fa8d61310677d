package com.pelvonix.smp.fragment;

import com.baidu.mapapi.map.MapStatus;
import com.pelvonix.maplibrary.listener.MapStatusListener;

/**
 * When the map stops moving, its centre becomes the point around which nearby vehicles are
 * polled, and they are requested at once.
 */
class MapStatusCallback implements MapStatusListener {
    final SpecialNormalFragment fragment;

    MapStatusCallback(SpecialNormalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onStatusChanging(MapStatus status) {
    }

    @Override
    public void onStatusChangeFinish(MapStatus status) {
        fragment.lastLatLng = status.target;
        fragment.requestNearbyVehicles(status.target.latitude, status.target.longitude);
    }

    @Override
    public void onStatusChange(MapStatus last, MapStatus current) {
        fragment.lastLatLng = current.target;
    }
}
