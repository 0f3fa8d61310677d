/*
 * Stores a customer id, check code, new super password, key and session key, alongside the
 * constant SUBMITS_SUPER_PASSWORD. It has the same customer, key and session fields as the
 * HAS_SUPER_PASSWORD body and adds the code and the new password.
 */
package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

public class ReqBodySubmitSuperPassword extends RequestBody {
    public static final String SUBMITS_SUPER_PASSWORD = "submitsuperpassword";
    String customerid;
    /**
     * checkcode and newsuperpassword are set independently. Nothing here ties one to the other, so
     * either can be set alone or both left null.
     */
    String checkcode;
    String newsuperpassword;
    String key;
    String sessionkey;


    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getCheckcode() {
        return checkcode;
    }

    public void setCheckcode(String checkcode) {
        this.checkcode = checkcode;
    }

    public String getNewsuperpassword() {
        return newsuperpassword;
    }

    public void setNewsuperpassword(String newsuperpassword) {
        this.newsuperpassword = newsuperpassword;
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
