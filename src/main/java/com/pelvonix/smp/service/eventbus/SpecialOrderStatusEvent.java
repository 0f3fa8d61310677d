/*
 * Immutable event holding one of five states: no order, waiting for an answer, car dispatched, in
 * trip, or awaiting payment.
 */
package com.pelvonix.smp.service.eventbus;

/** 专车订单状态 */
public class SpecialOrderStatusEvent {
    public enum Status {
        normal,     //无订单
        waitanswer, //待应答
        waitcar,    //已派车
        usecar,     //行程中
        waitPay     //待支付
    }

    private final Status status;

    public SpecialOrderStatusEvent(Status status) {
        this.status = status;
    }

    public Status getStatus() { return status; }
}
