/*
 * Applies a page of deposit bills to DepositBill_Activity. Page 1 replaces the list and later
 * pages are appended; the adapter count then decides whether the empty-state layout or the list
 * view is shown. On a failed load, rows already shown stay visible and the page counter steps
 * back, so the next pull-up asks for the same page again. The refresh indicator is closed in every
 * case.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.pelvonix.smp.App;
import com.pelvonix.smp.entity.DepositBillList;
import com.pelvonix.smp.net.NetInfo;
import com.pelvonix.smp.service.UserCenterView;

import java.util.List;

/**
 * 押金账单列表回调
 */
class DepositBillCallback extends UserCenterView {
    final DepositBill_Activity activity;

    DepositBillCallback(DepositBill_Activity activity, Activity activity1) {
        super(activity1);
        this.activity = activity;
    }

    @Override
    public void onDepositBillsLoaded(NetInfo netInfo, List<DepositBillList> depositBillLists) {
        if (netInfo.isOK()) {
            // Example: a pull-down sets page to 1, so old bills are cleared first, while a pull-up
            // to page 3 just adds the new rows after pages 1 and 2.
            if (activity.page == 1) {
                activity.bills.clear();
                activity.bills.addAll(depositBillLists);
            } else {
                activity.bills.addAll(depositBillLists);
            }
            if (App.DEBUG) Log.e("DepositBill_Activity", "getDepositBillList() return " + activity.bills.toString());
            activity.adapter.notifyDataSetChanged();
            if (activity.adapter.getCount() == 0) {
                activity.noBillLayout.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            } else {
                activity.noBillLayout.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity.adapter.getCount() == 0) {
                activity.noBillLayout.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            }
            activity.page--;
        }
        activity.listView.onRefreshComplete();
    }
}
