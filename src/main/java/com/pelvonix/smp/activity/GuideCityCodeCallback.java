/*
 * Receives the city lookup that GuideLocationListener starts after a location fix and stores the
 * resulting city code under user_city_code via CacheManager2, logging it in debug builds. Of the
 * OrderSelecterView callbacks, only onCityChanged does anything; the service, vehicle, price and
 * return-time callbacks are empty.
 */
package com.pelvonix.smp.activity;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.listener.OrderSelecterView;
import com.pelvonix.smp.entity.CanOrderVehicle;
import com.pelvonix.smp.entity.OrderService;
import com.pelvonix.smp.net.NetError;

import java.util.List;

class GuideCityCodeCallback implements OrderSelecterView {
    /**
     * Used only to reach the activity, which serves as the cache context.
     */
    final GuideLocationListener parent;

    GuideCityCodeCallback(GuideLocationListener guideLocationListener) {
        parent = guideLocationListener;
    }

    @Override
    public void onServicesLoaded(List<OrderService> list) {

    }

    @Override
    public void onVehiclesLoaded(List<CanOrderVehicle> list, NetError netError) {

    }

    @Override
    public void onCityChanged(int code) {
        CacheManager2.getInstance(parent.activity).putInt("user_city_code", code);
        if (App.DEBUG) Log.e("GuideActivity", "定位后存储城市代码 " + code);
    }

    @Override
    public void onPriceLoaded(String str) {

    }

    @Override
    public void onReturnTimeChanged(long l) {

    }
}
