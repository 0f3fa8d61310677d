/*
 * Listens for car status updates. Each non-null OrderCar is saved as JSON in preferences under
 * CarControlerSP and then handed to CarControlFragment.updateCarInfo; a null update reaches only
 * the superclass.
 */
package com.pelvonix.smp.fragment;

import com.google.gson.Gson;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.service.order.EmptyCarStatusListener;
import com.pelvonix.smp.util.PrefsUtil;

class CarControlCallback extends EmptyCarStatusListener {
    final CarControlFragment fragment;

    CarControlCallback(CarControlFragment controlDriverFragment) {
        fragment = controlDriverFragment;
    }

    @Override
    public void onCarUpdated(OrderCar carInfo) {
        super.onCarUpdated(carInfo);
        if (carInfo != null) {//车辆状态更新
            PrefsUtil.putString("CarControlerSP",
                    new Gson().toJson(carInfo));
            fragment.updateCarInfo(carInfo);//更新车辆状态成功之后回调
        }
    }
}
