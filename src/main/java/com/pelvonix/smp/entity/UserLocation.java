/*
 * Process-wide cache of the last fix and the time it was taken.
 */
package com.pelvonix.smp.entity;

import com.pelvonix.smp.lib.map.model.LocationData;

/** 最近一次定位结果的缓存 */
public class UserLocation {
    /** 定位结果的有效期 */
    private static final long VALID_TIME = 60 * 1000;
    private static final UserLocation instance = new UserLocation();
    private LocationData locationData;
    private long time;          //定位时间(毫秒)

    public static UserLocation getInstanse() {
        return instance;
    }

    /** 没有定位结果或结果已过期时需要重新定位 */
    public static boolean needLocation() {
        // setTime is separate from setLocationData, so both must be called. The test is strictly
        // greater, so a fix stamped 61 s ago is stale while one stamped 60 s ago is not.
        return instance.locationData == null || System.currentTimeMillis() - instance.time > VALID_TIME;
    }

    public LocationData getLocationData() { return locationData; }
    public void setLocationData(LocationData locationData) { this.locationData = locationData; }
    public void setTime(long time) { this.time = time; }
}
