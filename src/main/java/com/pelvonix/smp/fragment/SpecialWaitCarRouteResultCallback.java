/*
 * Shows route information for the first driving route next to the fragment's user marker, passing
 * on the label, view and int given at construction. No result, or a missing or empty route list,
 * does nothing.
 */
package com.pelvonix.smp.fragment;

import android.view.View;

import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.pelvonix.maplibrary.listener.RouteSearchListener;

/**
 * 路线规划
 */
class SpecialWaitCarRouteResultCallback implements RouteSearchListener {

    final SpecialWaitCarFragment fragment;
    final String s;
    final View view;
    /**
     * Passed unchanged as the last argument of showRouteInfo.
     */
    final int d;

    SpecialWaitCarRouteResultCallback(SpecialWaitCarFragment fragment, String s, View view, int d) {
        this.fragment = fragment;
        this.s = s;
        this.view = view;
        this.d = d;
    }

    @Override
    public void onNoResult() {
    }

    @Override
    public void onDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        if (drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
            fragment.mapHelper.showRouteInfo(s, fragment.userMarker, view,
                    drivingRouteResult.getRouteLines().get(0), true, d);
        }
    }
}
