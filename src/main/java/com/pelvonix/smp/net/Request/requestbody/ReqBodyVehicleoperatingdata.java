/*
 * Stores a customer id, key, vehicle id and session key, alongside the constant
 * VEHICLEOPERATINGDATA. It has the same four fields and parent as the GET_VKEY body, and each
 * value stays null until set.
 */
package com.pelvonix.smp.net.Request.requestbody;

public class ReqBodyVehicleoperatingdata extends ReqBodyBase{
    public static  final String VEHICLEOPERATINGDATA="vehicleoperatingdata";
    String customerid;
    String key;
    String vehicleid;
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
    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }
}
