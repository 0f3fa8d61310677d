package com.pelvonix.smp.fragment;

import com.pelvonix.smp.entity.UserLocation;
import com.pelvonix.smp.lib.map.listener.OnLocationChangeListener;
import com.pelvonix.smp.lib.map.model.LocationData;

/**
 * Each continuous-location update becomes the cached user location, so needLocation() stays false
 * while it is fresh.
 */
class LocationChangeListener implements OnLocationChangeListener {
    final DriverFragment fragment;

    LocationChangeListener(DriverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(LocationData locationData) {
        UserLocation.getInstanse().setLocationData(locationData);
        UserLocation.getInstanse().setTime(System.currentTimeMillis());
    }
}
