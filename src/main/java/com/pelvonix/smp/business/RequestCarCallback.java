/*
 * Turns the callCC response into a RequestCarListener call. On success it passes only the preorder
 * id from the body; on failure it passes a null id with the error.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.RequestCarListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.base.SpecialBaseCallBack;
import com.pelvonix.smp.net.response.ResBodyCallCC;
import com.pelvonix.smp.net.response.SpecialResponse;

import retrofit2.Response;

class RequestCarCallback extends SpecialBaseCallBack<ResBodyCallCC> {

    final SpecialBusiness business;

    final RequestCarListener listener;

    RequestCarCallback(SpecialBusiness business, RequestCarListener listener) {
        this.business = business;
        this.listener = listener;
    }

    @Override
    protected void resPonseOk(Response<SpecialResponse<ResBodyCallCC>> response) {
        // Any other fields in the response body are dropped here.
        listener.onRequestResult(response.body().getBody().getPreorderid(), null);
    }

    @Override
    protected void responseError(NetError customError) {
        listener.onRequestResult(null, customError);
    }
}
