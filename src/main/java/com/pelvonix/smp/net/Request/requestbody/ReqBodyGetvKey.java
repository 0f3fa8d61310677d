/*
 * Stores a customer id, key, vehicle id and session key as strings, alongside the constant
 * GET_VKEY. Each setter stores its argument unchanged, null included, and each getter returns it.
 */
package com.pelvonix.smp.net.Request.requestbody;

public class ReqBodyGetvKey extends ReqBodyBase{
    public static  final String GET_VKEY="getvkey";
    /**
     * The fields are package-private, so code in this package can write them directly, bypassing
     * the setters. Each field stays null until it is set.
     */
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
