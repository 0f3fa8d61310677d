/*
 * Drives paging for DepositBill_Activity's pull-to-refresh list. Pulling down resets page to 1 and
 * pulling up increments it, and both then request that page from the activity's service. Because
 * page is changed before the request, a reader of page can tell a fresh load from an append.
 */
package com.pelvonix.smp.activity;

import android.widget.ListView;

import taldabex.widget.refreshable.PullToRefreshBase;

class DepositBillRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DepositBill_Activity activity;

    DepositBillRefreshListener(DepositBill_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
        activity.service.loadDepositBills(activity.page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page++;
        activity.service.loadDepositBills(activity.page);
    }
}
