/*
 * Reports the fetch-car request to FetchCarListener as a single NetError: code "200" on success
 * and the base class's error otherwise. The content of the response body is never read.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.car.FetchCarListener;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponsBody;
import com.pelvonix.smp.net.NetResponse;

import retrofit2.Response;

class FetchCarCallback extends BaseCallback<NetResponsBody>
{

   final CarBusiness business;

   final FetchCarListener listener;

   FetchCarCallback(CarBusiness business, FetchCarListener listener)
   {
      this.business = business;
      this.listener = listener;
   }

   @Override
   protected void resPonseOk(Response<NetResponse<NetResponsBody>> response)
   {
      // No data is passed, so listeners tell success from failure by the code alone.
      listener.onGetCarResult(new NetError("200", "取车成功"));
   }

   @Override
   protected void responseError(NetError customError)
   {
      listener.onGetCarResult(customError);
   }
}
