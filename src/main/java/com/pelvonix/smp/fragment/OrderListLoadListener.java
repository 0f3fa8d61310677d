package com.pelvonix.smp.fragment;

import android.view.View;

import com.pelvonix.smp.entity.MyOrderBody;

import java.util.List;

/**
 * Page 1 replaces the shown orders, later pages append. The empty-list background shows when no
 * order is left.
 */
class OrderListLoadListener implements MyOrderPresenter.MyOrderListener {
    final OrderList_fragment fragment;

    OrderListLoadListener(OrderList_fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrdersLoaded(List<MyOrderBody.Orders> list) {
        fragment.listView.onRefreshComplete();
        if (fragment.page == 1) fragment.orders.clear();
        if (list != null) fragment.orders.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        fragment.noDataLayout.setVisibility(fragment.orders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadFailed() {
        fragment.listView.onRefreshComplete();
        // The failed page is asked for again by the next pull-up.
        if (fragment.page > 1) fragment.page--;
    }
}
