/*
 * Relays order-list results from the order service to the presenter's listener after the base
 * callback has run. Both methods read the listener at call time and skip it when it is null, so
 * results that arrive after the listener is cleared are dropped.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.service.order.EmptyOrderCallback;

import java.util.List;

class MyOrderLoadCallback extends EmptyOrderCallback {
    final MyOrderPresenter presenter;

    MyOrderLoadCallback( final MyOrderPresenter myOrderPresenter ) {
        this.presenter = myOrderPresenter;
    }

    @Override
    public void onMyOrdersLoaded(List<MyOrderBody.Orders> list) {
        super.onMyOrdersLoaded(list);
        if (presenter.listener != null) {
            presenter.listener.onOrdersLoaded(list);
        }
    }

    @Override
    public void onMessage(String s) {
        super.onMessage(s);
        if (presenter.listener != null) {
            presenter.listener.onLoadFailed();
        }
    }
}
