/*
 * Relays the reply to ZmxyBusiness.applyNoDeposit2. On success the listener gets the auth URL from
 * the result with a "200" code. On failure it gets an empty string with the failure's error, and
 * the failure is logged in debug builds.
 */
package com.pelvonix.smp.business;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.listener.ApplyCallback;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.ResBodyApplyNoDeposit;

/**
 * 申请无押金芝麻信用的回调
 *
 */
class ApplyNoDepositCallback extends BaseCallback<ResBodyApplyNoDeposit> {
    final ZmxyBusiness business;
    final ApplyCallback callback;

    ApplyNoDepositCallback(ZmxyBusiness zmxyBusiness, ApplyCallback callback) {
        this.business = zmxyBusiness;
        this.callback = callback;
    }

    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyApplyNoDeposit>> response) {
        String url = response.body().getBody().getResult().getAuthurl();
        // Both outcomes pass a string, so callers should branch on the error code rather than on
        // the URL.
        callback.onApplyResult(url, new NetError("200", "成功"));
    }

    @Override
    protected void responseError(NetError error) {
        if (App.DEBUG) {
            Log.e("ZMXYBusiness", "responseError() return " + error.toString());
        }
        callback.onApplyResult("", error);
    }
}
