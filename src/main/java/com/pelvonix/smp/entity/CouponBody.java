/*
 * Wraps a coupon list and its totalrecords count; getCoupons returns null when the list was never
 * filled.
 */
package com.pelvonix.smp.entity;

import java.util.List;

/** getcouponbycustomer 返回的 body */
public class CouponBody {
    private int totalrecords;
    private List<Coupon> coupons;

    public List<Coupon> getCoupons() { return coupons; }
    public int getTotalrecords() { return totalrecords; }
}
