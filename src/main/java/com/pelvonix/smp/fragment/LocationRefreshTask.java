/*
 * Timer task that runs on the Timer's thread and asks the fragment for nearby vehicles around its
 * last known position. It does nothing while no position has been recorded.
 */
package com.pelvonix.smp.fragment;

import android.util.Log;

import java.util.TimerTask;

/**
 * 刷新车辆状态
 */
class LocationRefreshTask extends TimerTask {

    final SpecialNormalFragment fragment;

    LocationRefreshTask(SpecialNormalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.lastLatLng != null) {
            Log.i(fragment.TAG, "获取车辆数据");
            fragment.requestNearbyVehicles(fragment.lastLatLng.latitude, fragment.lastLatLng.longitude);
        }
    }
}
