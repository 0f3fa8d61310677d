/*
 * Callback with the ServerMsg concerned and the boolean outcome of marking it.
 */
package com.pelvonix.smp.listener.message;

import com.pelvonix.smp.mode.ServerMsg;

/** 本地消息标为已读的回调 */
public interface MessageDetailCallback {
    void onMarkedRead(ServerMsg msg, boolean result);
}
