/*
 * Writes every StationInfo of a non-empty update into the local ORMLite database in one batch,
 * upserting by its ssid key. Only after the batch returns does it post AllStationsUpdateEvent on
 * the default EventBus. A failed save is logged in debug builds and ends the call without the
 * event. The NetError argument is not read.
 */
package com.pelvonix.smp.listener.station.impl;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.pelvonix.smp.App;
import com.pelvonix.smp.cache.databases.helper.DbHelperImpl;
import com.pelvonix.smp.eventbus.AllStationsUpdateEvent;
import com.pelvonix.smp.listener.station.UpdateStationListener;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.net.NetError;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

/**
 * 把更新的站点存入本地数据库，然后通知站点已全部更新
 */
public class DefaultUpdateStationListener implements UpdateStationListener {
    /**
     * Used only to obtain the database helper.
     */
    final Context context;

    public DefaultUpdateStationListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStationsUpdated(final List<StationInfo> stations, NetError error) {
        // 空列表或保存失败时不通知: 界面收到通知后查到空库会再次请求更新
        if (stations == null || stations.isEmpty()) {
            return;
        }
        try {
            final Dao<StationInfo, ?> dao = DbHelperImpl.getInstance(context).getDao(StationInfo.class);
            // callBatchTasks runs all the upserts together as one batch instead of committing them
            // row by row.
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws SQLException {
                    for (StationInfo station : stations) {
                        // Inserts when no row has this ssid and updates the row otherwise, so
                        // repeated updates never duplicate a station.
                        dao.createOrUpdate(station);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            if (App.DEBUG) Log.e("UpdateStation", "save stations: " + e);
            return;
        }
        EventBus.getDefault().post(new AllStationsUpdateEvent());
    }
}
