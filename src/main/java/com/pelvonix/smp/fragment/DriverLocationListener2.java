/*
 * On each location fix, wraps the coordinates as a Baidu-type LatLngData and shows the user's
 * marker on the DriverFragment map. It saves the city under "cityname" in preferences and asks the
 * fragment to look up the address of that point.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.lib.map.listener.MapLocationListener;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.lib.map.model.LocationData;
import com.pelvonix.smp.util.LogUtil;
import com.pelvonix.smp.util.PrefsUtil;

class DriverLocationListener2 extends MapLocationListener {
    final DriverFragment fragment;

    DriverLocationListener2(DriverFragment driverFragment) {
        this.fragment = driverFragment;
    }

    @Override
    public void onLocationReceived(final LocationData locationData) {
        final LatLngData latLngData = new LatLngData(locationData.getmLatitude(), locationData.getmLongitude(), LatLngData.LatLngType.BAIDU);
        this.fragment.showUserFace(latLngData);
        PrefsUtil.putString("cityname", locationData.getmCity());
        LogUtil.logError("MapFragmentV1", "normal和待支付状态下进行定位");
        this.fragment.queryAddress(latLngData);
    }
}
