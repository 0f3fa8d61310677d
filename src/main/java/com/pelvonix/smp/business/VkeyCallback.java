/*
 * Handles the VKey response for CarBusiness.fetchVkey. On success it first passes the key to the
 * listener with a "200" NetError, then stores it as JSON in CacheManager2, so later fetchVkey
 * calls for the same key suffix skip the network. On failure only the error is passed and nothing
 * is cached.
 */
package com.pelvonix.smp.business;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.entity.Vkey;
import com.pelvonix.smp.listener.car.RunTimeCallback;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.response.ResBodyGetVKey;

import retrofit2.Response;

class VkeyCallback extends BaseCallback<ResBodyGetVKey>
{

   final CarBusiness business;

   final RunTimeCallback listener;

   final Context context;

   /**
    * Receives fetchVkey's type argument, not its carId, and the cache key is "VKEY" plus this
    * value.
    */
   final int carId;

   VkeyCallback(CarBusiness business, RunTimeCallback listener,
                Context context, int carId)
   {
      this.business = business;
      this.listener = listener;
      this.context = context;
      this.carId = carId;
   }

   @Override
   protected void resPonseOk(Response<NetResponse<ResBodyGetVKey>> response)
   {
      // The listener is told before the key is cached, so an exception thrown by the listener
      // leaves the key unstored.
      listener.onVKeyResult(new NetError("200", "成功获取VKey"), response
         .body().getBody().getData());

      Vkey object = response.body().getBody()
                                   .getData();

      // Gson writes the same Vkey object that fetchVkey later reads back with Gson, so cached and
      // fetched keys have the same shape.
      String cacheVkey = new Gson().toJson(object);
      CacheManager2.getInstance(context).putString("VKEY" + carId, cacheVkey);
   }

   @Override
   protected void responseError(NetError customError)
   {
      listener.onVKeyResult(customError, null);
   }
}
