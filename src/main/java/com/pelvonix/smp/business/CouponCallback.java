/*
 * Delivers the coupon lookup result to the CouponListener and tolerates a null listener.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.coupon.CouponListener;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.ResBodyGetBeastCoupon;

class CouponCallback extends BaseCallback<ResBodyGetBeastCoupon> {
    final CouponBusiness business;
    final CouponListener callback;

    CouponCallback(CouponBusiness couponbusiness, CouponListener listener1)
    {
        business = couponbusiness;
        callback = listener1;
    }


    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyGetBeastCoupon>> y)
    {
        if (callback != null) {
            // On success the coupon from the response body is passed with a null error, so here a
            // null error means success, unlike in the message callbacks.
            callback.onCouponLoaded(y.body().getBody().getCoupon(), null);
            return;
        } else {
            return;
        }
    }

    @Override
    protected void responseError(NetError neterror)
    {
        if (callback != null) {
            // Failure passes a null coupon together with the network error.
            callback.onCouponLoaded(null, neterror);
            return;
        } else {
            return;
        }
    }
}
