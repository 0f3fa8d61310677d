package com.pelvonix.smp.listener.order;

import com.pelvonix.smp.net.NetError;

/** 还车请求回调，成功时 error 为 null */
public interface OrderCancelListener {
    void onServerError(NetError error);
}
