/*
 * Common Retrofit callback that checks the response header and records success for subclasses in
 * the protected iscusees flag.
 */
package com.pelvonix.smp.dastaservice.netdataservice.callback;

import com.pelvonix.smp.error.NetFildError;
import com.pelvonix.smp.eventbus.NetWrokErrorEventBus;
import com.pelvonix.smp.net.Request.NetResponse;
import com.pelvonix.smp.net.Request.responsebody.ResBodyBase;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 *
 * 请求回调 统一处理业务
 *
 */
public class HaderCallbakc<T extends  ResBodyBase> implements Callback<NetResponse<T>> {
    protected boolean iscusees=false;
    @Override
    public void onResponse(Response<NetResponse<T>> response, Retrofit retrofit) {
        NetResponse<T> body = response.body();
        // A missing body or header, like a transport failure in onFailure, posts a
        // NetWrokErrorEventBus carrying a NetFildError and leaves iscusees unchanged.
        if (body == null || body.getHeader() == null) {
            new NetWrokErrorEventBus<NetFildError>().setData(new NetFildError()).post();
            return;
        }
        int errCode = body.getHeader().getErrorcode() ;
        // Only header error code 1000 sets iscusees; any other code leaves the flag as it was and
        // posts nothing.
        switch (errCode) {
            case 1000://服务器返回成功
                iscusees=true;
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(Throwable t) {
        new NetWrokErrorEventBus<NetFildError>().setData(new NetFildError()).post();
    }
}
