/*
 * Six coupon fields, all strings including amount and times, with no accessors declared.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyExchangeCoupon_coupon implements Serializable {
    String couponno;
    String amount;
    String name;
    String effecttime;
    String expiretime;
    String describes;
}
