/*
 * Callback with the ServerMsg that was stored and a boolean result.
 */
package com.pelvonix.smp.listener.message;

import com.pelvonix.smp.mode.ServerMsg;

/** 消息存储回调 */
public interface MsgListListener {
    void onMessageSaved(ServerMsg msg, boolean result);
}
