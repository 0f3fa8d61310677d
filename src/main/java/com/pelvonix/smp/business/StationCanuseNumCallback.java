/*
 * Forwards a station's usable-vehicle result, or the error, to StationCanuseNumListener when one
 * is set.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.station.StationCanuseNumListener;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.station.ResBodyStationCanuseNum;

class StationCanuseNumCallback extends BaseCallback<ResBodyStationCanuseNum>{

	final StationBusiness business;
	final StationCanuseNumListener callback;

	StationCanuseNumCallback(StationBusiness business, StationCanuseNumListener callback) {
		this.business = business;
		this.callback = callback;
	}

	@Override
	protected void resPonseOk(
			retrofit2.Response<NetResponse<ResBodyStationCanuseNum>> response) {
		if (callback != null) {
			// Success pairs the body's result with a null error; failure pairs null with the
			// error. A null listener drops the reply on both paths.
			callback.onCanUseNumResult(response.body().getBody()
					.getResult(), null);
		}
	}

	@Override
	protected void responseError(NetError netError) {

		if (callback != null) {
			callback.onCanUseNumResult(null, netError);
		}
	}
}
