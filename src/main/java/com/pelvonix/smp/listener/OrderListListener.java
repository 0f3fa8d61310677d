/*
 * Callback that reports a success flag, the list of OrderInfo entries and any NetError from the
 * request.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.entity.OrderInfo;
import com.pelvonix.smp.net.NetError;
import java.util.List;

/** 专车订单列表回调 */
public interface OrderListListener {
    void onOrdersLoaded(boolean success, List<OrderInfo> orders, NetError error);
}
