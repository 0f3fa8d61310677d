/*
 * Callback that delivers the chosen Coupon and any NetError.
 */
package com.pelvonix.smp.listener.coupon;

import com.pelvonix.smp.entity.Coupon;
import com.pelvonix.smp.net.NetError;

/** 最优优惠券回调 */
public interface CouponListener {
    void onCouponLoaded(Coupon coupon, NetError error);
}
