/*
 * Reports an account-balance payment request to PayAccountListener as a success flag and an error.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.PayAccountListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.base.SpecialBaseCallBack;
import com.pelvonix.smp.net.response.ResBodyPayOrderAccount;
import com.pelvonix.smp.net.response.SpecialResponse;

class PayAccountCallback extends SpecialBaseCallBack<ResBodyPayOrderAccount> {

	PayAccountCallback(PayBusiness business, PayAccountListener callback) {
		this.business = business;
		this.callback = callback;
	}

	final PayBusiness business;
	final PayAccountListener callback;

	@Override
	protected void resPonseOk(retrofit2.Response<SpecialResponse<ResBodyPayOrderAccount>> response) {
		// The response body is not read on success, so the listener learns only that the payment
		// went through.
		callback.onPayAccountResult(true, null);
	}

	@Override
	protected void responseError(NetError netError) {
		callback.onPayAccountResult(false, netError);
	}
}
