/*
 * Once the base order-list handler has run, reads the order JSON stored in preferences under
 * "orderjson" and, if there is any, parses it with Gson into an OrderSp on the car-control
 * fragment.
 */
package com.pelvonix.smp.fragment;

import com.google.gson.Gson;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.service.order.OrderListHandler;
import com.pelvonix.smp.util.PrefsUtil;

import java.util.List;

/**
 * Once the order list has refreshed the stored order, car control takes it up.
 */
class OrderResponseListener extends OrderListHandler {
    final CarControlFragment fragment;

    OrderResponseListener(CarControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMyOrdersLoaded(List<MyOrderBody.Orders> orders) {
        super.onMyOrdersLoaded(orders);
        String orderJson = PrefsUtil.getString("orderjson", "");
        // An empty string means nothing is stored, and the fragment's order is then left as it was
        // rather than cleared.
        if (!orderJson.isEmpty()) fragment.order = new Gson().fromJson(orderJson, OrderSp.class);
    }
}
