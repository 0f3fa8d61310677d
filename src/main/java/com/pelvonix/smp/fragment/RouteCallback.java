package com.pelvonix.smp.fragment;

import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.pelvonix.maplibrary.listener.RouteSearchListener;

/**
 * Draws the planned route from the car to the destination once.
 */
class RouteCallback implements RouteSearchListener {
    final SpecialDuringTripFragment fragment;

    RouteCallback(SpecialDuringTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrivingRouteResult(DrivingRouteResult result) {
        if (fragment.routeOverlay == null)
            fragment.routeOverlay = fragment.mapManager.addRouteOverlay(result.getRouteLines().get(0));
    }

    @Override
    public void onNoResult() {
        // routeOverlay stays null, so the next trip update plans the route again.
    }
}
