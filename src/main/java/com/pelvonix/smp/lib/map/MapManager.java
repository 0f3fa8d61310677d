/*
 * Keeps one CarControlCommander and one BluetoothService per Context in weak-keyed maps, and
 * creates each lazily on first request. The first Activity passed in registers app-wide lifecycle
 * callbacks once. Each destroyed activity then has its entries removed on a later main-loop turn,
 * under the same class lock as the synchronized getters.
 */
package com.pelvonix.smp.lib.map;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.smp.common.location.ActivityTracker;
import com.pelvonix.smp.lib.bluttoth.BluetoothService;

import java.util.Map;
import java.util.WeakHashMap;

/** 每个界面（Context）一个地图操作对象和一个蓝牙服务 */
public class MapManager {
    /**
     * Weak keys let a Context that is no longer referenced elsewhere drop its entries even without
     * the destroy callback.
     */
    private static final Map<Context, CarControlCommander> maps = new WeakHashMap<>();
    private static final Map<Context, BluetoothService> bluetooths = new WeakHashMap<>();
    private static boolean tracking;

    private static void trackDestroy(Context context) {
        // A non-Activity context leaves tracking false, so a later Activity still registers. The
        // flag is only read and set inside the synchronized getters.
        if (tracking || !(context instanceof Activity)) return;
        tracking = true;
        ((Activity) context).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityDestroyed(final Activity activity) {
                // 界面的 Fragment 在此之后才销毁，还要取到同一对象，故稍后再移除
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run() {
                        synchronized (MapManager.class) {
                            maps.remove(activity);
                            bluetooths.remove(activity);
                        }
                    }
                });
            }
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        });
    }

    public static synchronized CarControlCommander getInstance(Context context) {
        trackDestroy(context);
        CarControlCommander map = maps.get(context);
        // Creates a plain CarControlCommander, not a LocationHelper.
        if (map == null) maps.put(context, map = new CarControlCommander(context));
        return map;
    }

    public static synchronized BluetoothService getBluetoothService(Context context) {
        trackDestroy(context);
        BluetoothService service = bluetooths.get(context);
        if (service == null) bluetooths.put(context, service = new BluetoothService(context));
        return service;
    }

    /** 重新定位，结果写入 ActivityTracker.location */
    public static void refreshLocation(Activity activity) {
        // Reuses this activity's commander or creates it, so repeated refreshes share one
        // instance.
        getInstance(activity).requestLocation(ActivityTracker.location);
    }
}
