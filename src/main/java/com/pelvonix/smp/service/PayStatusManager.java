/*
 * Keeps a single process-wide listener and forwards each pay status to it; notifyStatus does
 * nothing while no listener is registered.
 */
package com.pelvonix.smp.service;

import com.pelvonix.smp.specialenum.PayStatusEnum;

/**
 * 支付状态的分发：第三方支付返回后由 notifyStatus 通知正在支付的页面
 */
public class PayStatusManager {
    /**
     * Created eagerly and shared by every caller of getInstance.
     */
    private static final PayStatusManager instance = new PayStatusManager();
    private PayStatusListener listener;

    public static PayStatusManager getInstance() {
        return instance;
    }

    /** 只保留最后注册的页面 */
    public void registerListener(PayStatusListener listener) {
        this.listener = listener;
    }

    public void notifyStatus(PayStatusEnum status) {
        if (listener != null) listener.onPayStatusChanged(status);
    }
}
