/*
 * A single instance method that sends the getcouponbycustomer service through HttpHelper.send. All
 * arguments go as strings, and customerid makes NetApi.request add the signing key.
 */
package com.pelvonix.smp.net;

import com.lidroid.xutils.http.callback.RequestCallBack;

import static com.pelvonix.smp.net.HttpHelper.send;

/** 优惠券接口 */
public class CouponApi {

    public void getcouponbycustomer(String customerid, String sessionkey, String rentalproducttype, String couponstatus,
                                    String page, RequestCallBack<String> cb) {
        send("getcouponbycustomer", cb, "customerid", customerid, "sessionkey", sessionkey,
                "rentalproducttype", rentalproducttype, "couponstatus", couponstatus, "page", page);
    }
}
