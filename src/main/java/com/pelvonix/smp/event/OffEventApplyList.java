/*
 * Tells the application list to reload; it is sent as new OffEventApplyList().refresh().post().
 */
package com.pelvonix.smp.event;

/** 申请列表事件 */
public class OffEventApplyList extends OffBaseEvent {
    /** 通知申请列表刷新 */
    public OffEventApplyList refresh() {
        action = Action.refresh;
        return this;
    }
}
