/*
 * Forwards city, area, station, nearby-station and vehicle-type lookups to HttpHelper.send as a
 * service name, the callback and then key/value pairs. Results arrive only through the callback.
 */
package com.pelvonix.smp.net;

import com.lidroid.xutils.http.callback.RequestCallBack;

import static com.pelvonix.smp.net.HttpHelper.send;

/** 城市, 区域, 站点和车型接口 */
public class StationLoadAPI {

    public void getcityList(String cityname, RequestCallBack<String> cb) {
        send("getcitys", cb, "cityname", cityname);
    }

    public void getAreaByid(String citycode, RequestCallBack<String> cb) {
        send("getareas", cb, "citycode", citycode);
    }

    /** 参数 station 等为 "1"/"0" */
    public void getStation(String station, String presetstation, String chargingpile, String presetchargingpile, String citycode,
                           String areaid, RequestCallBack<String> cb) {
        // Does not call send itself: it delegates to a fresh LoginApi on each call and passes null
        // in the argument after areaid.
        new LoginApi().getStations(station, presetstation, chargingpile, presetchargingpile, citycode, areaid, null, cb);
    }

    /**
     * longtitude and latitude are Object, so the caller's number or string goes out unconverted.
     */
    public void getNearStation(String customerid, String sessionkey, Object longtitude, Object latitude, RequestCallBack<String> cb) {
        send("getnearstation", cb, "customerid", customerid, "sessionkey", sessionkey, "longtitude", longtitude, "latitude", latitude);
    }

    /**
     * page and pagesize are ints sent as given, with no bounds check.
     */
    public void getCarTypeByStation(String stationid, int page, int pagesize, RequestCallBack<String> cb) {
        send("getvehicletypesbystationid", cb, "stationid", stationid, "page", page, "pagesize", pagesize);
    }
}
