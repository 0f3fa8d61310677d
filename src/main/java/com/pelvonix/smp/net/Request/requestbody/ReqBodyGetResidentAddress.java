/*
 * Serializable body for the getresidentaddress service with only a customer id and key and, unlike
 * its sibling bodies, no session key; it is a RequestBody through ReqBodyBase.
 */
package com.pelvonix.smp.net.Request.requestbody;

public class ReqBodyGetResidentAddress extends ReqBodyBase {
    public static final String GET_RESIDENT_ADDRESS="getresidentaddress";

    String customerid;
    String key;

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

}
