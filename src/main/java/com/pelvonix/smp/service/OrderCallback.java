/*
 * Receives the results of order requests: order lists, order detail, car pickup, budget price,
 * cancel and return outcomes, created orders, creation errors, rental calculations and order
 * services. It also receives plain messages for the user. Each method is a one-way notification,
 * and the interface keeps no state.
 */
package com.pelvonix.smp.service;

import com.pelvonix.smp.entity.CalcrentalEntity;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.entity.OderbudgetPrice;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.entity.OrderService;
import com.pelvonix.smp.net.NetInfo;

import java.util.List;

/** OrderServiceImpl 的结果回调 */
public interface OrderCallback {
    void onMyOrdersLoaded(List<MyOrderBody.Orders> orders);

    /** orderEnd 为 false 表示请求失败 */
    void onOrderDetailLoaded(boolean orderEnd, OrderDetailBody orderDetailBody);

    /** 提示文字，如未登录、网络错误 */
    void onMessage(String msg);

    /** 取车成功后的车辆 */
    void onCarLoaded(OrderCar car);

    void onBudgetPriceLoaded(OderbudgetPrice op);

    void onCancelResult(boolean result);

    void onReturnCarResult(boolean result);

    void onOrderCreated(String orderNo, String orderId);

    void onOrderError(int errorCode, String errMsg);

    void onRentalCalculated(CalcrentalEntity entity, boolean result);

    void onOrderServicesLoaded(NetInfo info, List<OrderService> services);
}
