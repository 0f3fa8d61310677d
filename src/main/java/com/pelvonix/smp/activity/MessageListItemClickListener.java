/*
 * Handles a tap on a message row. It marks the message read through the activity's message
 * manager, with the activity as the detail callback. When the message carries a non-empty URL, it
 * also opens that URL in a web view with a message-detail title.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pelvonix.smp.listener.message.MessageDetailCallback;
import com.pelvonix.smp.mode.ServerMsg;
import com.pelvonix.smp.service.ActivityNavigator;

class MessageListItemClickListener implements AdapterView.OnItemClickListener {
    final MessageListActivity messageListActivity;
    MessageListItemClickListener(MessageListActivity activity) {
        messageListActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by one: position 1 maps to msgList index 0, and the row at position
        // 0 is not part of msgList.
        ServerMsg msg = messageListActivity.msgList.get(position - 1);
        messageListActivity.msgManager.markRead((Context) messageListActivity, msg, (MessageDetailCallback) messageListActivity);
        if (!TextUtils.isEmpty(msg.getUrl())) {
            new ActivityNavigator().openWebView(messageListActivity, "消息详情", msg.getUrl());
        }
    }
}
