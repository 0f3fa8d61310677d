/*
 * Passes the nearby-vehicles response to NearbyVehicleListener. On success it sends the vehicle
 * list with a null error; on failure it sends a null list with the error. SpecialBusiness creates
 * one of these for each query.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.NearbyVehicleListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.base.SpecialBaseCallBack;
import com.pelvonix.smp.net.response.ResBodyNearbyVehicle;
import com.pelvonix.smp.net.response.SpecialResponse;

import retrofit2.Response;

class NearbyVehicleCallback extends SpecialBaseCallBack<ResBodyNearbyVehicle> {

    final SpecialBusiness business;

    final NearbyVehicleListener listener;

    NearbyVehicleCallback(SpecialBusiness business, NearbyVehicleListener listener) {
        this.business = business;
        this.listener = listener;
    }

    @Override
    protected void resPonseOk(Response<SpecialResponse<ResBodyNearbyVehicle>> response) {
        // The data comes first and the error second, the reverse of the CarBusiness callbacks,
        // which put the NetError first.
        listener.onVehiclesLoaded(response.body().getBody().getVehicles(), null);
    }

    @Override
    protected void responseError(NetError customError) {
        listener.onVehiclesLoaded(null, customError);
    }
}
