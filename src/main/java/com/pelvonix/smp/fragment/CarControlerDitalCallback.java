/*
 * Receives car data from CarControlDitalService and writes it into the detail page's views: speed,
 * range, gear, battery, door icon and plate. The door open and close callbacks switch the same
 * icon that getcarinfo sets, so whichever call arrives last decides what is shown.
 */
package com.pelvonix.smp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonix.iov.common.entity.icu.enums.DoorStatus;
import com.pelvonix.smp.R;
import com.pelvonix.smp.bean.CarControlerDetilBean;
import com.pelvonix.smp.entity.CarRunTimeinfo;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.service.CarControlDitalService;

/**
 * 把 CarControlDitalService 取到的车况显示在详情页的控件上.
 */
class CarControlerDitalCallback implements CarControlDitalService.DitalServiceCallback {
    final View view;

    CarControlerDitalCallback(View fragmentView) {
        view = fragmentView;
    }

    /**
     * Looks the view up on each call; the id must name a TextView in this layout.
     */
    TextView text(int id) {
        return (TextView) view.findViewById(id);
    }

    void showDoor(boolean locked) {
        ((ImageView) view.findViewById(R.id.im_carDoor_status)).setImageResource(locked ? R.drawable.car_lock : R.drawable.car_unlock);
    }

    @Override
    public void getcarinfo(CarRunTimeinfo info) {
        // The cast drops the fraction, so 42.9 shows as 42 km/h.
        text(R.id.tv_sd).setText((int) info.getXssd() + " km/h");
        text(R.id.tv_lc).setText(info.getXhlc() + "km");
        text(R.id.tv_dw).setText(info.getDw());
        // 电量按比例给出, 0.86 显示 86%
        text(R.id.tv_sydl).setText((int) (info.getDcdl() * 100) + "%");
        // The door code must match a DoorStatus name. Only lock shows the locked icon, and any
        // other state shows the unlocked one.
        showDoor(DoorStatus.valueOf(info.getCmzt()) == DoorStatus.lock);
    }

    @Override
    public void getdata(CarControlerDetilBean carControlerDetilBean) {
        // 服务不发这一项 (同 CarControlerDitalFragment_v1.handleDetailBean)
    }

    @Override
    public void ondooropen(boolean test) {
        // The flag is ignored; an open event always shows the unlocked icon.
        showDoor(false);
    }

    @Override
    public void ondoorclose(boolean test) {
        showDoor(true);
    }

    @Override
    public void getMyCar(OrderCar orderCar) {
        text(R.id.tv_carnumber).setText(orderCar.getVehiclelicense());
    }
}
