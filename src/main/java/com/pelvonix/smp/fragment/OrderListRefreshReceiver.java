/*
 * Broadcast callback for the order list fragment: after the base onReceived runs, it makes the
 * fragment's presenter fetch orders again, keeping the fragment's page counter in step.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.broadcastreceiver.callback.BroadcastCallback;

class OrderListRefreshReceiver extends BroadcastCallback {
    final OrderList_fragment fragment;

    OrderListRefreshReceiver( final OrderList_fragment orderList_fragment ) {
        this.fragment = orderList_fragment;
    }

    // Reloads the list from the first page
    @Override
    public void onReceived() {
        super.onReceived();
        fragment.page = 1;
        fragment.presenter.loadOrders(fragment.page);
    }
}
