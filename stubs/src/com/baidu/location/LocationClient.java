// Stand-in for the Baidu location SDK (com.baidu.location): reports the position set by system properties smp.lat / smp.lng.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// start() 和 requestLocation() 各在主线程报告一次设置中的位置
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation loc = BDLocation.fromSettings();
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(loc);
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener l) {
        if (!listeners.contains(l)) listeners.add(l);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(report);
    }

    public int requestLocation() {
        if (!started) return 1;
        handler.post(report);
        return 0;
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }
}
