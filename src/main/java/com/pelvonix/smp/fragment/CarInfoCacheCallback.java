/*
 * Draws the updated car's marker on the map of the parent StationListCallback's fragment. It then
 * stores the car as Gson JSON in the shared LRU cache, under the same key StationListCallback
 * reads, so a later station load can draw the car without a new lookup.
 */
package com.pelvonix.smp.fragment;

import com.google.gson.Gson;
import com.pelvonix.smp.cache.CacheManager;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.service.order.EmptyCarStatusListener;
import com.pelvonix.smp.util.LogUtil;

class CarInfoCacheCallback extends EmptyCarStatusListener {
    final StationListCallback parent;

    CarInfoCacheCallback(StationListCallback stationListCallback) {
        this.parent = stationListCallback;
    }

    @Override
    public void onCarUpdated(OrderCar orderCar) {
        super.onCarUpdated(orderCar);
        LogUtil.logError("MapFragmentV1", "添加车辆图标");
        this.parent.fragment.showCarMarker(orderCar);
        String json = new Gson().toJson(orderCar);
        LogUtil.logError("MapFragmentV1", "缓存车辆数据 " + json);
        CacheManager.getInstance().getLruCache().put("com.pelvonix.smp.constants.car_info_from_get_my_car", json);
    }

}
