/*
 * Serializable body for the calcrental service that carries the customer id, key, session key,
 * station, vehicle type, pick-up and return times and a service fee, all as strings. It extends
 * RequestBody directly rather than ReqBodyBase, and either way it fits NetRequest's body bound.
 */
package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

public class ReqBodyCalcrental  extends RequestBody {
    /**
     * Service name constant, in the lowercase form used for header services.
     */
    public static final String CALCRENTAL="calcrental";
    String customerid;
    String key;
    String sessionkey;
    String stationid;
    String vehicletypeid;
    /**
     * gettime and rettime are free text; nothing here checks their format or that one comes before
     * the other.
     */
    String gettime;
    String rettime;
    /**
     * The fee is text too, and nothing here parses it.
     */
    String servicefee;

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

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }

    public String getStationid() {
        return stationid;
    }

    public void setStationid(String stationid) {
        this.stationid = stationid;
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

    public String getServicefee() {
        return servicefee;
    }

    public void setServicefee(String servicefee) {
        this.servicefee = servicefee;
    }
}
