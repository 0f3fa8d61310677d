package com.pelvonix.smp.activity;

import android.app.Activity;
import android.view.View;

import com.pelvonix.smp.entity.AccountSurplusBill;
import com.pelvonix.smp.net.NetInfo;
import com.pelvonix.smp.service.UserCenterView;

import java.util.List;

/**
 * Applies one loaded page of balance bills: it ends the pull refresh, replaces the list on page 1
 * or appends otherwise, rolls the page back on failure, then refreshes the adapter and switches
 * between the empty view and the list.
 */
class SurplusBillCallback extends UserCenterView {
  final UserAccount_SurplusBill_Activity activity;

  SurplusBillCallback(final UserAccount_SurplusBill_Activity activity, Activity context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onSurplusBillsLoaded(NetInfo netInfo, List<AccountSurplusBill> bills) {
    super.onSurplusBillsLoaded(netInfo, bills);
    activity.listView.onRefreshComplete();
    if (netInfo.isOK()) {
      if (activity.page == 1) {
        activity.bills.clear();
        activity.bills.addAll(bills);
      } else {
        activity.bills.addAll(bills);
      }
    } else {
      // Rolling back keeps page on the last page loaded, so the next pull-up asks for the failed
      // page again; for example, if page 3 fails, page becomes 2 and the next pull-up requests 3.
      activity.page--;
    }
    activity.billAdapter.notifyDataSetChanged();
    // Visibility is decided from the adapter count after the update, so a failed page 1 load with
    // existing rows keeps the list shown.
    if (activity.billAdapter.getCount() == 0) {
      activity.emptyView.setVisibility(View.VISIBLE);
      activity.listView.setVisibility(View.GONE);
    } else {
      activity.emptyView.setVisibility(View.GONE);
      activity.listView.setVisibility(View.VISIBLE);
    }
  }
}
