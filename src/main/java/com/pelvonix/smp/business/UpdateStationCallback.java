/*
 * Handles a station refresh reply: stores the current client time as the last update time, then
 * passes the stations to the listener when one is set.
 */
package com.pelvonix.smp.business;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.listener.station.UpdateStationListener;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.station.ResBodyUpdateStationInfo;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.PrefsUtil;

import java.util.List;

class UpdateStationCallback extends BaseCallback<ResBodyUpdateStationInfo> {

	final StationBusiness business;
	final UpdateStationListener callback;

	UpdateStationCallback(StationBusiness business, UpdateStationListener callback) {
		this.business = business;
		this.callback = callback;
	}

	@Override
	protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyUpdateStationInfo>> response) {
		List<StationInfo> station = response.body().getBody().getStation();

		// The stored stamp is the client clock at reply time, not a server value. It is written
		// before the listener runs and even when the listener is null.
		PrefsUtil.putString("station_uptatetime",
				DateUtil2.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
		if (callback != null) {
			// The listener gets the stations with a null error; on failure it is not called at
			// all.
			callback.onStationsUpdated(station, null);
		}
		if (App.debug) {
		}
	}

	@Override
	protected void responseError(NetError netError) {
		// Errors are only logged, in debug builds; the stored update time is left unchanged, so
		// the next refresh sends the old time again.
		if (App.debug) {
			Log.e(business.tag, "responseError() return " + netError.toString());
		}
	}
}
