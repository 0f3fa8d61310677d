/*
 * Callback with the PushMsg concerned and any NetError.
 */
package com.pelvonix.smp.listener.message;

import com.pelvonix.smp.mode.PushMsg;
import com.pelvonix.smp.net.NetError;

/** 推送消息标为已读的回调 */
public interface MsgItemCallback {
    void onItemResult(PushMsg msg, NetError error);
}
