/*
 * Handles the reply to a coupon-by-code request from DiscountCode_Activity, and both outcomes
 * dismiss the loading dialog. A success unwraps NetResponse to its body list and, when the list
 * has at least one entry, opens a CouponDialog for the first coupon only. An error shows the
 * server's error text as a toast.
 */
package com.pelvonix.smp.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.pelvonix.smp.App;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.Request.responsebody.ResBodyGetCouponByCode;
import com.pelvonix.smp.net.Request.responsebody.ResBodyGetCouponByCode_list;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.view.CouponDialog;

import java.util.List;

class CouponCodeCallback extends BaseCallback<ResBodyGetCouponByCode> {

    final DiscountCode_Activity activity;

    CouponCodeCallback(DiscountCode_Activity mActivity) {
        activity = mActivity;
    }

    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyGetCouponByCode>> call) {
        activity.loadingDialog.dismiss();
        NetResponse<ResBodyGetCouponByCode> response = call.body();
        ResBodyGetCouponByCode body = response.getBody();
        List<ResBodyGetCouponByCode_list> couponByCode_list = body.getList();
        // In debug builds the whole list is serialized with Gson for the log.
        if (App.DEBUG) {
            Log.e("DiscountCode_Activity", "submit() return " + new Gson().toJson(couponByCode_list));
        }
        // A null or empty list shows nothing beyond the dismissed loader.
        if (null != couponByCode_list && couponByCode_list.size() > 0) {
            CouponDialog dialog = new CouponDialog(activity, couponByCode_list.get(0));

            dialog.show();
        }
    }

    @Override
    protected void responseError(NetError error) {
        //拿到服务器传回的错误信息
        ToastUtil.show(error.getErrorInfo());
        activity.loadingDialog.dismiss();
    }
}
