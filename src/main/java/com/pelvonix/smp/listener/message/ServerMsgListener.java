/*
 * Callback that delivers the latest ServerMsg together with any NetError.
 */
package com.pelvonix.smp.listener.message;

import com.pelvonix.smp.mode.ServerMsg;
import com.pelvonix.smp.net.NetError;

/** 最新消息回调 */
public interface ServerMsgListener {
    void onLatestMessage(ServerMsg msg, NetError error);
}
