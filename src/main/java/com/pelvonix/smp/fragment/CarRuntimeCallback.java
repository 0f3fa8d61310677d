/*
 * Fills the in-use car panel when a runtime report arrives. The plate comes from the car stored in
 * preferences, and the range comes from the report.
 */
package com.pelvonix.smp.fragment;

import com.google.gson.Gson;
import com.pelvonix.smp.entity.CarRunTimeinfo;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.service.order.EmptyCarStatusListener;
import com.pelvonix.smp.util.NumberFormatUtil;
import com.pelvonix.smp.util.PrefsUtil;

/**
 * 用车中: fills the car panel with the stored car's plate and the reported remaining range.
 */
class CarRuntimeCallback extends EmptyCarStatusListener {
    final DriverFragment fragment;

    CarRuntimeCallback(DriverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRunTimeInfoUpdated(CarRunTimeinfo runTimeInfo) {
        // A detached fragment has no activity, so nothing is drawn then.
        if (runTimeInfo == null || fragment.getActivity() == null) return;
        // The plate comes from the car JSON stored under CarControlerSP, not from the runtime
        // report.
        OrderCar car = new Gson().fromJson(PrefsUtil.getString("CarControlerSP", ""), OrderCar.class);
        // If no car is stored, the old plate text stays, but the range below is still updated.
        if (car != null) fragment.controlLicense.setText(car.getVehiclelicense());
        fragment.controlMileage.setText("续航" + NumberFormatUtil.formatInteger(runTimeInfo.getXhlc()) + "公里");
    }
}
