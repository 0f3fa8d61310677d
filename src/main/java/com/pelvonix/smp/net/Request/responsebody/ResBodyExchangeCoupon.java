/*
 * Holds the reply to redeeming an exchange code as a list of coupon objects, returned and replaced
 * by reference.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

/*激活兑换码 */
public class ResBodyExchangeCoupon extends ResBodyBase implements Serializable {
    /**
     * Null until set, so check it before iterating; in that case toString prints coupon=null.
     */
    List<ResBodyExchangeCoupon_coupon> coupon;//优惠券

    public List<ResBodyExchangeCoupon_coupon> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<ResBodyExchangeCoupon_coupon> coupon) {
        this.coupon = coupon;
    }

    @Override
    public String toString() {
        return "ResBodyExchangeCoupon{" +
                "coupon=" + coupon +
                '}';
    }
}
