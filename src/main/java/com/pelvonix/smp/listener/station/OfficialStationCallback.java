/*
 * Callback that passes the NetError first, then the list of OfficialStation entries that were
 * loaded.
 */
package com.pelvonix.smp.listener.station;

import com.pelvonix.smp.model.OfficialStation;
import com.pelvonix.smp.net.NetError;
import java.util.List;

/** 公务车站点回调 */
public interface OfficialStationCallback {
    void onStationsLoaded(NetError error, List<OfficialStation> stations);
}
