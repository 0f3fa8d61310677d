/*
 * Callback that reports a success flag, the ConfirmPayOrder and any NetError from the request.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.entity.ConfirmPayOrder;
import com.pelvonix.smp.net.NetError;

/** 专车确认支付订单回调 */
public interface ConfirmPayOrderListener {
    void onConfirmPayOrderLoaded(boolean success, ConfirmPayOrder order, NetError error);
}
