/*
 * Hands the application from a detail reply to CarGetListener.updateApply, or null when the
 * request fails, so the listener cannot tell why it failed. A null listener drops the result.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.apply.CarGetListener;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.response.ResBodyApplyDetail;

/**
 * 获取我的申请点击详情的回调
 *
 */
class ApplyDetailCallback extends BaseCallback<ResBodyApplyDetail> {
    final ApplyBusiness business;
    final CarGetListener callback;

    ApplyDetailCallback(ApplyBusiness applyBusiness, CarGetListener callback) {
        this.business = applyBusiness;
        this.callback = callback;
    }

    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyApplyDetail>> response) {
        if (callback != null) {
            // Only the application is passed on; the rest of the response body is not read.
            callback.updateApply(response.body().getBody().getApplication());
        }
    }

    @Override
    protected void responseError(NetError error) {
        if (callback != null) {
            callback.updateApply(null);
        }
    }
}
