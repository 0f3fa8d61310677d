/*
 * Receives location fixes for the DriverFragment while a car awaits pickup or is under control, as
 * the log text says, and only logs them without using the data.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.lib.map.listener.MapLocationListener;
import com.pelvonix.smp.lib.map.model.LocationData;
import com.pelvonix.smp.util.LogUtil;

class WaitingLocationListener extends MapLocationListener {
    final DriverFragment fragment;

    WaitingLocationListener(DriverFragment driverFragment) {
        this.fragment = driverFragment;
    }

    @Override
    public void onLocationReceived(final LocationData locationData) {
        LogUtil.logError("MapFragmentV1", "待取车和车辆控制状态下进行定位");
    }
}
