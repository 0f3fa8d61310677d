/*
 * Reports the cancel-order request to CancelOrderListener through a single argument: null on
 * success and the NetError on failure. The response body is never read.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.CancelOrderListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.base.SpecialBaseCallBack;
import com.pelvonix.smp.net.response.ResBodyCancelOrder;
import com.pelvonix.smp.net.response.SpecialResponse;

import retrofit2.Response;

class CancelOrderCallback extends SpecialBaseCallBack<ResBodyCancelOrder> {

    final SpecialBusiness business;

    final CancelOrderListener listener;

    CancelOrderCallback(SpecialBusiness business, CancelOrderListener listener) {
        this.business = business;
        this.listener = listener;
    }

    @Override
    protected void resPonseOk(Response<SpecialResponse<ResBodyCancelOrder>> response) {
        // Here a null argument is the success signal, so listeners must treat null as success, not
        // as missing data.
        listener.onResult(null);
    }

    @Override
    protected void responseError(NetError customError) {
        listener.onResult(customError);
    }
}
