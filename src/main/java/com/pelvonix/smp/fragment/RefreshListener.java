/*
 * Pull-to-refresh listener that pages the order-list fragment: it sets the fragment's page counter
 * and asks the fragment's presenter to load that page.
 */
package com.pelvonix.smp.fragment;

import android.widget.ListView;

import taldabex.widget.refreshable.PullToRefreshBase;

/**
 * 下拉刷新第一页, 上拉加载下一页
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OrderList_fragment fragment;

    RefreshListener(OrderList_fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 1;
        fragment.presenter.loadOrders(fragment.page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The pre-increment loads the next page: with page 3, page 4 is requested and page becomes
        // 4.
        fragment.presenter.loadOrders(++fragment.page);
    }
}
