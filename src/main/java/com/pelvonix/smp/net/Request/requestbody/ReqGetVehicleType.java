/*
 * Stores a single vehicle type id, alongside the constant GET_VEHICLE_TYPE. Unlike its siblings it
 * has no customer, key or session field.
 */
package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

public class ReqGetVehicleType extends RequestBody{
    public static  final String GET_VEHICLE_TYPE="getvehicletype";
    String vehicletypeid;

    public String getVehicletypeid() {
        return vehicletypeid;
    }

    public void setVehicletypeid(String vehicletypeid) {
        this.vehicletypeid = vehicletypeid;
    }
}
