/*
 * Same six coupon fields as ResBodyExchangeCoupon_coupon, but here each has its own getter. Amount
 * and both times come back as strings, so callers parse them themselves.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyGetCouponByCode_list implements Serializable {
    String couponno;
    String amount;
    String name;
    String effecttime;
    String expiretime;
    String describes;

    public String getCouponno() { return couponno; }
    public String getAmount() { return amount; }
    public String getName() { return name; }
    public String getEffecttime() { return effecttime; }
    public String getExpiretime() { return expiretime; }
    public String getDescribes() { return describes; }
}
