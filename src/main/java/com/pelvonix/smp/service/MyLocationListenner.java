/*
 * Moves the map handler's centre to each non-null location fix, building a LatLng from the fix's
 * latitude and longitude.
 */
package com.pelvonix.smp.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.pelvonix.smp.handler.BaiduMap_Handler;

/**
 * 实现定位回调监听
 */
public class MyLocationListenner implements BDLocationListener {

    /**
     * Supplied at construction and used for every fix; it is never replaced.
     */
    private BaiduMap_Handler map_handler;

    public MyLocationListenner(BaiduMap_Handler map_handler) {
        this.map_handler = map_handler;
    }

    private final String TAG = "MyLocationListenner";

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Null fixes are ignored and the centre stays where it was.
        if (location != null) {//位置对象不能为空
            map_handler.setCenter(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }
}
