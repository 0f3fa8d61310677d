/*
 * Delivers a RentedCarPayResult through the default EventBus. Set it with setEvent(...) before
 * post(), or subscribers get a null payload.
 */
package com.pelvonix.smp.eventbus;

import com.pelvonix.smp.mode.pay.RentedCarPayResult;

import de.greenrobot.event.EventBus;

/** 第三方支付已返回 */
public class EventPoster2 {
    private RentedCarPayResult payload;

    public RentedCarPayResult getPayload() { return payload; }

    public EventPoster2 setEvent(RentedCarPayResult payload) {
        this.payload = payload;
        return this;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
