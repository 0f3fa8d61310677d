/*
 * Lets a listener receive OrderChangedEvent without subscribing itself: the helper is the EventBus
 * subscriber and forwards each event to it. The owner calls register() and unregister() around the
 * time it wants events.
 */
package com.pelvonix.smp.eventbus.helper;

import com.pelvonix.smp.service.eventbus.OrderChangedEvent;

import de.greenrobot.event.EventBus;

/** 把订单改变事件转给监听者, 由监听者决定何时注册 */
public class EventBusHelper {
    public interface OrderEventListener {
        void onEventReceived();
    }

    private final OrderEventListener listener;

    public EventBusHelper(OrderEventListener listener) {
        this.listener = listener;
    }

    public void register() {
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The onEventMainThread name makes EventBus deliver on the main thread, so the listener may
     * touch views.
     */
    public void onEventMainThread(OrderChangedEvent event) {
        listener.onEventReceived();
    }
}
