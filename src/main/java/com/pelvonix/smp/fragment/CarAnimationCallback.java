/*
 * Route-search callback that hands the first driving route to the map manager, together with the
 * car marker, its info view and the animation length.
 */
package com.pelvonix.smp.fragment;

import android.util.Log;
import android.view.View;

import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.pelvonix.maplibrary.listener.RouteSearchListener;
import com.pelvonix.smp.App;

/**
 * Moves the car marker from the route's start to its end over duration seconds, in 100 ms steps.
 */
class CarAnimationCallback implements RouteSearchListener {
    final SpecialDuringTripFragment fragment;
    final String license;
    final View view;
    final int duration;

    CarAnimationCallback(SpecialDuringTripFragment fragment, String license, View view, int duration) {
        this.fragment = fragment;
        this.license = license;
        this.view = view;
        this.duration = duration;
    }

    @Override
    public void onDrivingRouteResult(DrivingRouteResult result) {
        // Only the first route line is used, so the result must hold at least one.
        fragment.mapManager.showRouteInfo(license, fragment.carMarker, view, result.getRouteLines().get(0), true, duration);
    }

    @Override
    public void onNoResult() {
        // With no route the marker is not moved; the miss is logged only in debug builds.
        if (App.DEBUG) Log.d(SpecialDuringTripFragment.TAG, license + " 未找到移动路线");
    }
}
