package com.pelvonix.smp.fragment;

import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.service.order.OrderListHandler;

import java.util.List;

/**
 * After the stored order state has been synced from the order list, the map switches to that
 * state.
 */
class MyOrdersHandler extends OrderListHandler {
    final RentedCarEntranceFragment fragment;

    MyOrdersHandler(RentedCarEntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMyOrdersLoaded(List<MyOrderBody.Orders> orders) {
        super.onMyOrdersLoaded(orders);
        fragment.updateOrderState(fragment.loadOrderState());
    }
}
