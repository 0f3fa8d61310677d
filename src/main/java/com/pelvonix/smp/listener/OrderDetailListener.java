/*
 * Callback that reports a success flag, the OrderDetail that was loaded and any NetError.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.entity.OrderDetail;
import com.pelvonix.smp.net.NetError;

/** 专车订单详情回调 */
public interface OrderDetailListener {
    void onOrderDetailLoaded(boolean success, OrderDetail order, NetError error);
}
