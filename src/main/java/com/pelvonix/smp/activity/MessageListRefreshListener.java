/*
 * Connects the list's two pull gestures to the message manager. Pulling down calls
 * loadServerMessages with 50 for the current type. Pulling up moves to the next page and queries
 * local storage for it, 10 per page. Both results come back to the activity, which is passed as
 * the callback.
 */
package com.pelvonix.smp.activity;

import android.widget.ListView;

import taldabex.widget.refreshable.PullToRefreshBase;

class MessageListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MessageListActivity messageListActivity;
    MessageListRefreshListener(MessageListActivity activity) {
        messageListActivity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        messageListActivity.msgManager.loadServerMessages(50, messageListActivity.msgType, messageListActivity);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNo advances before the query, for example from 1 to 2. The pull-down path here never
        // resets it.
        messageListActivity.pageNo++;
        messageListActivity.msgManager.queryLocalMessages(messageListActivity, messageListActivity.msgType, messageListActivity.pageNo, 10, 2, messageListActivity);
    }
}
