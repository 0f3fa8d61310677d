/*
 * Drives paging of the off-car order list: pulling down resets pageIndex to 1 and requests that
 * page, and pulling up requests the next page. The fragment itself is passed as the receiver of
 * each result.
 */
package com.pelvonix.smp.fragment;

import android.widget.ListView;

import taldabex.widget.refreshable.PullToRefreshBase;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OffCarOrderListFragment fragment;

    OrderListRefreshListener( final OffCarOrderListFragment offCarOrderListFragment ) {
        this.fragment = offCarOrderListFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // For example, after pages 1 to 3 have loaded, a pull-down requests page 1 again and the
        // next pull-up then requests page 2.
        fragment.pageIndex = 1;
        fragment.applyRequester.getMyApplyList(fragment.pageIndex, fragment);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // pageIndex is advanced before the request is made; onApplyListLoaded steps it back on failure.
        fragment.pageIndex = fragment.pageIndex + 1;
        fragment.applyRequester.getMyApplyList(fragment.pageIndex, fragment);
    }
}
