/*
 * Stores a customer id, key and session key, alongside the constant HAS_SUPER_PASSWORD. It extends
 * RequestBody rather than ReqBodyBase, which several sibling bodies extend, and its setters store
 * values exactly as given.
 */
package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

public class ReqBodyHasSuperPassword extends RequestBody {
    public static final String HAS_SUPER_PASSWORD = "hassuperpassword";
    String customerid;
    String key;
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
