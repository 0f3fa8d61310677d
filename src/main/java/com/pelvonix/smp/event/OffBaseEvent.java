/*
 * Base for official-car events: a subclass sets the action, and post() sends the event to the
 * default EventBus.
 */
package com.pelvonix.smp.event;

import de.greenrobot.event.EventBus;

/** 公务车模块事件的基类 */
public class OffBaseEvent {
    public enum Action {
        refresh
    }

    /**
     * Stays null until a subclass method such as refresh() sets it.
     */
    protected Action action;

    public Action getAction() {
        return action;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
