/*
 * Callback that receives refreshed StationInfo records and any NetError;
 * DefaultUpdateStationListener stores them locally.
 */
package com.pelvonix.smp.listener.station;

import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.net.NetError;
import java.util.List;

/** 站点更新回调 */
public interface UpdateStationListener {
    void onStationsUpdated(List<StationInfo> stations, NetError error);
}
