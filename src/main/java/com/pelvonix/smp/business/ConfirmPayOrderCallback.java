/*
 * Reports the result of a confirm-payment request to ConfirmPayOrderListener as a flag, the order
 * and an error.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.ConfirmPayOrderListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.base.SpecialBaseCallBack;
import com.pelvonix.smp.net.response.ResBodyConfirmPayOrder;
import com.pelvonix.smp.net.response.SpecialResponse;

class ConfirmPayOrderCallback extends SpecialBaseCallBack<ResBodyConfirmPayOrder> {

	final SpecialOrderBusiness business;
	final ConfirmPayOrderListener callback;
	
	ConfirmPayOrderCallback(SpecialOrderBusiness business, ConfirmPayOrderListener callback) {
		this.business = business;
		this.callback = callback;
	}

	@Override
	protected void resPonseOk(retrofit2.Response<SpecialResponse<ResBodyConfirmPayOrder>> response) {
		// Success passes true, the order and a null error; the error path passes false, null and
		// the error, so listeners can branch on the boolean.
		callback.onConfirmPayOrderLoaded(true, response.body().getBody().getOrder(), null);
	}

	@Override
	protected void responseError(NetError netError) {
		callback.onConfirmPayOrderLoaded(false, null, netError);
	}
}
