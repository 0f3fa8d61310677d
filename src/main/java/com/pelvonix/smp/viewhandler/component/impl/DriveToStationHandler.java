package com.pelvonix.smp.viewhandler.component.impl;

import com.pelvonix.smp.R;
import com.pelvonix.smp.viewhandler.RentedCarMapViewHanlder;
import com.pelvonix.smp.viewhandler.component.AddressHandler;

/** 待取车：以取车图标显示位置 */
public class DriveToStationHandler implements AddressHandler {
    @Override
    public void show(String address, RentedCarMapViewHanlder viewHolder) {
        viewHolder.getImAddress().setImageResource(R.drawable.icon_stationaddress);
        viewHolder.getTvAddress().setText("取车位置：" + (address == null ? "未获取到位置信息" : address));
    }
}
