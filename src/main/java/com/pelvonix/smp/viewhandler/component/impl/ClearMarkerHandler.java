/*
 * Shows the control panel and hides the other two. It fills the license of the car stored as JSON
 * under "OrderCarBodySp", plus the name and address of the given station.
 */
package com.pelvonix.smp.viewhandler.component.impl;

import android.view.View;

import com.google.gson.Gson;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.viewhandler.RentedCarMapViewHanlder;
import com.pelvonix.smp.viewhandler.component.CarInfoHandler;

/** 用车中：显示所用车辆（"OrderCarBodySp"）和选中的还车网点 */
public class ClearMarkerHandler implements CarInfoHandler {
    @Override
    public void update(RentedCarMapViewHanlder viewHolder, StationInfo station) {
        viewHolder.getLayNormal().setVisibility(View.GONE);
        viewHolder.getLayTake().setVisibility(View.GONE);
        viewHolder.getLayContral().setVisibility(View.VISIBLE);
        // Gson returns null for an empty or missing preference, so the license is then shown
        // empty.
        OrderCar car = new Gson().fromJson(PrefsUtil.getString("OrderCarBodySp", ""), OrderCar.class);
        viewHolder.getTvContralLicense().setText(car == null ? "" : car.getVehiclelicense());
        // With no station the prompt text appears and the address is blanked.
        viewHolder.getTvContralStation().setText(station == null ? "请选择还车网点" : station.getStationname());
        viewHolder.getTvContralAddress().setText(station == null ? "" : station.getStationaddress());
    }
}
