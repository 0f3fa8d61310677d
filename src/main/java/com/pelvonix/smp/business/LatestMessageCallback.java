/*
 * Passes the newest server message of a requested type back to the ServerMsgListener supplied to
 * MessageBusiness.loadLatestMessage, which returns early when that listener is null.
 */
package com.pelvonix.smp.business;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.listener.message.ServerMsgListener;
import com.pelvonix.smp.mode.ServerMsg;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.message.ResBodyGetLatestMsg;

class LatestMessageCallback extends BaseCallback<ResBodyGetLatestMsg> {
    final MessageBusiness business;
    final ServerMsgListener callback;

    LatestMessageCallback(MessageBusiness messagebusiness, ServerMsgListener serverMsgListener)
    {
        business = messagebusiness;
        callback = serverMsgListener;
    }


    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyGetLatestMsg>> y)
    {
        ServerMsg serverMsg = y.body().getBody().getResult();
        // A successful response whose result is null triggers no callback at all, so the listener
        // hears nothing in that case.
        if (serverMsg != null) {
            callback.onLatestMessage(serverMsg, null);
        }
    }

    @Override
    protected void responseError(NetError neterror)
    {
        if (App.DEBUG) {
            Log.e("MessageBusiness", (new StringBuilder()).append("responseError() ").append(neterror.toString()).toString());
        }
        // Failure reports a null message with the error.
        callback.onLatestMessage(null, neterror);
    }
}
