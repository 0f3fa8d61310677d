package com.pelvonix.smp.fragment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.pelvonix.maplibrary.listener.RouteSearchListener;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.App;

/**
 * Moves the car marker from the route's start to its end over duration seconds, in 100 ms steps.
 */
class CarAnimationCallback implements RouteSearchListener {
    private static final long STEP_MS = 100;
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
        DrivingRouteLine line = result.getRouteLines().get(0);
        final LatLng start = line.getStarting().getLocation(), end = line.getTerminal().getLocation();
        final int steps = (int) Math.max(1, duration * 1000L / STEP_MS);
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 1; i <= steps; i++) {
            final double f = (double) i / steps;
            handler.postDelayed(() -> {
                if (fragment.carMarker != null) fragment.mapManager.updateMarker(fragment.carMarker, view, new LatLngData(
                        start.latitude + (end.latitude - start.latitude) * f, start.longitude + (end.longitude - start.longitude) * f, LatLngData.LatLngType.BAIDU));
            }, i * STEP_MS);
        }
    }

    @Override
    public void onNoResult() {
        if (App.DEBUG) Log.d(SpecialDuringTripFragment.TAG, license + " 未找到移动路线");
    }
}
