/*
 * Callback that passes the NetError first, then the list of OfficialCar entries.
 */
package com.pelvonix.smp.listener.station;

import com.pelvonix.smp.model.OfficialCar;
import com.pelvonix.smp.net.NetError;
import java.util.List;

/** 公务车可用车辆回调 */
public interface OfficialCarCallback {
    void onCarsLoaded(NetError error, List<OfficialCar> cars);
}
