/*
 * Stores a customer id, key and session key, alongside the constant QUERY_MY_ACCOUNT. It extends
 * RequestBody, not ReqBodyBase, which the deposit and invoice bodies with these same three fields
 * extend.
 */
package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

public class ReqBodyQueryMyAccount extends RequestBody{
	public static  final String QUERY_MY_ACCOUNT="querymyaccount";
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
