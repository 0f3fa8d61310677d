/*
 * Body asking for a station's count of usable vehicles, keyed by a long station id and a city
 * code.
 */
package com.pelvonix.smp.net.request.requestbody.station;

/** 站点可用车辆数的请求 */
public class ReqBodyStationCanuseNum {
    long stationid;
    String citycode;

    public ReqBodyStationCanuseNum(long stationid, String citycode) {
        this.stationid = stationid;
        this.citycode = citycode;
    }
}
