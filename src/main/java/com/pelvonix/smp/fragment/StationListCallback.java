/*
 * Draws the loaded stations on the DriverFragment map and then the car marker, taking the car from
 * the LRU cache entry that CarInfoCacheCallback writes. The whole update is skipped while the
 * fragment is not shown.
 */
package com.pelvonix.smp.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvonix.smp.cache.CacheManager;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.service.order.CarControlService;
import com.pelvonix.smp.service.order.EmptyStationCallback;
import com.pelvonix.smp.util.LogUtil;

import java.util.Iterator;
import java.util.List;

class StationListCallback extends EmptyStationCallback {
    final DriverFragment fragment;

    StationListCallback(DriverFragment driverFragment) {
        this.fragment = driverFragment;
    }

    @Override
    public void onStationsLoaded(final List<Station> list) {
        if (this.fragment.isShown) {
            // Clearing first keeps a reload from stacking duplicate markers; it runs only when the
            // Baidu map exists.
            if (this.fragment.baiduMap != null) {
                this.fragment.mapManager.clearMarkers();
            }
            this.fragment.stations = list;
            final Iterator<Station> iterator = this.fragment.stations.iterator();
            while (iterator.hasNext()) {
                this.fragment.showStationMarker(iterator.next());
            }
            final String s = (String) CacheManager.getInstance().getLruCache().get("com.pelvonix.smp.constants.car_info_from_get_my_car");
            // TextUtils.isEmpty treats a missing entry (null) like an empty string. Either one
            // goes to the else branch, which attaches a CarInfoCacheCallback to a new
            // CarControlService.
            if (!TextUtils.isEmpty(s)) {
                final OrderCar show = new Gson().fromJson(s, OrderCar.class);
                LogUtil.logError("MapFragmentV1", "有车辆信息缓存数据，直接使用");
                this.fragment.showCarMarker(show);
            } else {
                LogUtil.logError("MapFragmentV1", "无车辆信息缓存数据，调用接口");
                new CarControlService().setListener(new CarInfoCacheCallback(this));
            }
        }
    }
}
