/*
 * Serializable body for the getrefundmoneyday service that carries customer id, key and session
 * key strings, the same trio as ReqBodyGetPersonalInfo, but reached through ReqBodyBase.
 */
package com.pelvonix.smp.net.Request.requestbody;

public class ReqBodyGetRefundMoneyDay extends ReqBodyBase {

    public static final String GET_REFUND_MONEY_DAY="getrefundmoneyday";
    String customerid;
    /**
     * Supplied by the caller; nothing here derives it from customerid.
     */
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
