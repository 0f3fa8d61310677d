/*
 * Immutable booked interval of a car; both ends are millisecond longs set once in the constructor.
 */
package com.pelvonix.smp.model;

import java.io.Serializable;

/** 车辆的一段占用时间(毫秒) */
public class OfficialCarSchedule implements Serializable {
    private long startTime;
    private long endTime;

    public OfficialCarSchedule(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
}
