/*
 * Shows the pickup panel and hides the other two. It fills the vehicle license and creation time
 * of the order stored as JSON under "ORDER_CREATE_RES"; the station argument is not used.
 */
package com.pelvonix.smp.viewhandler.component.impl;

import android.view.View;

import com.google.gson.Gson;
import com.pelvonix.smp.entity.OrderCreatRes;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.viewhandler.RentedCarMapViewHanlder;
import com.pelvonix.smp.viewhandler.component.CarInfoHandler;

/** 待取车：显示预订的车辆与下单时间（"ORDER_CREATE_RES"） */
public class ReturnCarHandler implements CarInfoHandler {
    @Override
    public void update(RentedCarMapViewHanlder viewHolder, StationInfo station) {
        viewHolder.getLayNormal().setVisibility(View.GONE);
        viewHolder.getLayContral().setVisibility(View.GONE);
        viewHolder.getLayTake().setVisibility(View.VISIBLE);
        OrderCreatRes order = new Gson().fromJson(PrefsUtil.getString("ORDER_CREATE_RES", ""), OrderCreatRes.class);
        // The vehicle is checked on its own so that an order without one still shows its time,
        // with an empty license.
        boolean car = order != null && order.getVehicle() != null;
        viewHolder.getTvTakeLicense().setText(car ? order.getVehicle().getLicense() : "");
        viewHolder.getTvTakeTime().setText(order == null ? "" : order.getCreatetime());
    }
}
