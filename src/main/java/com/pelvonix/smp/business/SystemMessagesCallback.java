/*
 * Forwards a page of system messages from MessageBusiness.loadSystemMessagesPage to its
 * MsgListCallback and pairs the list with a NetError in every case.
 */
package com.pelvonix.smp.business;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.listener.message.MsgListCallback;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.ResBodyGetMsg;

class SystemMessagesCallback extends BaseCallback<ResBodyGetMsg> {

    final MessageBusiness business;
    final MsgListCallback callback;

    SystemMessagesCallback(MessageBusiness messagebusiness, MsgListCallback msglistcallback1)
    {
        business = messagebusiness;
        callback = msglistcallback1;
    }


    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyGetMsg>> y)
    {
        // Success uses code "200" as its marker and, unlike the activity-message callback, logs
        // nothing.
        callback.onListResult(y.body().getBody().getList(), new NetError("200", "成功"));
    }

    @Override
    protected void responseError(NetError neterror)
    {
        if (App.DEBUG) {
            Log.e("MessageBusiness", (new StringBuilder()).append("responseError() return ").append(neterror.toString()).toString());
        }
        // On failure the list is null and the error is the one from the network layer.
        callback.onListResult(null, neterror);
    }
}
