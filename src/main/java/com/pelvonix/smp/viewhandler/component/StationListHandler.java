/*
 * Draws a set of station markers. show gets a list, removes the markers it drew last time, and
 * keeps only what the subclass's select returns. For each kept station it copies the matching
 * usable count, stores the station back in the service and adds a green marker that carries the
 * station.
 */
package com.pelvonix.smp.viewhandler.component;

import android.app.Activity;

import com.baidu.mapapi.map.Marker;

import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.RentedCarMarkData;
import com.pelvonix.smp.mode.station.StationCanuseNum;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.service.order.OrderService2;

import java.util.ArrayList;
import java.util.List;

/** 在地图上画站点标注（绿色图标，数字为可用车辆数），标注数据为 RentedCarMarkData&lt;StationInfo&gt; */
public abstract class StationListHandler {
    private final MarkerIconUpdater icons;
    /** 上次画出的站点标注，重画前移除 */
    private final List<Marker> drawn = new ArrayList<>();

    public StationListHandler(Activity activity) {
        icons = new MarkerIconUpdater(activity);
    }

    /** stations 为 null 时从 service 取站点 */
    public void show(List<StationInfo> stations, OrderService2 service, CarControlCommander map) {
        if (stations == null) stations = service.loadStations(0);
        // When no list can be had, nothing is drawn or removed.
        if (stations == null) return;
        // Fetched once per call; when null, every station keeps its own count.
        List<StationCanuseNum> nums = service.getCanUseNums();
        // Old markers go only after a list is in hand, so a failed load leaves the previous
        // markers on the map.
        for (Marker marker : drawn) map.removeMarker(marker);
        drawn.clear();
        for (StationInfo station : select(stations)) {
            if (nums != null) {
                for (StationCanuseNum num : nums) {
                    // Matched by ssid; if several entries match, the last one wins.
                    if (num.getSsid() == station.getSsid()) station.setCanusenum(num.getCanusenum());
                }
            }
            service.putStationInfo(station);
            drawn.add(map.addMarker(icons.render(String.valueOf(station.getCanusenum()), R.drawable.ic_station_green),
                    new LatLngData(station.getLatitude(), station.getLongtitude(), LatLngData.LatLngType.BAIDU),
                    new RentedCarMarkData<>(station, 1)));
        }
    }

    /** 本状态下要画出的站点 */
    protected abstract List<StationInfo> select(List<StationInfo> stations);
}
