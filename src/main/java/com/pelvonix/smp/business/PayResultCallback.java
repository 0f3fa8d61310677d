/*
 * Forwards the outcome of posting a payment result to PayResultListener, tagged with the order id
 * it concerns.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.payresult.PayResultListener;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponsBody;
import com.pelvonix.smp.net.NetResponse;

class PayResultCallback extends BaseCallback<NetResponsBody>{

	final PayResultBusiness business;
	final PayResultListener callback;
	/**
	 * Echoed back to the listener on both paths, since nothing from the response body is used.
	 */
	final String orderNo;

	PayResultCallback(PayResultBusiness business, PayResultListener callback,String orderNo) {
		this.business = business;
		this.callback = callback;
		this.orderNo = orderNo;
	}

	@Override
	protected void resPonseOk(retrofit2.Response<NetResponse<NetResponsBody>> response) {
		// A null error means the server accepted the payment result.
		callback.onRequestResult(orderNo, null);
	}

	@Override
	protected void responseError(NetError netError) {
		callback.onRequestResult(orderNo, netError);
	}
}
