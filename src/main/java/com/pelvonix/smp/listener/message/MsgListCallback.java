/*
 * Callback that delivers a list of PushMsg items and any NetError from the request.
 */
package com.pelvonix.smp.listener.message;

import com.pelvonix.smp.mode.PushMsg;
import com.pelvonix.smp.net.NetError;
import java.util.List;

/** 推送消息列表回调 */
public interface MsgListCallback {
    void onListResult(List<PushMsg> msgs, NetError error);
}
