/*
 * Starts area and station lookups. Each reply goes to a callback object built around this
 * selector, whose callback field holds the RegionCallback to notify. Set that field with
 * setListener before loading; queryNearestStation is the exception and sets it itself. The
 * customerid and sessionkey it sends are inherited from ApiSessionBase.
 */
package com.pelvonix.smp.service;

import android.content.Context;

import com.pelvonix.smp.R;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.net.StationLoadAPI;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.ToastUtil;

/**
 * 区域和站点的查询，结果交给 RegionCallback
 */
public class AreaSelector extends ApiSessionBase {
    final Context context;
    RegionCallback callback;

    /** context 为 null 时不检查网络 */
    public AreaSelector(Context context) {
        this.context = context;
    }

    public void setListener(RegionCallback callback) {
        this.callback = callback;
    }

    /** 城市的区域列表 */
    public void loadAreas(String citycode) {
        new StationLoadAPI().getAreaByid(citycode, new AreaListCallback(this));
    }

    /** 区域内的站点 */
    public void loadStations(String citycode, String areaid) {
        new StationLoadAPI().getStation("1", "0", "0", "0", citycode, areaid, new StationListCallback(this));
    }

    /** 按类别查询站点，类别参数为 "1"/"0" */
    public void queryStations(String station, String presetstation, String chargingpile, String presetchargingpile,
                              String citycode, String areaid, String vehicletype) {
        // Only this query checks connectivity first; with a null context the check and the toast
        // are skipped and the request goes out anyway.
        if (context != null && !NetUtil.isConnected(context)) {
            ToastUtil.show(context.getString(R.string.net_not_avaliable));
            return;
        }
        new LoginApi().getStations(station, presetstation, chargingpile, presetchargingpile, citycode, areaid, vehicletype,
                new StationListCallback(this));
    }

    /** 离坐标最近的站点 */
    public void queryNearestStation(double longitude, double latitude, RegionCallback callback) {
        // Replaces any listener set earlier, so later loads also report to this callback.
        this.callback = callback;
        new StationLoadAPI().getNearStation(customerid, sessionkey, longitude, latitude, new NearbyStationCallback(this));
    }
}
