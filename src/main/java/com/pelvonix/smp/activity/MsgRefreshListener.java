/*
 * Pages the message screen through its adapter. Pulling down resets to page 1 and reloads it.
 * Pulling up requests the next page and keeps whatever page number loadPage returns.
 */
package com.pelvonix.smp.activity;

import android.widget.ListView;

import taldabex.widget.refreshable.PullToRefreshBase;

class MsgRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MsgActivity activity;
    MsgRefreshListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.initialPage = 1;
        activity.adapter.loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.initialPage++;
        // The returned value overwrites the increment, so the adapter decides which page number
        // the next pull starts from.
        activity.initialPage = activity.adapter.loadPage(activity.initialPage);
    }
}
