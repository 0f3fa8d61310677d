/*
 * Replaces the cached station table with the given list, clearing the database first so that
 * entries missing from the new list do not remain, and logs the start and end in debug builds.
 */
package com.pelvonix.smp.activity;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.cache.databases.CacheDatabase;

import java.util.List;

class StationSyncTask implements Runnable {
  final WelcomeAcitvity activity;
  final List stations;

  StationSyncTask(final WelcomeAcitvity activity, List stations) {
    this.activity = activity;
    this.stations = stations;
  }

  @Override
  public void run() {
    // Without an activity there is no context for the database, so the sync is skipped.
    if (activity != null) {
      if (App.isDebug) {
        Log.e("MapFragmentV1", "updateStationToDB begin");
      }
      // 更新数据库
      CacheDatabase cacheDatabase = new CacheDatabase(activity);
      cacheDatabase.clear();
      cacheDatabase.insertStations(stations);
      if (App.isDebug) {
        Log.e("MapFragmentV1", "updateStationToDB end");
      }
    }
  }
}
