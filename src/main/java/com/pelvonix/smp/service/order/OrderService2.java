/*
 * Declares what the rental home screen offers its order-state handlers: station lists by city
 * code, usable car counts per station, a station map keyed by Long, pickup by order id, and a
 * station-status hook.
 */
package com.pelvonix.smp.service.order;

import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.mode.station.StationCanuseNum;
import com.pelvonix.smp.mode.station.StationInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 租车首页给各订单状态处理者提供的站点与取车操作
 */
public interface OrderService2 {
    List<StationInfo> loadStations(int cityCode);

    List<StationCanuseNum> getCanUseNums();

    /** 重新查询各站点的可用车辆数 */
    void requestStationCanuseNum();

    /** 按订单取车 */
    void loadCarByOrderId(String orderId);

    void putStationInfo(StationInfo station);

    HashMap<Long, StationInfo> getStationInfoMap();

    void onStationStatusChanged(String status);

    List<Station> getStationList();
}
