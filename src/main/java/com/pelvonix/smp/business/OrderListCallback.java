/*
 * Reports a paged order-list request to OrderListListener as a success flag, the orders and an
 * error.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.OrderListListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.base.SpecialBaseCallBack;
import com.pelvonix.smp.net.response.ResBodyGetSpecialOrderList;
import com.pelvonix.smp.net.response.SpecialResponse;

class OrderListCallback extends SpecialBaseCallBack<ResBodyGetSpecialOrderList> {

	final SpecialOrderBusiness business;
	final OrderListListener callback;

	OrderListCallback(SpecialOrderBusiness business, OrderListListener callback) {
		this.business = business;
		this.callback = callback;
	}

	@Override
	protected void resPonseOk(retrofit2.Response<SpecialResponse<ResBodyGetSpecialOrderList>> response) {
		// Success pairs true and the body's orders with a null error; failure pairs false and null
		// with the error, so the boolean decides which argument is meaningful.
		callback.onOrdersLoaded(true, response.body().getBody().getOrders(), null);
	}

	@Override
	protected void responseError(NetError netError) {
		callback.onOrdersLoaded(false, null, netError);
	}
}
