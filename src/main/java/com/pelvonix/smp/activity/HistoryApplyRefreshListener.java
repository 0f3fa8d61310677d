/*
 * Pull-to-refresh paging for HistoryApplyListActivity. Pulling down restarts at page 1 and pulling
 * up moves to the next page. Both then ask applyService for all applies on that page, passing the
 * activity to receive the result.
 */
package com.pelvonix.smp.activity;

import android.widget.ListView;

import taldabex.widget.refreshable.PullToRefreshBase;

class HistoryApplyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final HistoryApplyListActivity activity;

    HistoryApplyRefreshListener(HistoryApplyListActivity historyApplyListActivity) {
        activity = historyApplyListActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex = 1;
        activity.applyService.getAllApplyList(activity.pageIndex, activity);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances before the request. onApplyListLoaded rolls pageIndex back if the load fails.
        activity.pageIndex = activity.pageIndex + 1;
        activity.applyService.getAllApplyList(activity.pageIndex, activity);
    }
}
