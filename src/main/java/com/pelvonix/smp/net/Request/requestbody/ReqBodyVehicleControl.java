/*
 * Stores a customer id, key, vehicle id, control type and session key, alongside the constant
 * VEHICLE_CONTROL, and extends ReqBodyBase. Its fields are those of the GET_VKEY body plus
 * controltype.
 */
package com.pelvonix.smp.net.Request.requestbody;

public class ReqBodyVehicleControl extends ReqBodyBase{
    public static  final String VEHICLE_CONTROL="vehiclecontrol";
    String customerid;
    String key;
    String vehicleid;
    /**
     * controltype is a String, so any command value is kept as text exactly as set, with no range
     * or membership check.
     */
    String controltype;
	String sessionkey;
    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVehicleid() {
        return vehicleid;
    }

    public void setVehicleid(String vehicleid) {
        this.vehicleid = vehicleid;
    }

    public String getControltype() {
        return controltype;
    }

    public void setControltype(String controltype) {
        this.controltype = controltype;
    }
    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }
}
