/*
 * Generic event that is posted to the default EventBus with a payload and a result type.
 * Subscribers are matched on this wrapper class, not on T, so each one receives every
 * EventBusUtils post whatever its payload. The setters return this so a call can be chained into
 * post().
 */
package com.pelvonix.smp.eventbus;

import de.greenrobot.event.EventBus;

/** 携带数据和结果类型的事件, 用 setXxx(..).post() 发送 */
public class EventBusUtils<T> {
    public enum EventType {
        netsucess
    }

    private T data;
    private EventType eventType;

    public EventBusUtils<T> setData(T data) {
        this.data = data;
        return this;
    }

    public EventBusUtils<T> setEventType(EventType eventType) {
        this.eventType = eventType;
        return this;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
