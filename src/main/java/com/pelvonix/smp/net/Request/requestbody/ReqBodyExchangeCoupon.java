/*
 * Serializable body for the exchangecoupon service that holds the customer id, key, session key
 * and a code as strings; through ReqBodyBase it is a RequestBody usable in a NetRequest.
 */
package com.pelvonix.smp.net.Request.requestbody;

public class ReqBodyExchangeCoupon extends ReqBodyBase{
    public static final String EXCHANGE_COUPON = "exchangecoupon";
    String customerid;
    String key;
    String sessionkey;
    /**
     * The code is stored as given, with no trimming or format check.
     */
    String code;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
