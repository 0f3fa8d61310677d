/*
 * Relays the reply to ZmxyBusiness.queryZmxyAuth. On success the listener gets the authstatus
 * string with a "200" code. On failure it gets an empty string with the failure's error, and the
 * failure is logged in debug builds.
 */
package com.pelvonix.smp.business;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.listener.ZhimaAuthListener;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.ResBodyZMXYAuthResult;

/**
 * 查询芝麻信认的回调
 *
 */
class ZmxyAuthCallback extends BaseCallback<ResBodyZMXYAuthResult> {
    final ZmxyBusiness business;
    final ZhimaAuthListener callback;

    ZmxyAuthCallback(ZmxyBusiness zmxyBusiness, ZhimaAuthListener callback) {
        this.business = zmxyBusiness;
        this.callback = callback;
    }

    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyZMXYAuthResult>> response) {
        String authResult = response.body().getBody().getResult().getAuthstatus();
        // Failures also pass a string, so listeners should read the code before trusting the
        // status.
        callback.onAuthResult(authResult, new NetError("200", "成功"));

    }

    @Override
    protected void responseError(NetError error) {
        if (App.DEBUG) {
            Log.e("ZMXYBusiness", "responseError() return " + error.toString());
        }
        callback.onAuthResult("", error);
    }
}
