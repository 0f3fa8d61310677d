/*
 * Carries a new official-car status to subscribers. setStatus returns the event so the call can be
 * chained into post(), and status stays null if it is never set.
 */
package com.pelvonix.smp.event;

import com.pelvonix.smp.model.OfficialCarStatus;

/** 公务车用车状态改变事件 */
public class OffEventCarState extends OffBaseEvent {
    private OfficialCarStatus status;

    public OfficialCarStatus getStatus() {
        return status;
    }

    public OffEventCarState setStatus(OfficialCarStatus status) {
        this.status = status;
        return this;
    }
}
