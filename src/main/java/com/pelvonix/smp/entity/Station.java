package com.pelvonix.smp.entity;

import android.util.Log;

import com.google.gson.Gson;
import com.pelvonix.smp.App;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 网点 */
public class Station implements Serializable {
    private String id;
    public String stationname;
    private String stationaddress;
    private String areaid;
    private double latitude;
    private double longtitude;
    private int canusenum;      //可用车辆数

    /**
     * 从 getstations 的完整应答 {"header":{..},"body":{"station":[..]}} 中取出网点列表.
     * 没有 station 数组或解析失败时返回空列表.
     */
    public static List<Station> parseStationsStation(String json) {
        List<Station> list = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(json).getJSONObject("body").optJSONArray("station");
            if (array == null) return list;
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                list.add(gson.fromJson(array.getString(i), Station.class));
            }
        } catch (Exception e) {
            if (App.DEBUG) Log.e("Station", "parseStationsStation() " + e);
        }
        return list;
    }

    public String getId() { return id; }
    public String getStationname() { return stationname; }
    public String getStationaddress() { return stationaddress; }
    public String getAreaid() { return areaid; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongtitude() { return longtitude; }
    public void setLongtitude(double longtitude) { this.longtitude = longtitude; }
    public int getCanusenum() { return canusenum; }
}
