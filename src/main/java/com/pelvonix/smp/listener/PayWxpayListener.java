/*
 * Callback with a success flag, the WxPayResultInfo for the order and any NetError.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.entity.WxPayResultInfo;
import com.pelvonix.smp.net.NetError;

/** 专车微信下单回调 */
public interface PayWxpayListener {
    void onPayWxpayResult(boolean success, WxPayResultInfo info, NetError error);
}
