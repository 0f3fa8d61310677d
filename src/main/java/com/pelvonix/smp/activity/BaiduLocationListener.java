/*
 * Receives location results from the location listener interface and stores them on the login
 * activity. A fix stores latitude and longitude, tagged as BAIDU coordinates, and the city, which
 * the activity reads later. A failure is only logged, and only in debug builds.
 */
package com.pelvonix.smp.activity;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.pelvonix.maplibrary.listener.LocateListener;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.App;

class BaiduLocationListener implements LocateListener {

    final Login_Activity_V2 activity;

    BaiduLocationListener(Login_Activity_V2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLocated(BDLocation location) {
        if (App.isDebug) Log.e("Login_Activity_V2", "定位成功");
        activity.location = new LatLngData(location.getLatitude(), location.getLongitude(), LatLngData.LatLngType.BAIDU);
        // locationCode takes the value of getCity() and is overwritten by every new fix.
        activity.locationCode = location.getCity();
    }

    @Override
    public void onLocateFailed() {
        if (App.isDebug) Log.e("Login_Activity_V2", "定位失败");
    }
}
