package com.pelvonix.smp.service.eventbus;

/** 订单已改变(支付, 取消等), 订单页面需重新加载 */
public class OrderChangedEvent {
}
