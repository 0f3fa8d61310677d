/*
 * Turns pull gestures into bill requests: pulling down resets page to 1 and reloads it, while
 * pulling up advances page and loads the next one; SurplusBillCallback lowers page again if that
 * load fails.
 */
package com.pelvonix.smp.activity;

import android.widget.ListView;

import taldabex.widget.refreshable.PullToRefreshBase;

class SurplusBillRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final UserAccount_SurplusBill_Activity activity;

  SurplusBillRefreshListener(final UserAccount_SurplusBill_Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // 刷新数据加载第一页
    activity.page = 1;
    activity.billRequest.loadPage(activity.page);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // 刷新数据加载下一页(+1)
    activity.page++;
    activity.billRequest.loadPage(activity.page);
  }
}
