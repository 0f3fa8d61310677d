/*
 * Waits for a Baidu location and then calls returnCar for the stored order and car, passing the
 * fragment's icuInfo. A real fix also stores its coordinates as strings on the fragment. A null
 * fix or a failed locate first closes the loading dialog and passes empty strings for latitude and
 * longitude.
 */
package com.pelvonix.smp.fragment;

import com.baidu.location.BDLocation;
import com.pelvonix.maplibrary.listener.LocateListener;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.service.order.OrderServiceImpl;

import taldabex.sdk.loading.LoadingDialog;

class OrderLocationListener implements LocateListener {
    final CarControlerDitalFragment_v1 fragment;
    final LoadingDialog dialog;
    final OrderServiceImpl orderService;
    final OrderSp order;
    final OrderCar car;

    OrderLocationListener(CarControlerDitalFragment_v1 carControlerDitalFragment_v1, LoadingDialog loadingDialog, OrderServiceImpl orderServiceImpl, OrderSp orderSp, OrderCar orderCar) {
        this.fragment = carControlerDitalFragment_v1;
        this.dialog = loadingDialog;
        this.orderService = orderServiceImpl;
        this.order = orderSp;
        this.car = orderCar;
    }

    @Override
    public void onLocated(BDLocation bdLocation) {
        if (bdLocation == null) {
            this.dialog.dismiss();
            orderService.returnCar(this.order.getOrderid(), this.car.getVehicleid(), "", "", this.fragment.icuInfo);
            return;
        }
        // The fragment fields are written before returnCar, so the call and the fragment hold the
        // same values; String.valueOf on a latitude of 31.2 gives "31.2".
        this.fragment.cachedLatitude = String.valueOf(bdLocation.getLatitude());
        this.fragment.cachedLongitude = String.valueOf(bdLocation.getLongitude());
        orderService.returnCar(this.order.getOrderid(), this.car.getVehicleid(), this.fragment.cachedLatitude, this.fragment.cachedLongitude, this.fragment.icuInfo);
    }

    @Override
    public void onLocateFailed() {
        this.dialog.dismiss();
        orderService.returnCar(this.order.getOrderid(), this.car.getVehicleid(), "", "", this.fragment.icuInfo);
    }
}
