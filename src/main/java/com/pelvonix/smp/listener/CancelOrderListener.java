package com.pelvonix.smp.listener;

import com.pelvonix.smp.net.NetError;

/** 专车取消订单回调，成功时 error 为 null */
public interface CancelOrderListener {
    void onResult(NetError error);
}
