/*
 * Stores a customer id, key and session key, alongside the constant QUERY_INVOICE. It has the same
 * parent and fields as the deposit query body; only the class and the constant differ.
 */
package com.pelvonix.smp.net.Request.requestbody;

public class ReqBodyQueryInvoice extends ReqBodyBase{
    public static  final String QUERY_INVOICE="queryinvoice";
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
