package com.pelvonix.smp.broadcastreceiver.callback;

/**
 * 用户/订单变化广播的回调，子类覆盖需要的方法
 */
public class BroadcastCallback {

    /** 每收到一条广播都执行 */
    public void onReceived() {
    }

    /** 订单数据改变 */
    public void onOrderDataChanged() {
    }

    /** 用户信息改变，用户的车辆/订单需重新加载 */
    public void onCarDataChanged() {
    }
}
