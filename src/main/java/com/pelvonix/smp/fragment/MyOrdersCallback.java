/*
 * Ends the confirm chain that OrderClickListener starts. Once the order list loads, it reaches the
 * DriverFragment through OrderCarCallback2 and OrderClickListener and refreshes the order status.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.service.order.OrderListHandler;

import java.util.List;

class MyOrdersCallback extends OrderListHandler {
    final OrderCarCallback2 parent;

    MyOrdersCallback(OrderCarCallback2 orderCarCallback2) {
        this.parent = orderCarCallback2;
    }

    @Override
    public void onMyOrdersLoaded(final List<MyOrderBody.Orders> list) {
        super.onMyOrdersLoaded(list);
        this.parent.parent.fragment.refreshOrderStatus();
    }

}
