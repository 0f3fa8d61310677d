/*
 * Receives the user's order list when order creation is refused because an unfinished order
 * exists. It runs the base handling, broadcasts "orderdata_chage", and finishes the selecter
 * screen without creating an order.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;

import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.service.order.OrderListHandler;

import java.util.List;

class OrderSelecterListCallback extends OrderListHandler {
    final OrderSelecterCallback parent;

    OrderSelecterListCallback(OrderSelecterCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onMyOrdersLoaded(List<MyOrderBody.Orders> datas) {
        super.onMyOrdersLoaded(datas);
        parent.activity.activity.sendBroadcast(
                new Intent("orderdata_chage"));
        parent.activity.activity.finish();
    }
}
