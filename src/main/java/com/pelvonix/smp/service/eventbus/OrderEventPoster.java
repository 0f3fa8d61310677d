/*
 * Holds the current special-car order and posts itself on the default EventBus. Subscribers call
 * getStatus to map the order's flag, status and travel status to one of the
 * SpecialOrderStatusEvent states.
 */
package com.pelvonix.smp.service.eventbus;

import com.pelvonix.smp.entity.CurrentOrder;
import com.pelvonix.smp.entity.Order;

import de.greenrobot.event.EventBus;

/** 专车当前订单已改变, 页面按订单状态切换 */
public class OrderEventPoster {
    private CurrentOrder order;

    public OrderEventPoster setOrder(CurrentOrder order) {
        this.order = order;
        return this;
    }

    /** 订单对应的页面状态, 规则与 SpecialFragment 读取缓存订单时相同 */
    public SpecialOrderStatusEvent.Status getStatus() {
        // No order, or an order without an inner Order, means the normal (no order) state.
        if (order == null || order.getOrder() == null) return SpecialOrderStatusEvent.Status.normal;
        Order o = order.getOrder();
        if (o.getOrder_flag() == 1 && o.getOrder_status() == null) return SpecialOrderStatusEvent.Status.waitanswer;
        if (o.getOrder_flag() == 2 && "1001".equals(o.getOrder_status()))
            return o.getTravel_status() == null ? SpecialOrderStatusEvent.Status.waitcar : SpecialOrderStatusEvent.Status.usecar;
        if (o.getOrder_flag() == 2 && "1002".equals(o.getOrder_status())) return SpecialOrderStatusEvent.Status.waitPay;
        // Any other combination falls back to normal, for example flag 1 with a status already
        // set.
        return SpecialOrderStatusEvent.Status.normal;
    }

    public void post() {
        // Posts this poster itself, not a SpecialOrderStatusEvent, so subscribers must register
        // for OrderEventPoster.
        EventBus.getDefault().post(this);
    }
}
