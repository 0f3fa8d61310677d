/*
 * Callback that reports, for a message type string, whether unread messages exist.
 */
package com.pelvonix.smp.listener.message;

/** 未读消息检查回调 */
public interface SystemCodeListener {
    void onUnreadChecked(String type, boolean hasUnread);
}
