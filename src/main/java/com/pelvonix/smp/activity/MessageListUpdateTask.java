/*
 * Applies a loaded batch of messages to the message list screen. It is written as a Runnable so it
 * can be run on the UI thread. It first ends the refresh animation. A null batch is reported as no
 * more messages. Otherwise the batch replaces or extends the activity's list, the adapter is
 * notified, and the screen switches between the list and the empty-state layout.
 */
package com.pelvonix.smp.activity;

import android.util.Log;
import android.view.View;

import com.pelvonix.smp.App;
import com.pelvonix.smp.mode.ServerMsg;
import com.pelvonix.smp.util.ToastUtil;

import java.util.Iterator;
import java.util.List;

class MessageListUpdateTask implements Runnable {
    final MessageListActivity messageListActivity;
    /**
     * An untyped list; its entries are cast to ServerMsg only for debug logging.
     */
    final List msgList;
    final int refreshMode;
    MessageListUpdateTask(MessageListActivity activity, List msgList, int refreshMode) {
        messageListActivity = activity;
        this.msgList = msgList;
        this.refreshMode = refreshMode;
    }

    @Override
    public void run() {
        // Runs before the null check, so the refresh indicator stops even when there is no batch.
        messageListActivity.mLvMessage.onRefreshComplete();
        if (msgList == null) {
            ToastUtil.show("暂无更多消息");
        } else {
            if (App.isDebug) {
                Log.e("MessageListActivity", "onGetMsgFromDB() msgList size is " + msgList.size());
                Iterator iterator = msgList.iterator();
                while (iterator.hasNext()) {
                    Log.e("MessageListActivity", "onGetMsgFromDB() msg is " + (ServerMsg) iterator.next());
                }
            }
            // 1 replaces the list, 2 appends to it
            if (refreshMode == 1) {
                messageListActivity.msgList.clear();
                messageListActivity.msgList.addAll(msgList);
            } else if (refreshMode == 2) {
                messageListActivity.msgList.addAll(msgList);
            }
            // A refreshMode other than 1 or 2 leaves the list unchanged, but the adapter is still
            // notified and the visibility is still updated.
            messageListActivity.adapter.notifyDataSetChanged();
            // Visibility follows the combined list, not the batch. An empty batch appended to
            // existing rows keeps the list visible, while mode 1 with an empty batch shows the
            // empty-state layout.
            if (messageListActivity.msgList.size() == 0) {
                messageListActivity.mRLNoData.setVisibility(View.VISIBLE);
                messageListActivity.mLvMessage.setVisibility(View.GONE);
            } else {
                messageListActivity.mRLNoData.setVisibility(View.GONE);
                messageListActivity.mLvMessage.setVisibility(View.VISIBLE);
            }
        }
    }
}
