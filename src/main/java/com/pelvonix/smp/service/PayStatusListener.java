/*
 * Declares one callback that receives a new payment status.
 */
package com.pelvonix.smp.service;

import com.pelvonix.smp.specialenum.PayStatusEnum;

/**
 * 类描述 : 支付状态监听器
 */
public interface PayStatusListener {
    void onPayStatusChanged(PayStatusEnum status);
}
