/*
 * Map-level callback with three hooks, showStations, showArea and showCity. Each one only writes
 * an error-level log line under the MapFragmentV1 tag and leaves the map and the MapStatusData
 * untouched.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.lib.map.listener.MapLevelCallback;
import com.pelvonix.smp.lib.map.model.MapStatusData;
import com.pelvonix.smp.util.LogUtil;

class DriverMapStatusListener extends MapLevelCallback {
    final DriverFragment fragment;

    DriverMapStatusListener(DriverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showStations(MapStatusData data) {
        LogUtil.logError("MapFragmentV1", "显示站点");


    }

    @Override
    public void showArea(MapStatusData data) {
        LogUtil.logError("MapFragmentV1", "显示区域");
    }

    @Override
    public void showCity(MapStatusData data) {
        LogUtil.logError("MapFragmentV1", "显示城市");
    }

}
