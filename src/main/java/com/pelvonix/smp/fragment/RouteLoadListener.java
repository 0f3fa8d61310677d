/*
 * Route listener for the trip map that only logs, and only when App.DEBUG is set: for a result it
 * logs the first route line's distance and duration, and when nothing is found it logs a not-found
 * message.
 */
package com.pelvonix.smp.fragment;

import android.util.Log;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.pelvonix.maplibrary.listener.RouteSearchListener;
import com.pelvonix.smp.App;

/**
 * Hears every route result of the trip map (route and car moves) and logs it.
 */
class RouteLoadListener implements RouteSearchListener {
    final SpecialDuringTripFragment fragment;

    RouteLoadListener(SpecialDuringTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrivingRouteResult(DrivingRouteResult result) {
        // Only the first of the returned route lines is read.
        DrivingRouteLine line = result.getRouteLines().get(0);
        if (App.DEBUG) Log.d(SpecialDuringTripFragment.TAG, "route " + line.getDistance() + "m " + line.getDuration() + "s");
    }

    @Override
    public void onNoResult() {
        if (App.DEBUG) Log.d(SpecialDuringTripFragment.TAG, "未找到路线");
    }
}
