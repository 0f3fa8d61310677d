/*
 * Receives the outcome of creating an order. On success it wraps the returned id in a minimal
 * current order, caches its JSON and posts it as an event; on failure it shows the error text.
 */
package com.pelvonix.smp.fragment;

import com.google.gson.Gson;
import com.pelvonix.smp.listener.RequestCarListener;
import com.pelvonix.smp.entity.CurrentOrder;
import com.pelvonix.smp.entity.Order;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.service.eventbus.OrderEventPoster;
import com.pelvonix.smp.util.ToastUtil;

/**
 * 创建订单回调
 */
class CreateOrderCallback implements RequestCarListener {
    final SpecialNormalFragment fragment;

    CreateOrderCallback(SpecialNormalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestResult(String orderId, NetError error) {
        fragment.progressDialog.dismiss();
        if (error == null) {
            CurrentOrder order = new CurrentOrder();
            // Only the preorder id and an order flag of 1 are set. The same object is cached as
            // JSON under special_order and then posted.
            Order temp = new Order();
            temp.setPreorderid(orderId);
            temp.setOrder_flag(1);
            order.setOrder(temp);
            Gson gson = new Gson();
            String jsonStr = gson.toJson(order);
            fragment.saveOrderCache("special_order", jsonStr);
            new OrderEventPoster().setOrder(order).post();
        } else {
            ToastUtil.show(error.getErrorInfo());
        }
    }
}
