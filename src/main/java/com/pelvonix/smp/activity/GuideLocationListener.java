/*
 * Turns a location fix for GuideActivity into a city lookup by passing the located city's name to
 * VehicleBusiness.loadCities, together with a GuideCityCodeCallback that keeps the resulting code.
 * A failed fix does nothing.
 */
package com.pelvonix.smp.activity;

import com.baidu.location.BDLocation;
import com.pelvonix.maplibrary.listener.LocateListener;
import com.pelvonix.smp.business.VehicleBusiness;

class GuideLocationListener implements LocateListener {
    final GuideActivity activity;
    final VehicleBusiness locationService;

    GuideLocationListener(GuideActivity activity, VehicleBusiness locationService) {
        this.activity = activity;
        this.locationService = locationService;
    }

    @Override
    public void onLocated(BDLocation location) {
        locationService.loadCities(location.getCity(), new GuideCityCodeCallback(this));
    }

    @Override
    public void onLocateFailed() {
    }
}
