/*
 * Relays car-control service events to the fragment. Detail and runtime payloads pass straight
 * through, boolean state events act only on true, and an order updates the displayed plate number.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.bean.CarControlerDetilBean;
import com.pelvonix.smp.entity.CarRunTimeinfo;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.service.CarControlService;
import com.pelvonix.smp.util.PrefsUtil;

class CarControlerDetailListener implements CarControlService.CarControlListener {
    final CarControlerDitalFragment_v1 fragment;

    CarControlerDetailListener(CarControlerDitalFragment_v1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetailReceived(CarControlerDetilBean bean) {
        fragment.handleDetailBean(bean);
    }

    @Override
    public void onRunTimeReceived(CarRunTimeinfo runtimeInfo) {
        fragment.updateRunTimeInfo(runtimeInfo);
    }

    @Override
    public void onLockStateChanged(boolean lockStatus) {
        // A false lock status leaves the door text unchanged; only true calls setDoorUnlockedText.
        if (lockStatus) {
            fragment.setDoorUnlockedText();
        }
    }

    @Override
    public void onPowerStateChanged(boolean powerStatus) {
        if (powerStatus) {
            fragment.setDoorLockedText();
        }
    }

    @Override
    public void onOrderReceived(OrderCar car) {
        // When the order's plate differs from the stored carNo, carNo is replaced and the cached
        // VKEY value is blanked; the plate text view is set in either case.
        if (!fragment.carNo.equals(car.getVehiclelicense())) {
            fragment.carNo = car.getVehiclelicense();
            PrefsUtil.putString("VKEY", "");
        }
        fragment.carNoText.setText(car.getVehiclelicense());
    }
}
