package com.pelvonix.smp.listener.apply;

import com.pelvonix.smp.net.NetError;

/** 撤销申请回调，成功时 error 为 null */
public interface ApplyErrorCallback {
    void onError(NetError error);
}
