/*
 * Read-only coupon record with amount, name, validity times and city, all as text.
 */
package com.pelvonix.smp.entity;

import com.google.gson.annotations.SerializedName;

/** 优惠券 */
public class Coupon {
    /**
     * Gson fills couponid from either a couponid key or a couponno key, so both response shapes
     * reach the same getter.
     */
    @SerializedName(value = "couponid", alternate = "couponno")
    private String couponid;
    private String amount;
    private String name;
    private String effecttime;
    private String expiretime;
    private String cityname;

    public String getCouponid() { return couponid; }
    public String getAmount() { return amount; }
    public String getName() { return name; }
    public String getEffecttime() { return effecttime; }
    public String getExpiretime() { return expiretime; }
    public String getCityname() { return cityname; }
}
