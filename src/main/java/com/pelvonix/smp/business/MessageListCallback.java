/*
 * Handles a paged server-message list response for one message type. It first records the fetch
 * time for that type, then gives the row count and results to the NotReadMsgListener.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.listener.message.NotReadMsgListener;
import com.pelvonix.smp.mode.PushMsg;
import com.pelvonix.smp.mode.ServerMsg;
import com.pelvonix.smp.net.BaseCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.NetResponse;
import com.pelvonix.smp.net.request.responsebody.message.ResBodyGetMsgList;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.PrefsUtil;

import java.util.List;

class MessageListCallback extends BaseCallback<ResBodyGetMsgList> {

    final MessageBusiness business;
    final String type;
    final NotReadMsgListener callback;

    MessageListCallback(MessageBusiness messagebusiness, String s, NotReadMsgListener notreadmsglistener)
    {
        business = messagebusiness;
        type = s;
        callback = notreadmsglistener;
    }


    @Override
    protected void resPonseOk(retrofit2.Response<NetResponse<ResBodyGetMsgList>> y)
    {
        // The stored time is what MessageBusiness.loadServerMessages sends as lastUpdateTime on
        // the next request for the same type; a type matching none of the three keeps no
        // timestamp.
        String curTime = DateUtil2.getCurrentDateTimeString();
        if (PushMsg.MessageType.SYSTEM_MESSAGE.getValue().equals(type)) {
            PrefsUtil.putString("get_system_msgs_last_time", curTime);
        } else if (PushMsg.MessageType.ACTIVITY_MESSAGE.getValue().equals(type)) {
            PrefsUtil.putString("get_activity_msgs_last_time", curTime);
        } else if (PushMsg.MessageType.PERSONAL_MESSAGE.getValue().equals(type)) {
            PrefsUtil.putString("get_personal_msgs_last_time", curTime);
        }
        List<ServerMsg> list = y.body().getBody().getResults();
        // num_rows is taken from the body as sent, not computed from the list.
        int num = y.body().getBody().getNum_rows();
        callback.onGetMsgList(num, list, null);
    }

    @Override
    protected void responseError(NetError neterror)
    {
        // Failure reports zero rows and no list, and leaves the stored timestamp unchanged.
        callback.onGetMsgList(0, null, neterror);
    }
}
