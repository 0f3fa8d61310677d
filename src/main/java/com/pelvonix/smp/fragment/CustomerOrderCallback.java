/*
 * Order-selector callback that keeps only the city code.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.entity.CanOrderVehicle;
import com.pelvonix.smp.entity.OrderService;
import com.pelvonix.smp.listener.OrderSelecterView;
import com.pelvonix.smp.net.NetError;

import java.util.List;

/**
 * Only the city answer is used: it becomes the city whose stations are shown.
 */
class CustomerOrderCallback implements OrderSelecterView {
    final RentedCarEntranceFragment fragment;

    CustomerOrderCallback(RentedCarEntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCityChanged(int cityCode) {
        // Only stored here, and nothing is reloaded by this callback. Services, vehicles, price
        // and return time are all ignored.
        fragment.cityCode = cityCode;
    }

    @Override
    public void onServicesLoaded(List<OrderService> services) {
    }

    @Override
    public void onVehiclesLoaded(List<CanOrderVehicle> vehicles, NetError error) {
    }

    @Override
    public void onPriceLoaded(String price) {
    }

    @Override
    public void onReturnTimeChanged(long returnTime) {
    }
}
