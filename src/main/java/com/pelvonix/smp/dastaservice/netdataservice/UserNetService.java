/*
 * Sends the get-check-code request through the shared NetApi service client and turns a successful
 * answer into an event bus message. The call is enqueued asynchronously. On response, the
 * inherited handling runs first and sets iscusees, then a UserEventbus tagged getCheckCode and
 * netsucess is posted. Failures and empty bodies become network error events in the inherited
 * callback.
 */
package com.pelvonix.smp.dastaservice.netdataservice;

import com.pelvonix.smp.dastaservice.netdataservice.callback.BaseCallback;
import com.pelvonix.smp.eventbus.EventBusUtils;
import com.pelvonix.smp.eventbus.UserEventbus;
import com.pelvonix.smp.net.NetApi;
import com.pelvonix.smp.net.Request.NetRequest;
import com.pelvonix.smp.net.Request.NetResponse;
import com.pelvonix.smp.net.Request.requestbody.ReqBodyGetCheckCode;
import com.pelvonix.smp.net.Request.responsebody.ResBodyEmpty;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 用户中心
 */
public class UserNetService {

  public void getCheckCode(NetRequest<ReqBodyGetCheckCode> getCheckCodeNetRequest){
      Call<NetResponse<ResBodyEmpty>> getCheckCodeCall=NetApi.getInstanse()
              .getmApiClinetService()
              .getCheckCode(getCheckCodeNetRequest);
               getCheckCodeCall.enqueue(new BaseCallback<ResBodyEmpty>(){

                   @Override
                   public void onResponse(Response<NetResponse<ResBodyEmpty>> response, Retrofit retrofit) {
                       // Must run first, because it sets iscusees, which the next check reads.
                       super.onResponse(response, retrofit);
                       if (iscusees){
                           UserEventbus userEventbus=new UserEventbus();
                           userEventbus.setInterfaceType(UserEventbus.InterfaceType.getCheckCode).
                                   setEventType(EventBusUtils.EventType.netsucess).post();
                       }
                   }
               });

  }
}
