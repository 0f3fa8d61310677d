/*
 * Reports the result of the pay-password change to AccountApi's callback as a boolean. Code 1000
 * gives true, and any unlisted code or a transport failure gives false. Codes 2001 and 4006 only
 * show a toast, so the callback hears nothing for them.
 */
package com.pelvonix.smp.service.order;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.util.ToastUtil;

class ModifyPayPasswordCallback extends RequestCallBack<String> {
    /**
     * Unlike the other callbacks in this package, it holds an AccountApi and reports through its
     * callback field rather than an OrderServiceImpl listener.
     */
    final AccountApi service;

    ModifyPayPasswordCallback(AccountApi accountApi) {
        this.service = accountApi;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int returnCode = service.isSuccess(responseInfo.result);
        Log.i("modifipayword", responseInfo.result);
        switch (returnCode) {
            case 1000:
                if (service.callback != null) {
                    service.callback.onStatusChanged(true);
                }
                break;
            case 2001:
                ToastUtil.show(R.string.error_tips_2001);

                break;
            case 4006:
                ToastUtil.show("短信验证码错误");

                break;
            default:
                if (service.callback != null) {
                    service.callback.onStatusChanged(false);
                }
                break;
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (service.callback != null) {
            service.callback.onStatusChanged(false);
        }
    }

}
