/*
 * Delivers the cancel-reason list from the response body to ReasonListener, or a null list with
 * the error on failure. SpecialBusiness.queryCancelReasons creates one for each request.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.ReasonListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.base.SpecialBaseCallBack;
import com.pelvonix.smp.net.response.ResBodyGetReason;
import com.pelvonix.smp.net.response.SpecialResponse;

import retrofit2.Response;

class ReasonCallback extends SpecialBaseCallBack<ResBodyGetReason> {

    final SpecialBusiness business;

    final ReasonListener listener;

    ReasonCallback(SpecialBusiness business, ReasonListener listener) {
        this.business = business;
        this.listener = listener;
    }

    @Override
    protected void resPonseOk(Response<SpecialResponse<ResBodyGetReason>> response) {
        // Only the reasons list is taken from the body; any other fields in it are not passed on.
        listener.onResult(response.body().getBody().getReasons(), null);
    }

    @Override
    protected void responseError(NetError customError) {
        listener.onResult(null, customError);
    }
}
