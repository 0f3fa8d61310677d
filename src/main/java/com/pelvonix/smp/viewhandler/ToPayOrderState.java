/*
 * Order-state handler for an order that is waiting for payment. It keeps NormalOrderState's
 * markers, station selection, info panel and navigation. It changes only the action button: a
 * click opens PayActivity directly, without any login or station check.
 */
package com.pelvonix.smp.viewhandler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.smp.activity.PayActivity;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.service.order.OrderService2;

/** 待支付：地图同无订单状态，按钮去支付 */
public class ToPayOrderState extends NormalOrderState {

    public ToPayOrderState(OrderService2 orderService2, Activity activity, RentedCarMapViewHanlder viewHolder, CarControlCommander mapController) {
        super(orderService2, activity, viewHolder, mapController);
    }

    @Override
    public void onActionClick(Activity activity, View view, CarControlCommander mapController, Station station) {
        activity.startActivity(new Intent(activity, PayActivity.class));
    }

    @Override
    public void updateButton() {
        viewHolder.tvOrderControl.setText("去支付");
        // Tag 4 here instead of the 1 used by NormalOrderState.
        viewHolder.tvOrderControl.setTag(4);
    }
}
