/*
 * Serializable body for the getpersonalinfo service that holds customer id, key and session key
 * strings; it extends RequestBody directly, which still fits NetRequest's body bound.
 */
package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

public class ReqBodyGetPersonalInfo  extends RequestBody {
    public static final String GET_PERSONAL_INFO="getpersonalinfo";

    String customerid;
    String key;
    /**
     * The session key is kept separate from key, and neither is checked.
     */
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

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }
}
