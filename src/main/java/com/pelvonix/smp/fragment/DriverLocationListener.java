/*
 * Stores each received location, stamped with the current time, in the UserLocation singleton and
 * asks the DriverFragment to look up the address for that point.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.entity.UserLocation;
import com.pelvonix.smp.lib.map.listener.MapLocationListener;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.lib.map.model.LocationData;

class DriverLocationListener extends MapLocationListener {
    final DriverFragment fragment;

    DriverLocationListener(DriverFragment driverFragment) {
        fragment = driverFragment;
    }

    @Override
    public void onLocationReceived(LocationData locationData) {
        // 保存用户位置
        UserLocation.getInstanse().setLocationData(locationData);
        UserLocation.getInstanse().setTime(System.currentTimeMillis());
        // 反查地址
        LatLngData position = new LatLngData(locationData.getmLatitude(),
                locationData.getmLongitude(), LatLngData.LatLngType.BAIDU);
        fragment.queryAddress(position);
    }


}
