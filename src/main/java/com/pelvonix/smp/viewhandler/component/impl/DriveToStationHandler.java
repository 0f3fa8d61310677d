/*
 * Ignores the address argument. It shows the station icon and the pickup station name, read as
 * JSON from the "stationsp" preference.
 */
package com.pelvonix.smp.viewhandler.component.impl;

import com.google.gson.Gson;
import com.pelvonix.smp.R;
import com.pelvonix.smp.sp.StationSp;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.viewhandler.RentedCarMapViewHanlder;
import com.pelvonix.smp.viewhandler.component.AddressHandler;

/** 待取车：显示取车网点（"stationsp"） */
public class DriveToStationHandler implements AddressHandler {
    @Override
    public void show(String address, RentedCarMapViewHanlder viewHolder) {
        // Empty or missing JSON parses to null, which selects the fallback text below.
        StationSp station = new Gson().fromJson(PrefsUtil.getString("stationsp", ""), StationSp.class);
        viewHolder.getImAddress().setImageResource(R.drawable.icon_stationaddress);
        viewHolder.getTvAddress().setText("取车网点：" + (station == null ? "未获取到网点信息" : station.getStationName()));
    }
}
