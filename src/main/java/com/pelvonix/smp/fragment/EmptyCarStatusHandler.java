/*
 * Car-status listener that reacts only to car updates.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.service.order.EmptyCarStatusListener;

/**
 * Keeps the loaded car and redraws the car panel.
 */
class EmptyCarStatusHandler extends EmptyCarStatusListener {
    final RentedCarEntranceFragment fragment;

    EmptyCarStatusHandler(RentedCarEntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCarUpdated(OrderCar orderCar) {
        // The car is stored before the refresh, so refreshCarView() draws the new car. With no
        // state handler yet, the car is still kept.
        fragment.orderCar = orderCar;
        if (fragment.stateHandler != null) fragment.stateHandler.refreshCarView();
    }
}
