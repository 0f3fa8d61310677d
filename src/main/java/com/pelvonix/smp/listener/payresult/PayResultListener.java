/*
 * Callback that returns the order number string and any NetError.
 */
package com.pelvonix.smp.listener.payresult;

import com.pelvonix.smp.net.NetError;

/** 支付结果上报回调 */
public interface PayResultListener {
    void onRequestResult(String orderNo, NetError error);
}
