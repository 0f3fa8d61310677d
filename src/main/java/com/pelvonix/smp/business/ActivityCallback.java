/*
 * Relays the reply of a GrantFeeService activity request to its GrantFeeListener. On success the
 * listener gets the unwrapped result with a "200" code; on failure it gets null with the failure's
 * error. Both paths are logged when App.DEBUG is set.
 */
package com.pelvonix.smp.business;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.listener.activity.GrantFeeListener;
import com.pelvonix.smp.mode.RentCarActivity;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.ResBodyGetActivity;

/**
 * 获取优惠券的回调
 *
 */
class ActivityCallback extends BaseCallback<ResBodyGetActivity> {
    final GrantFeeService business;
    final GrantFeeListener callback;

    ActivityCallback(GrantFeeService activityBusiness, GrantFeeListener callback) {
        this.business = activityBusiness;
        this.callback = callback;
    }

    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyGetActivity>> response) {
        RentCarActivity result = response.body().getBody().getResult();
        if (App.DEBUG) {
            Log.e("ActivityBusiness", "resPonseOk() return " + result.toString());
        }
        // The listener is called without a null check, so whoever creates this callback has to
        // pass a non-null one.
        callback.onActivityInfoLoaded(result, new NetError("200", "成功"));
    }

    @Override
    protected void responseError(NetError error) {
        if (App.DEBUG) {
            Log.e("ActivityBusiness", "responseError() return " + error.toString());
        }
        callback.onActivityInfoLoaded(null, error);
    }
}
