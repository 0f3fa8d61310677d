package com.pelvonix.smp.fragment;

import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.service.order.OrderListHandler;

import java.util.List;

/**
 * After the stored order state has been synced from the order list, the map switches to that
 * state; a car picked up syncs it again.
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
        // 订单变了，各站点的可用车辆数也随之变
        fragment.requestStationCanuseNum();
    }

    /** 取车成功：重新同步订单，地图转为用车中 */
    @Override
    public void onCarLoaded(OrderCar car) {
        fragment.refreshCustomerState();
    }
}
