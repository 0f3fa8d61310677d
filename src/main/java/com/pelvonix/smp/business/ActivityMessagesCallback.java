/*
 * Receives the activity-message list response and forwards it to the MsgListCallback given to
 * MessageBusiness.loadPushMessages: the body's list on success or null on failure, paired in both
 * cases with a NetError.
 */
package com.pelvonix.smp.business;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.listener.message.MsgListCallback;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.ResBodyGetMsg;

class ActivityMessagesCallback extends BaseCallback<ResBodyGetMsg> {
    final MessageBusiness business;
    final MsgListCallback callback;

    ActivityMessagesCallback(MessageBusiness messagebusiness, MsgListCallback msglistcallback1)
    {
        business = messagebusiness;
        callback = msglistcallback1;
    }


    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyGetMsg>> y)
    {
        if (App.DEBUG) {
            Log.e("MessageBusiness", (new StringBuilder()).append("resPonseOk() return ").append(y.body().getBody().getList().size()).toString());
        }
        // Success is signalled with a NetError carrying code "200" rather than null, so listeners
        // must check the code, not whether the error is null.
        callback.onListResult(y.body().getBody().getList(), new NetError("200", "成功"));
    }

    @Override
    protected void responseError(NetError neterror)
    {
        if (App.DEBUG) {
            Log.e("MessageBusiness", (new StringBuilder()).append("responseError() return ").append(neterror.toString()).toString());
        }
        callback.onListResult(null, neterror);
    }
}
