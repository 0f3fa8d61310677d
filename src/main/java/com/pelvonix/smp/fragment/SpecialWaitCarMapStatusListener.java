/*
 * Map status listener whose four callbacks all have empty bodies, so start, ongoing, finished and
 * combined status changes on the map cause no action in the fragment.
 */
package com.pelvonix.smp.fragment;

import com.baidu.mapapi.map.MapStatus;
import com.pelvonix.maplibrary.listener.MapStatusListener;

/**
 * 地图状态监听
 */
class SpecialWaitCarMapStatusListener implements MapStatusListener {
    final SpecialWaitCarFragment fragment;

    SpecialWaitCarMapStatusListener(SpecialWaitCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusChange(MapStatus mapStatus, MapStatus mapStatus1) {

    }

    @Override
    public void onStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onStatusChanging(MapStatus mapStatus) {

    }

    @Override
    public void onStatusChangeFinish(MapStatus mapStatus) {
    }
}
