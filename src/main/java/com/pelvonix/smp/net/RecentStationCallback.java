/*
 * Has a single method, so an anonymous class can implement it inline.
 */
package com.pelvonix.smp.net;

import com.pelvonix.smp.entity.Station;

/** 离定位点最近的站点和距离 (米) */
public interface RecentStationCallback {
    void callback(Station station, double distance);
}
