/*
 * Each time a route result arrives while the fragment is active, it draws the first driving route
 * on the map once and refreshes the driver marker with that route's distance and duration.
 */
package com.pelvonix.smp.fragment;

import android.util.Log;

import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.pelvonix.maplibrary.listener.RouteSearchListener;

/**
 * 路线回调
 */
class SpecialWaitCarRouteCallback implements RouteSearchListener {
    final SpecialWaitCarFragment fragment;

    SpecialWaitCarRouteCallback(SpecialWaitCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoResult() {
        Log.i(fragment.TAG, "onNoResult>>>");
    }

    @Override
    public void onDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        if (fragment.active && drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
            // The overlay is created only once, so later results keep the first route drawn and
            // only update the marker text.
            if (fragment.overlay == null) {
                fragment.overlay = fragment.mapHelper.addRouteOverlay(drivingRouteResult.getRouteLines().get(0));
            }
            // getDistance() / 1000 feeds the kilometre label and getDuration() / 60 the minute
            // label; with integer values 2500 and 150, both show 2.
            String distance = "<font color='#f3b14f'>" + drivingRouteResult.getRouteLines().get(0).getDistance() / 1000 + "</font><font color='#666666'>公里&nbsp</font>"
                    + "<font color='#f3b14f'>" + drivingRouteResult.getRouteLines().get(0).getDuration() / 60 + "</font><font color='#666666'>分钟</font>";
            fragment.updateDriverMarker(distance);
        }
    }
}
