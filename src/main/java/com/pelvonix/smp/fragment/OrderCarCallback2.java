/*
 * Handles the car lookup that OrderClickListener starts. A loaded car triggers a fresh order-list
 * load, whose result goes to MyOrdersCallback. An order error sends the "orderdata_chage"
 * broadcast.
 */
package com.pelvonix.smp.fragment;

import android.content.Intent;

import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.service.order.EmptyOrderCallback;
import com.pelvonix.smp.service.order.OrderServiceImpl;

class OrderCarCallback2 extends EmptyOrderCallback {
    final OrderClickListener parent;

    OrderCarCallback2(OrderClickListener orderClickListener) {
        this.parent = orderClickListener;
    }

    @Override
    public void onCarLoaded(OrderCar orderCar) {
        OrderServiceImpl orderService = new OrderServiceImpl();
        orderService.setListener(new MyOrdersCallback(this));
        orderService.refreshMyOrders("");
    }

    @Override
    public void onOrderError(int feedback, String reason) {
        super.onOrderError(feedback, reason);
        // The fragment may be detached when the error arrives; then getActivity() is null and no
        // broadcast is sent.
        if (this.parent.fragment.getActivity() != null) {
            this.parent.fragment.getActivity().sendBroadcast(new Intent("orderdata_chage"));
        }
    }

}
