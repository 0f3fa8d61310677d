package com.pelvonix.smp.broadcastreceiver.receivercallback;

/**
 * 用来处理用户信息改变的回调.
 */
public class UserInfoReceiverCallback {

    /**
     * 用户信息改变 的时候执行
     */
    public void onUserinfoChange() {
    }

    /**
     * 订单状态改变
     */
    public void onOrderChange() {
    }
}
