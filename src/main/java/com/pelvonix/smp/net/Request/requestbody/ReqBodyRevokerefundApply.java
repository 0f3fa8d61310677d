/*
 * Stores a customer id, key, type and session key, alongside the constant REVOKEREFUND_APPLY, and
 * extends ReqBodyBase.
 */
package com.pelvonix.smp.net.Request.requestbody;

public class ReqBodyRevokerefundApply extends ReqBodyBase{
    public static  final String REVOKEREFUND_APPLY="revokerefundapply";
    String customerid;
    String key;
    /**
     * type is a free string: its setter accepts any value, empty or null included, so no set of
     * allowed values is enforced here.
     */
    String type;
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
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
