/*
 * Callback with a success flag and any NetError from the balance payment.
 */
package com.pelvonix.smp.listener;

import com.pelvonix.smp.net.NetError;

/** 专车余额支付回调 */
public interface PayAccountListener {
    void onPayAccountResult(boolean success, NetError error);
}
