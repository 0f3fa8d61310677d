/*
 * Delivers a StationBusiness2.getStationList reply to the listener. On success that is the station
 * list with a "200" code; on failure it is the failure's error with a null list.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.station.OfficialStationCallback;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.response.ResBodyGetStation;

/**
 * 获取车站列表的回调
 *
 */
class StationListCallback extends BaseCallback<ResBodyGetStation> {
    final StationBusiness2 business;
    final OfficialStationCallback callback;

    StationListCallback(StationBusiness2 stationBusiness, OfficialStationCallback callback) {
        this.business = stationBusiness;
        this.callback = callback;
    }

    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyGetStation>> response) {
        // During polling this runs once for each tick that gets a reply, so the listener may
        // receive many updates in a row.
        callback.onStationsLoaded(new NetError("200", "成功"), response.body().getBody().getList());
    }

    @Override
    protected void responseError(NetError error) {
        callback.onStationsLoaded(error, null);
    }
}
