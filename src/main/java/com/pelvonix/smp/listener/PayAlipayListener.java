/*
 * Callback with a success flag, the AlipayPayResultInfo for the order and any NetError.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.entity.AlipayPayResultInfo;
import com.pelvonix.smp.net.NetError;

/** 专车支付宝下单回调 */
public interface PayAlipayListener {
    void onPayAlipayResult(boolean success, AlipayPayResultInfo info, NetError error);
}
