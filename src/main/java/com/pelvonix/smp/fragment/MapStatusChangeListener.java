/*
 * After each map status change finishes, the orders for the customer id stored under customerid
 * are reloaded through a new OrderServiceImpl that reports to CustomerOrdersCallback. The
 * DriverFragment's order status is then refreshed.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.lib.map.listener.OnMapStatusChangeListener;
import com.pelvonix.smp.lib.map.model.MapStatusData;
import com.pelvonix.smp.service.order.OrderServiceImpl;
import com.pelvonix.smp.util.PrefsUtil;

class MapStatusChangeListener implements OnMapStatusChangeListener {
    final DriverFragment fragment;

    MapStatusChangeListener(DriverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapStatusChangeFinish(MapStatusData arg0) {
        // An empty or missing customerid skips the order reload, but refreshOrderStatus below
        // still runs in every case.
        if (!PrefsUtil.getString("customerid", "").equals("")) {
            OrderServiceImpl service = new OrderServiceImpl();
            service.setListener(new CustomerOrdersCallback(this));
            service.refreshMyOrders(PrefsUtil.getString("customerid", ""));
        }
        fragment.refreshOrderStatus();
    }
}
