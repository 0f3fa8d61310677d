/*
 * Serializable body for the createorder service that holds the customer id, key and session key,
 * separate pick-up and return station ids, the vehicle type, the two times and the service items,
 * all as strings. It extends RequestBody directly, so it can be a NetRequest body.
 */
package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

public class ReqBodyCreateOrder  extends RequestBody {

    public static final String CREATE_ORDER="createorder";
    String customerid;
    String key;
    /**
     * Pick-up and return stations are separate fields and may hold the same id, since nothing here
     * compares them.
     */
    String getstationid;
    String retstationid;
    String vehicletypeid;
    String gettime;
    String rettime;
    String sessionkey;
    /**
     * Held as a single string. OrderApi instead sends attached services as a JSON array split from
     * a pipe-separated list, and this class does no such splitting.
     */
    String serviceitems;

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

    public String getGetstationid() {
        return getstationid;
    }

    public void setGetstationid(String getstationid) {
        this.getstationid = getstationid;
    }

    public String getRetstationid() {
        return retstationid;
    }

    public void setRetstationid(String retstationid) {
        this.retstationid = retstationid;
    }

    public String getVehicletypeid() {
        return vehicletypeid;
    }

    public void setVehicletypeid(String vehicletypeid) {
        this.vehicletypeid = vehicletypeid;
    }

    public String getGettime() {
        return gettime;
    }

    public void setGettime(String gettime) {
        this.gettime = gettime;
    }

    public String getRettime() {
        return rettime;
    }

    public void setRettime(String rettime) {
        this.rettime = rettime;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }

    public String getServiceitems() {
        return serviceitems;
    }

    public void setServiceitems(String serviceitems) {
        this.serviceitems = serviceitems;
    }
}
