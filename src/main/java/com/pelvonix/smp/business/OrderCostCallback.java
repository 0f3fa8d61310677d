/*
 * Relays an order-cost reply. On success the listener gets true, the ordercost from the body and a
 * null error; on failure it gets false, null and the failure's error.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.FeeDetailCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.base.SpecialBaseCallBack;
import com.pelvonix.smp.net.response.ResBodyGetOrderCost;
import com.pelvonix.smp.net.response.SpecialResponse;

/**
 * 获取预估账单的回调
 *
 */
class OrderCostCallback extends SpecialBaseCallBack<ResBodyGetOrderCost> {
    final SpecialOrderBusiness business;
    final FeeDetailCallback callback;

    OrderCostCallback(SpecialOrderBusiness specialOrderBusiness, FeeDetailCallback callback) {
        this.business = specialOrderBusiness;
        this.callback = callback;
    }

    @Override
    protected void resPonseOk(retrofit2.Response<SpecialResponse<ResBodyGetOrderCost>> response) {
        // The listener is not null-checked here, unlike in the apply-list callbacks, so the
        // creator must pass a non-null one.
        callback.onFeeResult(true, response.body().getBody().getOrdercost(), null);
    }

    @Override
    protected void responseError(NetError error) {
        callback.onFeeResult(false, null, error);
    }
}
