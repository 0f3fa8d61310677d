/*
 * Parses the getstations response into Station objects, each a StationInfo plus a string id.
 */
package com.pelvonix.smp.entity;

import android.util.Log;

import com.google.gson.Gson;
import com.pelvonix.smp.App;
import com.pelvonix.smp.mode.station.StationInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** 网点（getstations 的应答项）：站点信息加上字符串的 id */
public class Station extends StationInfo {
    private String id;

    /**
     * 从 getstations 的完整应答 {"header":{..},"body":{"station":[..]}} 中取出网点列表.
     * 没有 station 数组或解析失败时返回空列表.
     */
    public static List<Station> parseStationsStation(String json) {
        List<Station> list = new ArrayList<>();
        try {
            // A missing body throws and lands in the catch; a missing station array returns the
            // empty list.
            JSONArray array = new JSONObject(json).getJSONObject("body").optJSONArray("station");
            if (array == null) return list;
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                // Each element goes to Gson as text. If one element fails, the catch leaves the
                // list holding only the stations parsed before it.
                list.add(gson.fromJson(array.getString(i), Station.class));
            }
        } catch (Exception e) {
            if (App.DEBUG) Log.e("Station", "parseStationsStation() " + e);
        }
        return list;
    }

    public String getId() { return id; }
}
