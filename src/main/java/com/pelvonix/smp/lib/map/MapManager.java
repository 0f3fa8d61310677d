package com.pelvonix.smp.lib.map;

import android.app.Activity;
import android.content.Context;

import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.smp.common.location.ActivityTracker;
import com.pelvonix.smp.lib.bluttoth.BluetoothService;

import java.util.Map;
import java.util.WeakHashMap;

/** 每个界面（Context）一个地图操作对象和一个蓝牙服务 */
public class MapManager {
    private static final Map<Context, CarControlCommander> maps = new WeakHashMap<>();
    private static final Map<Context, BluetoothService> bluetooths = new WeakHashMap<>();

    public static synchronized CarControlCommander getInstance(Context context) {
        CarControlCommander map = maps.get(context);
        if (map == null) maps.put(context, map = new CarControlCommander(context));
        return map;
    }

    public static synchronized BluetoothService getBluetoothService(Context context) {
        BluetoothService service = bluetooths.get(context);
        if (service == null) bluetooths.put(context, service = new BluetoothService(context));
        return service;
    }

    /** 重新定位，结果写入 ActivityTracker.location */
    public static void refreshLocation(Activity activity) {
        getInstance(activity).requestLocation(ActivityTracker.location);
    }
}
