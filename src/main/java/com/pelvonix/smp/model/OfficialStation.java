/*
 * Pickup or return station with a name, an address, an available-car count kept as a String, and
 * coordinates. Two stations are the same when their ids are the same.
 */
package com.pelvonix.smp.model;

import java.io.Serializable;

/** 公务车网点 */
public class OfficialStation implements Serializable {
    private String id;
    private String stationnName;
    private String stationAddress;
    private String canUseNum;   //可用车辆数
    private double latitude;
    private double longtitude;

    public String getId() { return id; }
    public String getStationnName() { return stationnName; }
    public String getStationAddress() { return stationAddress; }
    public String getCanUseNum() { return canUseNum; }
    public double getLatitude() { return latitude; }
    public double getLongtitude() { return longtitude; }

    /** 同一 id 即同一站点 (选回的站点与当前站点比较) */
    @Override
    public boolean equals(Object o) {
        // A null id makes equals false even against the same instance, so such a station is never
        // matched by List.contains or indexOf; the other fields are ignored.
        return o instanceof OfficialStation && id != null && id.equals(((OfficialStation) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
