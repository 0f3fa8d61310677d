/*
 * Handles the reply to a station query in one of two modes chosen by the constructor. Map mode
 * clears the map and draws markers for stations, charging piles, preset charging piles and preset
 * stations. Location mode picks the station nearest a given point and reports it with its
 * distance. onSuccess acts only when the reply header code is "1000", parses the stations once and
 * routes them by the what field.
 */
package com.pelvonix.smp.net;

import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.common.util.LocationUtil;
import com.pelvonix.smp.bean.FindCarBodyBean;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.handler.BaiduMap_Handler;
import com.pelvonix.smp.util.JsonUtil;

import java.util.List;

import org.json.JSONException;

import taldabex.sdk.loading.LoadingDialog;

public class StationRequestCallBack extends RequestCallBack {

    private final String TAG = "StationRequestCallBack";
    private final int MAPCALLBACK = 1;
    private final int INTERFACECALLBACK = 2;
    /**
     * Selects the mode used by onSuccess; each constructor sets it to MAPCALLBACK or
     * INTERFACECALLBACK.
     */
    private int what = 0;
    private BaiduMap_Handler map_handler;
    private BaiduMap mBaiduMap;
    private LoadingDialog dialog;
    private double mLat;
    private double mLng;
    private RecentStationCallback mCallback;

    public StationRequestCallBack(BaiduMap mBaiduMap, BaiduMap_Handler map_handler, LoadingDialog dialog) {
        what = MAPCALLBACK;
        this.mBaiduMap = mBaiduMap;
        this.map_handler = map_handler;
        this.dialog = dialog;
    }

    /**
     * Location mode keeps the point and the callback, while mBaiduMap stays null, so onSuccess
     * skips clearing the map.
     */
    public StationRequestCallBack(double lat, double lng, RecentStationCallback callback) {
        what = INTERFACECALLBACK;
        this.mLat = lat;
        this.mLng = lng;
        this.mCallback = callback;
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        try {
            // The response result is cast to String, and a reply whose header code is not "1000"
            // produces no action.
            if ("1000".equals(JsonUtil.getHeaderCode(JsonUtil.getHeader((String) responseInfo.result)))) {
                // the location callback has no map, so it must not depend on one
                if (mBaiduMap != null || what == INTERFACECALLBACK) {
                    if (mBaiduMap != null) {
                        mBaiduMap.clear();
                    }
                    // The list is parsed once here and both modes use it; a JSONException raised
                    // in this block is only printed.
                    List<Station> allStation = Station.parseStationsStation((String) responseInfo.result);
                    switch (what) {
                        case MAPCALLBACK:
                            doMapCallback(responseInfo, allStation);
                            break;
                        case INTERFACECALLBACK:
                            doInterfaceCallback(allStation);
                            break;
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位推荐站点
     *
     * @param allStation
     *
     */
    private void doInterfaceCallback(List<Station> allStation) {
        if(mCallback != null) {
            Station resultStation = null;
            double distance = 0;
            for(Station station : allStation) {
                double meter = LocationUtil.GetDistance(mLat, mLng, station.getLatitude(), station.getLongtitude());
                // The first station is always taken because distance starts at 0; later ones
                // replace it when closer, or when exactly 0 metres away. For distances of 500, 200
                // and 800 the result is the 200 m station, and an empty list reports null with a
                // distance of 0.
                if(resultStation == null || meter == 0 || meter < distance) {
                    resultStation = station;
                    distance = meter;
                }
            }
            mCallback.callback(resultStation, distance);
        }
    }

    /**
     * 地图更新站点
     *
     * @param responseInfo
     *
     */
    private void doMapCallback(ResponseInfo responseInfo, List<Station> allStation) {
        //标记所有站点
        map_handler.setMapMarkData(mBaiduMap, allStation);
        // The timestamp is only logged and does not affect drawing.
        long time = System.currentTimeMillis();
        Log.d(TAG, "doMapCallback() returned: " + time);
        //解析充电桩信息
        FindCarBodyBean findCarBean = JsonUtil.fromString(FindCarBodyBean.class, JsonUtil.getBody((String) responseInfo.result));

        //取可用充电桩
        List<FindCarBodyBean.Chargingpile> Chargingpile = findCarBean.getChargingpile();
        // Charging piles are drawn after the stations, then preset piles and preset stations
        // follow, all on the map cleared in onSuccess.
        map_handler.setMapchargingpileMark(mBaiduMap, Chargingpile);

        //预设置可用充电桩
        List<FindCarBodyBean.Presetchargingpile> presetchargingpile = findCarBean.getPresetchargingpile();
        map_handler.setMapPresetchargingpileMark(mBaiduMap, presetchargingpile);

        //预设置可用站
        List<FindCarBodyBean.Presetstation> presetstation = findCarBean.getPresetstation();
        map_handler.setMapPresetstationMark(mBaiduMap, presetstation);
    }

    /**
     * Failures take no action, so the map and the location callback are left untouched.
     */
    @Override
    public void onFailure(HttpException e, String s) {

    }
}
