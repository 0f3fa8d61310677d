/*
 * Callback that returns the order id string and any NetError.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.net.NetError;

/** 专车叫车回调，返回预订单号 */
public interface RequestCarListener {
    void onRequestResult(String orderId, NetError error);
}
