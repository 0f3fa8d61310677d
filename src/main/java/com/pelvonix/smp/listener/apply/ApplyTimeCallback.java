/*
 * Two callbacks, one for each chosen Date: the start time and the end time.
 */
package com.pelvonix.smp.listener.apply;

import java.util.Date;

/** 用车/还车时间选择回调 */
public interface ApplyTimeCallback {
    void onStartTimeSet(Date date);
    void onEndTimeSet(Date date);
}
