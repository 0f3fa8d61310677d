/*
 * Shows the normal panel with the station's name, address, usable count and distance from the
 * tracked location, and hides the other two panels. With null it hides all three.
 */
package com.pelvonix.smp.viewhandler.component.impl;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.pelvonix.smp.common.location.ActivityTracker;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.viewhandler.RentedCarMapViewHanlder;
import com.pelvonix.smp.viewhandler.component.CarInfoHandler;

/** 无订单或待支付：显示选中站点的名称、地址、可用车辆数和距离 */
public class StationInfoHandler implements CarInfoHandler {
    @Override
    public void update(RentedCarMapViewHanlder viewHolder, StationInfo station) {
        viewHolder.getLayTake().setVisibility(View.GONE);
        viewHolder.getLayContral().setVisibility(View.GONE);
        viewHolder.getLayNormal().setVisibility(station == null ? View.GONE : View.VISIBLE);
        // Null stops here after hiding the panels, so the text fields keep their previous values.
        if (station == null) return;
        viewHolder.getTvNormalStation().setText(station.getStationname());
        viewHolder.getTvNormalAddress().setText(station.getStationaddress());
        viewHolder.getTvNormalFreeCount().setText(String.valueOf(station.getCanusenum()));
        double meters = DistanceUtil.getDistance(new LatLng(ActivityTracker.location.getLat(), ActivityTracker.location.getLon()),
                new LatLng(station.getLatitude(), station.getLongtitude()));
        // Meters become kilometres with one decimal, e.g. 1234 m gives 1.234 and is shown as
        // "1.2km".
        viewHolder.getTvNormalDistance().setText(String.format("%.1fkm", meters / 1000));
    }
}
