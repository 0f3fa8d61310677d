/*
 * Keeps the user's latest location in one shared instance. add() starts a locator tied to an
 * Activity that reports to this instance every INTERVAL_MS. Each fix overwrites the fields and
 * posts a UserLocationEvent, so listeners can then read the getters. A failed fix keeps the old
 * values.
 */
package com.pelvonix.smp.common.location;

import android.app.Activity;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.maplibrary.listener.LocateListener;
import com.pelvonix.smp.App;
import com.pelvonix.smp.eventbus.UserLocationEvent;

import de.greenrobot.event.EventBus;

/**
 * 用户最近一次的位置（百度坐标）。主界面存在期间（add 到 remove）每分钟定位一次。
 */
public class ActivityTracker implements LocateListener {
    public static final ActivityTracker location = new ActivityTracker();
    private static final int INTERVAL_MS = 60 * 1000;
    /**
     * Static, so there is at most one locator; it is null after remove().
     */
    private static CarControlCommander locator;

    private double lat;
    private double lon;
    private String address;
    private String city;

    /**
     * Calls remove() first, so repeated add() calls replace the locator rather than stacking a
     * second one.
     */
    public static void add(Activity activity) {
        remove();
        locator = new CarControlCommander(activity);
        locator.startLocate(INTERVAL_MS, location);
    }

    public static void remove() {
        if (locator != null) locator.destroy();
        locator = null;
    }

    @Override
    public void onLocated(BDLocation l) {
        lat = l.getLatitude();
        lon = l.getLongitude();
        address = l.getAddrStr();
        city = l.getCity();
        // Posted only after all four fields are set, so subscribers read a complete fix.
        EventBus.getDefault().post(new UserLocationEvent());
    }

    @Override
    public void onLocateFailed() {
        if (App.DEBUG) Log.d("ActivityTracker", "locate failed, keep " + lat + "," + lon);
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }
}
