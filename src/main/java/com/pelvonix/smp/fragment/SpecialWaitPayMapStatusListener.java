/*
 * Map status listener whose four callbacks all have empty bodies, so start, ongoing, finished and
 * combined status changes on the map cause no action in the fragment.
 */
package com.pelvonix.smp.fragment;

import com.baidu.mapapi.map.MapStatus;
import com.pelvonix.maplibrary.listener.MapStatusListener;

class SpecialWaitPayMapStatusListener implements MapStatusListener {
    final SpecialWaitPayFragment fragment;

    SpecialWaitPayMapStatusListener(SpecialWaitPayFragment fragment) {
        this.fragment = fragment;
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

    @Override
    public void onStatusChange(MapStatus mapStatus, MapStatus mapStatus1) {

    }
}
