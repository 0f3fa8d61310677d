/*
 * Issues the return-car request for the current order once a location attempt ends. A fix stores
 * its latitude in icuNo and its longitude in icuId as strings and sends them. A null fix or a
 * failure sends empty strings instead, so the return is requested in every outcome.
 */
package com.pelvonix.smp.fragment;

import com.baidu.location.BDLocation;
import com.pelvonix.maplibrary.listener.LocateListener;
import com.pelvonix.smp.mode.IcuInfo;

class OrderDetailLocationCallback implements LocateListener {
    final OrderDetail_Fragment fragment;

    OrderDetailLocationCallback( final OrderDetail_Fragment fragment1 ) {
        this.fragment = fragment1;
    }

    @Override
    public void onLocated(BDLocation bdLocation) {
        if (bdLocation == null) {
            // A null location takes the same path as onLocateFailed and leaves icuNo and icuId
            // unchanged.
            fragment.orderDetailService.returnCar(fragment.orderDetail.getOrderid(), fragment.orderDetail.getVehicle().getVehicleid(), "", "", (IcuInfo) null);
        } else {
            fragment.icuNo = String.valueOf(bdLocation.getLatitude());
            fragment.icuId = String.valueOf(bdLocation.getLongitude());
            fragment.orderDetailService.returnCar(fragment.orderDetail.getOrderid(), fragment.orderDetail.getVehicle().getVehicleid(), fragment.icuNo, fragment.icuId, (IcuInfo) null);
        }
    }

    @Override
    public void onLocateFailed() {
        fragment.orderDetailService.returnCar(fragment.orderDetail.getOrderid(), fragment.orderDetail.getVehicle().getVehicleid(), "", "", (IcuInfo) null);
    }
}
