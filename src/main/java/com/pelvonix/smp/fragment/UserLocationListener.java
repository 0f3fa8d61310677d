/*
 * Stores each location fix and its receipt time in milliseconds in the UserLocation singleton. It
 * then shows the detail of the station given at construction, using that fix.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.entity.UserLocation;
import com.pelvonix.smp.lib.map.listener.MapLocationListener;
import com.pelvonix.smp.lib.map.model.LocationData;
import com.pelvonix.smp.mode.station.StationInfo;

class UserLocationListener extends MapLocationListener {
    final DriverFragment fragment;
    final StationInfo info;

    UserLocationListener(DriverFragment driverFragment, StationInfo stationInfo) {
        this.fragment = driverFragment;
        this.info = stationInfo;
    }

    @Override
    public void onLocationReceived(LocationData locationData) {
        UserLocation.getInstanse().setLocationData(locationData);
        // The time is set right after the data, so both fields describe the same fix.
        UserLocation.getInstanse().setTime(System.currentTimeMillis());
        this.fragment.showStationDetail(locationData, this.info);
    }
}
