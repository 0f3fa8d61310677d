/*
 * Reports a grant-fee lookup to an ActivityInfoListener, pairing the GrantFee, or null on failure,
 * with a NetError describing the outcome on both paths.
 */
package com.pelvonix.smp.business;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.entity.GrantFee;
import com.pelvonix.smp.listener.ActivityInfoListener;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.ResBodyGetGrantFee;

class GrantFeeCallback extends BaseCallback<ResBodyGetGrantFee> {

	final GrantFeeService listener;
	final ActivityInfoListener callback;

	GrantFeeCallback(GrantFeeService listener,
			ActivityInfoListener callback) {
		this.listener = listener;
		this.callback = callback;
	}

	@Override
	protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyGetGrantFee>> response) {
		GrantFee grantFee =  response.body().getBody().getResult();
		// Success also carries a NetError, code "200", so listeners tell outcomes apart by the
		// code or a null fee, not by a null error.
		callback.onGrantFeeLoaded(grantFee,new NetError("200","成功") );
	}

	@Override
	protected void responseError(NetError netError) {
		// The log line is written only when App.debug is set; the listener is notified either way.
		if (App.debug) {
			Log.e("ActivityBusiness", "responseError() return " + netError.toString());
		}
		callback.onGrantFeeLoaded(null, netError);
	}
}
