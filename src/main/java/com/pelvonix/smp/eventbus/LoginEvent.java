/*
 * Carries no data, so subscribers react to the event type alone when post() sends it.
 */
package com.pelvonix.smp.eventbus;

import de.greenrobot.event.EventBus;

/** 用户已登录 */
public class LoginEvent {
    public void post() {
        EventBus.getDefault().post(this);
    }
}
