/*
 * When a station list loads while the DriverFragment is shown, redraws the station markers and
 * then refreshes the user location. Unlike StationListCallback, it neither keeps the list nor
 * draws the car.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.service.order.EmptyStationCallback;

import java.util.List;

class StationListRefreshCallback extends EmptyStationCallback {
    final DriverFragment fragment;

    StationListRefreshCallback(DriverFragment driverFragment) {
        this.fragment = driverFragment;
    }

    @Override
    public void onStationsLoaded(List<Station> list) {
        if (this.fragment.isShown) {
            if (this.fragment.baiduMap != null) {
                this.fragment.mapManager.clearMarkers();
            }
            for (Station station : list) {
                this.fragment.showStationMarker(station);
            }
            this.fragment.refreshUserLocation();
        }
    }

}
