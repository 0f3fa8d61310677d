/*
 * Coupon fields plus gettime, statusname, coupontype and coupontypename; all are strings and no
 * getters are declared.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyGetCouponByCustomer_coupons implements Serializable {
    String couponno;
    String amount;
    String name;
    String effecttime;
    String expiretime;
    String describes;
    String gettime;
    String statusname;
    String coupontype;
    String coupontypename;
}
