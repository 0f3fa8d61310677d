/*
 * Returns the result of ApplyBusiness.postApply2 to the listener. That is either the created apply
 * with a null error, or a null apply with the failure's error.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.apply.DateSelectCallback;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.response.ResBodyPostApply;

/**
 * 发布申请的回调
 *
 */
class PostApplyCallback extends BaseCallback<ResBodyPostApply> {
    final ApplyBusiness business;
    final DateSelectCallback callback;
    PostApplyCallback(ApplyBusiness applyBusiness, DateSelectCallback callback) {
        this.business = applyBusiness;
        this.callback = callback;
    }

    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyPostApply>> response) {
        // postApply2 returns early when its listener is null, so this call needs no null check.
        callback.onApplySubmitted(response.body().getBody().getApply(),null);
    }

    @Override
    protected void responseError(NetError error) {
        callback.onApplySubmitted(null,error);
    }
}
