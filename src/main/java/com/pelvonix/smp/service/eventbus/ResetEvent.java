/*
 * Immutable event with a single reset flag fixed at construction.
 */
package com.pelvonix.smp.service.eventbus;

/** 重置专车叫车页面 */
public class ResetEvent {
    private final boolean reset;

    public ResetEvent(boolean reset) {
        this.reset = reset;
    }

    public boolean isReset() { return reset; }
}
