/*
 * Turns the runtime-info response into a CarRunTimeListener call. On success it passes a "200"
 * NetError with the data object from the body; on failure it passes the error with null data. It
 * serves both single fetches and every polling cycle.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.car.CarRunTimeListener;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.response.ResBodyGetCarRunTimeInfo;

import retrofit2.Response;

class CarRunTimeCallback extends BaseCallback<ResBodyGetCarRunTimeInfo>
{

   final CarBusiness business;

   final CarRunTimeListener listener;

   CarRunTimeCallback(CarBusiness business, CarRunTimeListener listener)
   {
      this.business = business;
      this.listener = listener;
   }

   @Override
   protected void resPonseOk(Response<NetResponse<ResBodyGetCarRunTimeInfo>> response)
   {
      // While polling runs, this fires once per five-second cycle, so the listener gets repeated
      // calls.
      listener.onRunTimeInfoLoaded(new NetError("200", "成功"), response
         .body().getBody().getData());
   }

   @Override
   protected void responseError(NetError customError)
   {
      listener.onRunTimeInfoLoaded(customError, null);
   }
}
