/*
 * Stores six string values alongside the constant PAY_ORDER: customer id, key, order id, coupon
 * id, pay password and session key. Setters store whatever they receive, so any value a caller
 * never sets, such as the coupon id, stays null.
 */
package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

public class ReqBodyPayOrder extends RequestBody {
    public static  final String PAY_ORDER="payorder";
    String customerid;
    String key;
    String orderid;
    /**
     * Coupon id is independent of the other five fields. No setter checks it against the order id
     * or anything else, so each value is kept exactly as set.
     */
    String couponid;
    String paypassword;
    String sessionkey;
    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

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

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }
    public String getPaypassword() {
        return paypassword;
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }
    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }
}
