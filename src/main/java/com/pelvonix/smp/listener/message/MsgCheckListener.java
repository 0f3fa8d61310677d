/*
 * Callback that hands back the ServerMsg that was checked, plus a boolean.
 */
package com.pelvonix.smp.listener.message;

import com.pelvonix.smp.mode.ServerMsg;

/** 消息存储检查回调，result 为消息是否未读 */
public interface MsgCheckListener {
    void onMessageChecked(ServerMsg msg, boolean result);
}
