/*
 * Keeps only stations whose latitude and longitude exactly equal the station stored as JSON under
 * "stationsp".
 */
package com.pelvonix.smp.viewhandler.component.impl;

import android.app.Activity;

import com.google.gson.Gson;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.sp.StationSp;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.viewhandler.component.StationListHandler;

import java.util.ArrayList;
import java.util.List;

/** 待取车：只画出取车站点（保存在 "stationsp"，按坐标匹配） */
public class PickupMapHandler extends StationListHandler {
    public PickupMapHandler(Activity activity) {
        super(activity);
    }

    @Override
    protected List<StationInfo> select(List<StationInfo> stations) {
        List<StationInfo> result = new ArrayList<>();
        StationSp pickup = new Gson().fromJson(PrefsUtil.getString("stationsp", ""), StationSp.class);
        // With no stored station the list is empty, so StationListHandler clears its old markers
        // and draws none.
        if (pickup == null) return result;
        for (StationInfo station : stations) {
            // Both coordinates must be equal as doubles, so a station stored with rounded values
            // finds no match.
            if (station.getLatitude() == pickup.getLatitude() && station.getLongtitude() == pickup.getLongitude()) {
                result.add(station);
            }
        }
        return result;
    }
}
