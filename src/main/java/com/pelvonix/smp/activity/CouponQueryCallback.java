/*
 * Shows the coupon lookup result on the pay screen, reaching the PayActivity through the
 * PayPriceCallback that started the lookup. When a coupon comes back, its id and amount are stored
 * on the activity, the discount labels are filled in, and the total is recomputed as the order
 * price minus the coupon, floored at zero. When the coupon is null, the activity is marked as
 * having no coupon and a "no coupon available" label is shown.
 */
package com.pelvonix.smp.activity;

import com.pelvonix.smp.listener.coupon.CouponListener;
import com.pelvonix.smp.entity.Coupon;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.util.NumberFormatUtil;

import java.math.BigDecimal;

class CouponQueryCallback implements CouponListener {
    final PayPriceCallback parent;

    CouponQueryCallback(PayPriceCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCouponLoaded(Coupon coupon, NetError error) {
        if (coupon != null) {

            parent.activity.hasCoupon = true;
            parent.activity.couponId = coupon.getCouponid();
            // The amount goes through Double.valueOf into a BigDecimal so it can be subtracted
            // from orderPrice below.
            parent.activity.couponPrice = BigDecimal.valueOf(
                    Double.valueOf(coupon.getAmount()));

            parent.activity.couponPriceText.setText(
                    NumberFormatUtil.formatDecimal(parent.activity.couponPrice) + "元优惠券");
            parent.activity.couponPriceSubText.setText(
                    "－¥" + NumberFormatUtil.formatDecimal(parent.activity.couponPrice));


            // The difference is computed twice: once to test its sign and once to display it. For
            // example, an order of 30 with a coupon of 50 gives -20, which is below zero, so "¥0"
            // is shown. An order of 30 with a coupon of 10 shows the 20.
            parent.activity.totalPriceText.setText("¥" +
                    NumberFormatUtil.formatDecimal(
                            (parent.activity.orderPrice.subtract(parent.activity.couponPrice)
                                    .floatValue() < 0 ? new BigDecimal(0) :
                                    parent.activity.orderPrice.subtract(parent.activity.couponPrice))));
        } else {
            // Only the flag and the label change here; couponId and couponPrice keep whatever
            // values they held before.
            parent.activity.hasCoupon = false;
            parent.activity.couponPriceText.setText("无可用优惠券");

        }
    }
}
