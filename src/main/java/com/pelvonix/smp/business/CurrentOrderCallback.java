/*
 * Relays a current-order reply from the SpecialResponse-based API. On success the listener gets
 * true, the order detail and a null error; on failure it gets false, null and the error.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.CurrentOrderListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.base.SpecialBaseCallBack;
import com.pelvonix.smp.net.response.ResBodyGetCurrentOrder;
import com.pelvonix.smp.net.response.SpecialResponse;

/**
 * 获取当前订单的回调
 *
 */
class CurrentOrderCallback extends SpecialBaseCallBack<ResBodyGetCurrentOrder> {
    final SpecialOrderBusiness business;
    final CurrentOrderListener callback;

    CurrentOrderCallback(SpecialOrderBusiness specialOrderBusiness, CurrentOrderListener callback) {
        this.business = specialOrderBusiness;
        this.callback = callback;
    }

    @Override
    protected void resPonseOk(retrofit2.Response<SpecialResponse<ResBodyGetCurrentOrder>> response) {
        // The listener is used without a null check, so SpecialOrderBusiness has to supply a
        // non-null one.
        callback.onCurrentOrderLoaded(true, response.body().getBody().getDetail(), null);
    }

    @Override
    protected void responseError(NetError error) {
        callback.onCurrentOrderLoaded(false, null, error);
    }
}
