/*
 * Usable official vehicles: OfficialCar entries under the list key, null if the key is missing.
 */
package com.pelvonix.smp.net.response;

import com.pelvonix.smp.model.OfficialCar;
import com.pelvonix.smp.net.NetResponsBody;
import java.util.List;

/** 可用车辆 */
public class ResBodyGetCanUseVehicle extends NetResponsBody {
    List<OfficialCar> list;

    public List<OfficialCar> getList() { return list; }
}
