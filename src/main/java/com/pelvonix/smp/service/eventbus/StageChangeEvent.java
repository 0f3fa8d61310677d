/*
 * Event with an untyped payload that posts itself on the default EventBus. with() sets the payload
 * and returns the event for chaining, and subscribers must cast getData().
 */
package com.pelvonix.smp.service.eventbus;

import de.greenrobot.event.EventBus;

/** 专车叫车页面的阶段改变 */
public class StageChangeEvent {
    private Object data;

    public StageChangeEvent with(Object data) {
        this.data = data;
        return this;
    }

    public Object getData() {
        return data;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
