/*
 * On a location fix, asks AreaSelector for the nearest station, passing longitude before latitude.
 * The result goes to a StationInfoCallback, which keeps the fix for its city name.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.lib.map.listener.MapLocationListener;
import com.pelvonix.smp.lib.map.model.LocationData;
import com.pelvonix.smp.service.AreaSelector;

class StationLocationListener extends MapLocationListener {
    final DriverFragment fragment;

    StationLocationListener(DriverFragment driverFragment) {
        this.fragment = driverFragment;
    }

    @Override
    public void onLocationReceived(final LocationData locationData) {
        new AreaSelector(this.fragment.activity).queryNearestStation(locationData.getmLongitude(), locationData.getmLatitude(), new StationInfoCallback(this, locationData));
    }

}
