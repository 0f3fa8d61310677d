/*
 * Bookable-vehicle reply; each list entry is a ResBodyVehicles_list for one vehicle.
 */
package com.pelvonix.smp.net.request.responsebody;

import com.pelvonix.smp.net.NetResponsBody;
import java.util.List;

/** 可预订车辆 */
public class ResBodyVehicles extends NetResponsBody {
    List<ResBodyVehicles_list> list;

    public List<ResBodyVehicles_list> getList() { return list; }
}
