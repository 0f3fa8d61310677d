/*
 * Delivers the rental amount from a price-calculation request to the order selector view as a
 * string.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.OrderSelecterView;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.ResBodyCalcrental;

class CalcRentalCallback extends BaseCallback<ResBodyCalcrental>{
	
	final VehicleBusiness business;
	final OrderSelecterView callback;

	CalcRentalCallback(VehicleBusiness business, OrderSelecterView callback) {
		this.business = business;
		this.callback = callback;
	}

	@Override
	protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyCalcrental>> response) {
		// The amount is forwarded as the server's string without parsing, so any formatting is
		// left to the view.
		String momey = response.body().getBody().getAmount();
		this.callback.onPriceLoaded(momey);
	}

	@Override
	protected void responseError(NetError netError) {
		// A null price is the only failure signal; the NetError is not passed on, so the view
		// cannot tell which error occurred.
		this.callback.onPriceLoaded((String)null);
	}

}
