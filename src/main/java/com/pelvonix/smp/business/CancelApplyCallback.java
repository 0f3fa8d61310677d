/*
 * Reports the outcome of ApplyBusiness.cancelApply2 through a single method. onError(null) means
 * the cancel succeeded, and a non-null error means it failed. A null listener drops both.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.apply.ApplyErrorCallback;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.response.ResBodyCancelApply;

/**
 * 获取撤销申请的回调
 *
 */
class CancelApplyCallback extends BaseCallback<ResBodyCancelApply> {
    final ApplyBusiness business;
    final ApplyErrorCallback callback;

    CancelApplyCallback(ApplyBusiness applyBusiness, ApplyErrorCallback callback) {
        this.business = applyBusiness;
        this.callback = callback;
    }

    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyCancelApply>> response) {
        if (callback != null) {
            // The response body is never read; the null argument alone signals success.
            callback.onError(null);
        }
    }

    @Override
    protected void responseError(NetError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
