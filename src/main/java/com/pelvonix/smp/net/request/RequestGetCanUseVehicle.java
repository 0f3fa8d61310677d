/*
 * Asks for the vehicles usable at the station given to setStationId.
 */
package com.pelvonix.smp.net.request;

/** 获取可用车辆 */
public class RequestGetCanUseVehicle extends OfficialRequest {
    int stationId;

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }
}
