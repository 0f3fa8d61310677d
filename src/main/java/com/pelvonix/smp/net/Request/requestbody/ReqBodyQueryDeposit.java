/*
 * Stores a customer id, key and session key, alongside the constant QUERY_DEPOSIT, and extends
 * ReqBodyBase. Each field starts null and is stored and returned unchanged by its setter and
 * getter.
 */
package com.pelvonix.smp.net.Request.requestbody;

public class ReqBodyQueryDeposit extends ReqBodyBase{
    public static  final String QUERY_DEPOSIT="querydeposit";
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
