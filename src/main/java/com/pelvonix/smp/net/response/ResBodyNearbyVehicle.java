/*
 * Nearby vehicles: SpecialVehicle entries under the vehicles key, the same type NettyService
 * decodes from position messages.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.entity.SpecialVehicle;
import com.pelvonix.smp.net.NetResponsBody;
import java.util.List;

/** 附近的专车 */
public class ResBodyNearbyVehicle extends NetResponsBody {
    List<SpecialVehicle> vehicles;

    public List<SpecialVehicle> getVehicles() { return vehicles; }
}
