/*
 * Reports an order-detail request to OrderDetailListener as a success flag, the order and an
 * error.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.OrderDetailListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.base.SpecialBaseCallBack;
import com.pelvonix.smp.net.response.ResBodyGetOrderDetail;
import com.pelvonix.smp.net.response.SpecialResponse;

class OrderDetailCallback extends SpecialBaseCallBack<ResBodyGetOrderDetail> {

	final SpecialOrderBusiness business;
	final OrderDetailListener callback;

	OrderDetailCallback(SpecialOrderBusiness business, OrderDetailListener callback) {
		this.business = business;
		this.callback = callback;
	}

	@Override
	protected void resPonseOk(retrofit2.Response<SpecialResponse<ResBodyGetOrderDetail>> response) {
		// The order is read from the body's public order field. Success pairs true with a null
		// error; failure pairs false and null with the error.
		callback.onOrderDetailLoaded(true, response.body().getBody().order, null);
	}

	@Override
	protected void responseError(NetError netError) {
		callback.onOrderDetailLoaded(false, null, netError);
	}
}
