/*
 * Turns a registration reply into a single listener call whose argument is null on success and the
 * error on failure.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.SocketStateListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.base.SpecialBaseCallBack;
import com.pelvonix.smp.net.response.ResBodyRegistCustomer;
import com.pelvonix.smp.net.response.SpecialResponse;

/**
 * 注册的回调
 *
 */
class RegistCustomerCallback extends SpecialBaseCallBack<ResBodyRegistCustomer> {
    final CustomerBusiness business;
    final SocketStateListener callback;

    RegistCustomerCallback(CustomerBusiness customerBusiness, SocketStateListener callback) {
        this.business = customerBusiness;
        this.callback = callback;
    }

    @Override
    protected void resPonseOk(retrofit2.Response<SpecialResponse<ResBodyRegistCustomer>> response) {

        // The response body is ignored; only the null argument tells the listener that
        // registration succeeded. The listener is not null-checked.
        callback.connectStateMsgListener(null);
    }

    @Override
    protected void responseError(NetError error) {
        callback.connectStateMsgListener(error);
    }
}
