/*
 * One bookable vehicle: its id and plate as strings, plus nested type and operating-data objects
 * whose classes are imported from the net.Request.responsebody package.
 */
package com.pelvonix.smp.net.request.responsebody;

import com.pelvonix.smp.net.Request.responsebody.ResBodyVehicleList_vehicle_vehicletype;
import com.pelvonix.smp.net.Request.responsebody.ResBodyVehicleoperatingData;
import java.io.Serializable;

public class ResBodyVehicles_list implements Serializable {
    /**
     * The id is a string here, while the request classes carry vehicle ids as int.
     */
    String vehicleid;
    String license;
    ResBodyVehicleList_vehicle_vehicletype vehicletype;
    ResBodyVehicleoperatingData operatingdata;

    public String getVehicleid() { return vehicleid; }
    public String getLicense() { return license; }
    public ResBodyVehicleList_vehicle_vehicletype getVehicletype() { return vehicletype; }
    public ResBodyVehicleoperatingData getOperatingdata() { return operatingdata; }
}
