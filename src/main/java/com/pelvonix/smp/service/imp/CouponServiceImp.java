/*
 * Loads the customer's coupons and a coupon count over HTTP and reports them to one
 * CouponServiceCallBack held in a field. Each request passes customerid and sessionkey from
 * BaseService to CouponApi.getcouponbycustomer. On status 1000, it parses the JSON "body" into a
 * CouponBody with Gson. Every failure path still calls the callback, whether it is a non-1000
 * status, a parse error or a network failure. The callback then gets an empty list or a count of
 * 0, so a failure looks the same as having no coupons. Nothing is delivered if the callback was
 * never set.
 */
package com.pelvonix.smp.service.imp;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.entity.CouponBody;
import com.pelvonix.smp.net.CouponApi;
import com.pelvonix.smp.service.BaseService;
import com.pelvonix.smp.service.CouponServiceCallBack;
import com.pelvonix.smp.service.ICouponService;

import java.util.ArrayList;

import org.json.JSONObject;

public class CouponServiceImp extends BaseService implements ICouponService{

    private CouponServiceCallBack mCouponServiceCallBack;

    @Override
    public void getAllCoupon(String page) {
        // Empty strings for product type and status leave both filters blank, so only the page
        // varies.
        getCoupon("", "", page);
    }

    @Override
    public void getCoupon(String rentalProductType, String couponStatus, String page) {
        CouponApi api = new CouponApi();
        api.getcouponbycustomer(customerid, sessionkey, rentalProductType, couponStatus, page, new
                RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                int statuscode = isSuccess(responseInfo.result);
                // Logs the whole raw reply under the tag "coupon" before the status is checked, so
                // failed replies are logged too.
                Log.i("coupon", responseInfo.result);
                switch (statuscode) {
                    case 1000:
                        try {
                            String body_str = new JSONObject(responseInfo.result).getString("body");
                            Gson gson = new Gson();
                            CouponBody body = gson.fromJson(body_str, CouponBody.class);
                            if ( mCouponServiceCallBack  != null ) {
                                mCouponServiceCallBack.getCouponList(body.getCoupons());
                            }
                        } catch (Exception e) {
                            // Any exception from parsing, whether JSON or Gson, ends here and
                            // delivers an empty list instead.
                            if (mCouponServiceCallBack  != null) {
                                mCouponServiceCallBack.getCouponList(new ArrayList<>());
                            }
                            e.printStackTrace();
                        }
                        break;
                    default:
                        if ( mCouponServiceCallBack  != null) {
                            mCouponServiceCallBack.getCouponList(new ArrayList<>());
                        }
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if ( mCouponServiceCallBack  != null) {
                    mCouponServiceCallBack.getCouponList(new ArrayList<>());
                }
            }
        });
    }

    @Override
    public void getCouponToutle() {
        CouponApi api = new CouponApi();
        // Fixed product type and status codes are passed as strings; unlike getCoupon, callers
        // cannot choose them.
        String rentalProductType = "1000";
        String couponStatus = "1002";
        // 第一页
        String page = "1";
        api.getcouponbycustomer(customerid, sessionkey, rentalProductType, couponStatus, page, new
                RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        int statuscode = isSuccess(responseInfo.result);
                        switch (statuscode) {
                            case 1000:
                                try {
                                    String body_str = new JSONObject(responseInfo.result).getString("body");
                                    Gson gson = new Gson();
                                    CouponBody body = gson.fromJson(body_str, CouponBody.class);
                                    if ( mCouponServiceCallBack  != null ) {
                                        // The count is the body's total records value, not the
                                        // size of the coupon list on this page.
                                        mCouponServiceCallBack.getCouponToutle(body.getTotalrecords());
                                    }
                                } catch (Exception e) {
                                    if (mCouponServiceCallBack  != null) {
                                        // A reply that cannot be parsed reports a count of 0.
                                        mCouponServiceCallBack.getCouponToutle(0);
                                    }
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                if ( mCouponServiceCallBack  != null) {
                                    mCouponServiceCallBack.getCouponToutle(0);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        if ( mCouponServiceCallBack  != null) {
                            mCouponServiceCallBack.getCouponToutle(0);
                        }
                    }
                });
    }

    public CouponServiceCallBack getmCouponServiceCallBack() {
        return mCouponServiceCallBack;
    }

    /**
     * The field is read when each reply arrives, so it can be set after a request starts as long
     * as it is set before the reply comes back.
     */
    public void setmCouponServiceCallBack(CouponServiceCallBack mCouponServiceCallBack) {
        this.mCouponServiceCallBack = mCouponServiceCallBack;
    }
}
