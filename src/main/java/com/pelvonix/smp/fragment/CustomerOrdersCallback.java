/*
 * Order-list handler used by MapStatusChangeListener. A loaded list is passed to the superclass
 * and only logged here, and any message, whatever its text, is shown as the network-unavailable
 * toast.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.service.order.OrderListHandler;
import com.pelvonix.smp.util.LogUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.util.List;

class CustomerOrdersCallback extends OrderListHandler {
    final MapStatusChangeListener parent;

    CustomerOrdersCallback(MapStatusChangeListener mapStatusChangeListener) {
        parent = mapStatusChangeListener;
    }

    @Override
    public void onMyOrdersLoaded(List<MyOrderBody.Orders> myOrders) {
        super.onMyOrdersLoaded(myOrders);
        LogUtil.logError("MapFragmentV1", "更新地图站点和地图界面布局");
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        ToastUtil.show(R.string.net_not_avaliable);
    }

}
