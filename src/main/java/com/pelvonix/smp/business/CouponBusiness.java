/*
 * Looks up a coupon by code for the signed-in customer and reports it through CouponListener via
 * CouponCallback.
 */
package com.pelvonix.smp.business;

import android.text.TextUtils;

import com.pelvonix.smp.listener.coupon.CouponListener;
import com.pelvonix.smp.net.NetApi;
import com.pelvonix.smp.net.NetError;

public class CouponBusiness extends SessionState {
    /**
     * 加载优惠券信息
     *
     * @param couponId 优惠券码
     * @param listener 回调
     */
    public void queryCoupon(String couponId, CouponListener listener) {

        String customerId = getCustomerId();
        String sessionKey = getSessionKey();
        if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(sessionKey)) {
            // Without a session the method returns without calling the listener at all.
            return;
        }
        try {
            NetApi.getInstanse()
                    .getBeastCoupon(customerId, couponId, sessionKey)
                    .enqueue(new CouponCallback(this, listener));
        } catch (Exception e) {
            // An exception while building or enqueuing the request is reported synchronously as a
            // NetError with code "123".
            e.printStackTrace();
            if (listener != null) {
                listener.onCouponLoaded(null, new NetError("123", "字段加密错误"));
            }
        }
    }
}
