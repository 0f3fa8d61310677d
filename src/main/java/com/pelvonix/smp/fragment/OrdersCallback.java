/*
 * Order-list handler for the DriverFragment. After the superclass handles a loaded list, the
 * fragment re-evaluates its order status; every message is shown as the network-unavailable toast,
 * regardless of its text.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.service.order.OrderListHandler;
import com.pelvonix.smp.util.ToastUtil;

import java.util.List;

class OrdersCallback extends OrderListHandler {
    final DriverFragment fragment;

    OrdersCallback(DriverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMyOrdersLoaded(List<MyOrderBody.Orders> orders) {
        super.onMyOrdersLoaded(orders);
        fragment.refreshOrderStatus();
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        // 如果网络不可用就显示提示
        ToastUtil.show(R.string.net_not_avaliable);
    }

}
