/*
 * Caches the car of an order: after the base callback runs, a non-null OrderCar is serialized to
 * JSON with Gson and stored under the CarControlerSP preference key, while a null car leaves the
 * old value in place.
 */
package com.pelvonix.smp.fragment;

import com.google.gson.Gson;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.service.order.EmptyCarStatusListener;
import com.pelvonix.smp.util.PrefsUtil;

class OrderCarCallback extends EmptyCarStatusListener {
    final OrderDetail_Fragment fragment;

    OrderCarCallback( final OrderDetail_Fragment fragment1 ) {
        this.fragment = fragment1;
    }

    @Override
    public void onCarUpdated(OrderCar orderCar) {
        super.onCarUpdated(orderCar);
        if (orderCar != null) {
            PrefsUtil.putString("CarControlerSP", new Gson().toJson(orderCar));
        }
    }
}
