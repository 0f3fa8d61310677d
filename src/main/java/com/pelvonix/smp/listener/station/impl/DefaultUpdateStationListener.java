package com.pelvonix.smp.listener.station.impl;

import android.content.Context;
import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.cache.databases.helper.DbHelperImpl;
import com.pelvonix.smp.eventbus.AllStationsUpdateEvent;
import com.pelvonix.smp.listener.station.UpdateStationListener;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.net.NetError;

import java.sql.SQLException;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 把更新的站点存入本地数据库，然后通知站点已全部更新
 */
public class DefaultUpdateStationListener implements UpdateStationListener {
    final Context context;

    public DefaultUpdateStationListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStationsUpdated(List<StationInfo> stations, NetError error) {
        if (stations == null) {
            return;
        }
        DbHelperImpl db = new DbHelperImpl(context);
        try {
            for (StationInfo station : stations) {
                db.createOrUpdate(station);
            }
        } catch (SQLException e) {
            if (App.DEBUG) Log.e("UpdateStation", "save stations: " + e);
        }
        EventBus.getDefault().post(new AllStationsUpdateEvent());
    }
}
