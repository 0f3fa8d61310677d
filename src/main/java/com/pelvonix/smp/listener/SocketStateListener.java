package com.pelvonix.smp.listener;

import com.pelvonix.smp.net.NetError;

/** 专车客户注册回调，成功时 error 为 null */
public interface SocketStateListener {
    void connectStateMsgListener(NetError error);
}
