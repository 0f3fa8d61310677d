/*
 * Passes the vehicle list from a StationBusiness2.getCanUseVehicleList reply to the listener with
 * a "200" code. On failure it passes the failure's error with a null list and logs it in debug
 * builds.
 */
package com.pelvonix.smp.business;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.listener.station.OfficialCarCallback;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.response.ResBodyGetCanUseVehicle;

/**
 * 获取大于等于使用用户等级的车辆列表的回调
 *
 */
class CanUseVehicleCallback extends BaseCallback<ResBodyGetCanUseVehicle> {
    final StationBusiness2 business;
    final OfficialCarCallback callback;

    CanUseVehicleCallback(StationBusiness2 business, OfficialCarCallback callback) {
        this.business = business;
        this.callback = callback;
    }

    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyGetCanUseVehicle>> response) {
        // No null check is made here because getCanUseVehicleList returns before creating this
        // callback when its listener is null.
        callback.onCarsLoaded(new NetError("200", "成功"), response.body().getBody().getList());
    }

    @Override
    protected void responseError(NetError error) {
        if (App.DEBUG) {
            Log.e("StationBusiness", "responseError() return " + error.toString());
        }
        callback.onCarsLoaded(error, null);
    }
}
