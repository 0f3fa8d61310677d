/*
 * Delivers the start-page value from the server to an ImageLoadCallback, or null on error, and
 * tolerates a missing callback.
 */
package com.pelvonix.smp.business;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.listener.other.ImageLoadCallback;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.ResBodyStartPage;

class StartPageCallback extends BaseCallback<ResBodyStartPage> {

	StartPageCallback(OtherBusiness business, ImageLoadCallback callback) {
		this.business = business;
		this.callback = callback;
	}

	final OtherBusiness business;
	final ImageLoadCallback callback;

	@Override
	protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyStartPage>> response) {
		// In debug builds the start-page value is logged before delivery.
		if (App.debug)
			Log.d("OrtherBusniess", "resPonseOk() return "
					+ response.body().getBody().getStartpage());

		// A null callback is allowed, and the reply is then dropped.
		if (callback != null) {
			callback.onStartPageLoaded(response.body().getBody().getStartpage());
		}
	}

	@Override
	protected void responseError(NetError netError) {
		if (callback != null) {
			// Null tells the listener no start page is available; the error itself is not passed
			// on.
			callback.onStartPageLoaded(null);
		}
	}
}
