/*
 * Posts a notice, with an optional message, to the default EventBus; setMessage returns this so it
 * can be chained into post().
 */
package com.pelvonix.smp.eventbus;

import de.greenrobot.event.EventBus;

/** 租车订单或车辆数据已更新 */
public class EventPoster {
    private String message;

    public EventPoster setMessage(String message) {
        this.message = message;
        return this;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
