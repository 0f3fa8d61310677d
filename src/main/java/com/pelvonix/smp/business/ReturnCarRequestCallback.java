/*
 * Reports a return-car request through one listener method. Success becomes a NetError with code
 * "200" and the "还车成功" text, and a failure passes the NetError through unchanged, so the listener
 * has to check the code.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.car.ReturnCarCallback;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponsBody;
import com.pelvonix.smp.net.NetResponse;

import retrofit2.Response;

/**
 * 公务车还车的回调，成功时 error 的代码为 200
 */
class ReturnCarRequestCallback extends BaseCallback<NetResponsBody> {
    final CarBusiness business;
    final ReturnCarCallback listener;

    ReturnCarRequestCallback(CarBusiness business, ReturnCarCallback listener) {
        this.business = business;
        this.listener = listener;
    }

    @Override
    protected void resPonseOk(Response<NetResponse<NetResponsBody>> response) {
        listener.onReturnCarResult(new NetError("200", "还车成功"));
    }

    @Override
    protected void responseError(NetError error) {
        listener.onReturnCarResult(error);
    }
}
