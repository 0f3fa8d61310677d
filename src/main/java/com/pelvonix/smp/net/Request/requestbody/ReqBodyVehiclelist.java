/*
 * Stores a customer id, key, vehicle id, two paging values and a session key, alongside the
 * constant VEHICLELIST, and extends ReqBodyBase.
 */
package com.pelvonix.smp.net.Request.requestbody;

public class ReqBodyVehiclelist extends ReqBodyBase{
    public static  final String VEHICLELIST="vehiclelist";
    String customerid;
    String key;
    String vehicleid;
    /**
     * page and pagesize are strings, so numbers are passed as text, for example "1" and "20".
     * Nothing here parses them or checks that they are positive, and an unset value stays null.
     */
    String page;
    String pagesize;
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

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }
    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }
}
