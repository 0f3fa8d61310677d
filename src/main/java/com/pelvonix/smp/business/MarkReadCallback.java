/*
 * Completes MessageBusiness.markMessageRead by telling the MsgItemCallback whether the server
 * accepted the read mark.
 */
package com.pelvonix.smp.business;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.listener.message.MsgItemCallback;
import com.pelvonix.smp.mode.PushMsg;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponsBody;
import com.pelvonix.smp.net.NetResponse;

class MarkReadCallback extends BaseCallback<NetResponsBody> {
    final MessageBusiness business;
    final MsgItemCallback callback;
    /**
     * Kept from the call site because the response body is not read; it is what the listener
     * receives on success.
     */
    final PushMsg message;

    MarkReadCallback(MessageBusiness messagebusiness, MsgItemCallback msgitemcallback1, PushMsg pushmsg)
    {
        business = messagebusiness;
        callback = msgitemcallback1;
        message = pushmsg;
    }


    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<NetResponsBody>> y)
    {
        // Success hands back the same message with a NetError of code "200"; failure below hands
        // back null.
        callback.onItemResult(message, new NetError("200", "成功"));
    }

    @Override
    protected void responseError(NetError neterror)
    {
        if (App.DEBUG) {
            Log.e("MessageBusiness", (new StringBuilder()).append("responseError() return ").append(neterror.toString()).toString());
        }
        callback.onItemResult(null, neterror);
    }
}
