/*
 * Forwards the result of the calcorder request to CalcOrderListener. On success it passes the
 * response body with a null error; on failure it passes a null body with the error.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.CalcOrderListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.base.SpecialBaseCallBack;
import com.pelvonix.smp.net.response.ResBodyCalcorder;
import com.pelvonix.smp.net.response.SpecialResponse;

import retrofit2.Response;

class CalcOrderCallback extends SpecialBaseCallBack<ResBodyCalcorder> {

    final SpecialBusiness business;

    final CalcOrderListener listener;

    CalcOrderCallback(SpecialBusiness business, CalcOrderListener listener) {
        this.business = business;
        this.listener = listener;
    }

    @Override
    protected void resPonseOk(Response<SpecialResponse<ResBodyCalcorder>> response) {
        // A null response body raises a NullPointerException that is caught and printed, and then
        // the listener gets no call for that response. An NPE thrown inside the listener is
        // swallowed the same way.
        try {
            listener.onCalcResult(response.body().getBody(), null);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void responseError(NetError customError) {
        listener.onCalcResult(null, customError);
    }
}
