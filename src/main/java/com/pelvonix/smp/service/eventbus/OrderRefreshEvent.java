package com.pelvonix.smp.service.eventbus;

/** 请求刷新当前订单 */
public class OrderRefreshEvent {
}
