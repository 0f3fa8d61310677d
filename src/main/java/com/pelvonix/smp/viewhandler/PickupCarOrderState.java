/*
 * Map-screen state before the car is picked up. The constructor reads the order-creation result
 * and the return station from preferences and installs DriveToStationHandler, ReturnCarHandler and
 * PickupMapHandler. The action button asks for confirmation in a ConfirmDialog2, and
 * PickupDialogListener carries out the pickup. Marker taps, resets and map-status changes do
 * nothing in this state, and navigation routes to the stored return station.
 */
package com.pelvonix.smp.viewhandler;

import android.app.Activity;
import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.google.gson.Gson;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.maplibrary.navigation.NavigationHelper;
import com.pelvonix.maplibrary.navigation.NavigationImpl;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.smp.service.order.OrderService2;
import com.pelvonix.smp.entity.OrderCreatRes;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.eventbus.helper.EventBusHelper;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.sp.StationSp;
import com.pelvonix.smp.view.ConfirmDialog2;
import com.pelvonix.smp.viewhandler.component.impl.DriveToStationHandler;
import com.pelvonix.smp.viewhandler.component.impl.PickupMapHandler;
import com.pelvonix.smp.viewhandler.component.impl.ReturnCarHandler;

public class PickupCarOrderState extends BaseOrderStateHandler implements EventBusHelper.OrderEventListener {
    OrderCreatRes orderResult;
    StationSp returnStation;
    NavigationHelper navigator;

    public PickupCarOrderState(OrderService2 orderService2, Activity activity, RentedCarMapViewHanlder viewHolder, CarControlCommander mapController) {
        super(orderService2, activity, viewHolder, mapController);
        Gson gson = new Gson();
        this.orderResult = gson.fromJson(PrefsUtil.getString("ORDER_CREATE_RES", ""), OrderCreatRes.class);
        // Null when the preference is empty; onNavigate checks for that before using it.
        this.returnStation = gson.fromJson(PrefsUtil.getString("stationsp", ""), StationSp.class);
        setAddressHandler(new DriveToStationHandler());
        setCarHandler(new ReturnCarHandler());
        setStationHandler(new PickupMapHandler(activity));
        navigator = new NavigationImpl(activity);
    }


    @Override
    public void onActionClick(Activity activity, View view, CarControlCommander mapController, Station station) {
        final ConfirmDialog2 dialog = new ConfirmDialog2(activity);
        StringBuilder builder = new StringBuilder();
        // The message is HTML and warns that billing starts on pickup; the dialog renders it with
        // its font colours.
        builder.append("<font color='#333333'>您好，您确定现在取车吗？</font><br/>");
        builder.append("<font color='#333333'>取车之后将开始计费。</font>");
        // The listener keeps the dialog so that Cancel can dismiss it.
        dialog.setListener(new PickupDialogListener(this, dialog));
        dialog.show(view, builder.toString());
    }

    @Override
    public void updateButton() {
        // Only the text changes; unlike HasCarOrderState, no tag is set on the button here.
        viewHolder.tvOrderControl.setText("去取车");
    }

    /**
     * The empty body replaces the base behaviour, so this state never registers or unregisters the
     * event bus through map-status changes.
     */
    @Override
    public void onMapStatusChange(MapStatus latLng, boolean b) {

    }

    @Override
    public void onMarkerBind(Marker marker, MarkDataBase markDataBase) {

    }

    @Override
    public void resetState() {

    }

    @Override
    public void onNavigate() {
        // A latitude of exactly 0 is treated as no station, and nothing happens in that case.
        if (this.returnStation != null && this.returnStation.getLatitude() != 0) {
            navigator.navigateRoute(returnStation.getLatitude(), returnStation.getLongitude());
        }
    }
}
