/*
 * Callback that delivers the list of nearby SpecialVehicle entries plus any NetError from the
 * query.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.entity.SpecialVehicle;
import com.pelvonix.smp.net.NetError;
import java.util.List;

/** 附近专车回调 */
public interface NearbyVehicleListener {
    void onVehiclesLoaded(List<SpecialVehicle> vehicles, NetError error);
}
