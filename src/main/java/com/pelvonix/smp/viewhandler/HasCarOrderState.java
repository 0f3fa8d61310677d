/*
 * Map-screen state while the user holds a car under an order. The constructor reads an order from
 * preferences and installs IdleCarHandler, StationMarkerHandler and ClearMarkerHandler. Tapping a
 * station marker selects it: the previous marker returns to a green icon and the new one turns
 * blue, each labelled with its usable count. The selected station becomes the navigation target.
 * The action button opens Empty_Activity with the vehicle details stored in preferences, and
 * resetState drops the selection and switches the car component to ResetMapHandler.
 */
package com.pelvonix.smp.viewhandler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.google.gson.Gson;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.maplibrary.navigation.NavigationHelper;
import com.pelvonix.maplibrary.navigation.NavigationImpl;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.Empty_Activity;
import com.pelvonix.smp.service.order.OrderService2;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.RentedCarMarkData;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.sp.StationSp;
import com.pelvonix.smp.viewhandler.component.MarkerIconUpdater;
import com.pelvonix.smp.viewhandler.component.impl.ClearMarkerHandler;
import com.pelvonix.smp.viewhandler.component.impl.IdleCarHandler;
import com.pelvonix.smp.viewhandler.component.impl.ResetMapHandler;
import com.pelvonix.smp.viewhandler.component.impl.StationMarkerHandler;

import java.io.Serializable;

public class HasCarOrderState extends BaseOrderStateHandler {
    private final String tag = "HasCarOrderState";
    OrderCar order;
    /**
     * selectedStation and selectedMarker are always set together in onMarkerBind and cleared
     * together in clearSelection.
     */
    StationInfo selectedStation;
    MarkerIconUpdater markerIconUpdater;
    Marker selectedMarker;
    NavigationHelper navigator;

    public HasCarOrderState(OrderService2 orderService2, Activity activity, RentedCarMapViewHanlder viewHolder, CarControlCommander mapController) {
        super(orderService2, activity, viewHolder, mapController);
        // Gson returns null for an empty string, so with no stored value this field stays null.
        order = new Gson().fromJson(PrefsUtil.getString("OrderCarBodySp", ""), OrderCar.class);
        setAddressHandler(new IdleCarHandler());
        setStationHandler(new StationMarkerHandler(activity));
        setCarHandler(new ClearMarkerHandler());
        this.markerIconUpdater = new MarkerIconUpdater(activity);
        this.navigator = new NavigationImpl(activity);
    }

    @Override
    public void onActionClick(Activity activity, View view, CarControlCommander mapController, Station station) {
        // This reads a different preference key from the one the constructor reads; only this one
        // decides whether the control screen opens.
        String custom_order = PrefsUtil.getString("CarControlerSP", "");
        if (custom_order != null && !custom_order.equals("")) {
            Gson gson = new Gson();

            OrderCar orderCar = gson.fromJson(custom_order, OrderCar.class);
            Intent intent = new Intent(activity, Empty_Activity.class);
            intent.putExtra("from", 7);
            // A missing vehicle id is sent as an empty string so the extra is never null.
            intent.putExtra("extra", orderCar.getVehicleid() == null ? "" : orderCar.getVehicleid());
            intent.putExtra("extra1", orderCar.getVehiclelicense());

            String order = PrefsUtil.getString("now_order", "");
            MyOrderBody.Orders orders = gson.fromJson(order, MyOrderBody.Orders.class);
            // With no stored order, both image URL and type name fall back to empty strings.
            intent.putExtra("imgurl", orders == null ? "" : orders.getVehicletype().getImgurl());
            intent.putExtra("cartype", orders == null ? "" : orders.getVehicletype().getVehicletypename());

            activity.startActivity(intent);
        } else {
            ToastUtil.show("没有获取到车辆信息");
        }
    }

    @Override
    public void updateButton() {
        viewHolder.tvOrderControl.setText("车辆控制");
        viewHolder.tvOrderControl.setTag(3);
    }

    /**
     * 处理marker的点击事件
     */
    @Override
    public void onMarkerBind(Marker marker, MarkDataBase markDataBase) {
        // Assumes every marker carries RentedCarMarkData; markers with no data, or data other than
        // StationInfo, are ignored.
        Object data = ((RentedCarMarkData) markDataBase).getData();
        if (data == null) return;
        if (data instanceof StationInfo) {
            StationInfo station = (StationInfo) data;
            // A new ClearMarkerHandler replaces any ResetMapHandler left by clearSelection and
            // receives the tapped station.
            setCarHandler(new ClearMarkerHandler());
            carHandler.update(viewHolder, station);
            // The previous selection is restored to green first, using the count stored in its own
            // marker data rather than the new station's.
            if (selectedMarker != null) {
                Serializable tag = selectedMarker.getExtraInfo().getSerializable("marker_data");
                RentedCarMarkData<StationInfo> oldMarkerData = (RentedCarMarkData<StationInfo>) tag;
                if (tag != null && oldMarkerData.getData() != null) {
                    markerIconUpdater.updateIcon(mapController, selectedMarker, oldMarkerData.getData().getCanusenum() + "", R.drawable.ic_station_green);
                }
            }
            selectedStation = station;
            selectedMarker = marker;
            // The icon label is the count as text, for example 5 becomes "5", shown on the blue
            // selected icon.
            markerIconUpdater.updateIcon(mapController, selectedMarker, station.getCanusenum() + "", R.drawable.ic_station_blue);
        }
    }

    @Override
    public void resetState() {
        // Does nothing when no marker is selected, so repeated resets are harmless.
        if (selectedMarker != null) clearSelection(selectedMarker);
    }

    @Override
    public void onNavigate() {
        // The target is chosen in order: the tapped station, then the return station saved in
        // preferences, else a prompt to select a station.
        if (selectedStation != null) {
            navigator.navigateTo(selectedStation.getLatitude(), selectedStation.getLongtitude());
        } else {
            String stationsp_json = PrefsUtil.getString("returnstation_sp", "");
            if (!"".equals(stationsp_json)) {
                StationSp stationSp = new Gson().fromJson(stationsp_json, StationSp.class);
                navigator.navigateTo(stationSp.getLatitude(), stationSp.getLongitude());
            } else {
                ToastUtil.show("请先选中需要导航的站点");
            }
        }
    }

    /**
     * Restores the marker's green icon, then installs ResetMapHandler and updates it with no
     * station. That handler stays in place until the next station tap swaps in ClearMarkerHandler.
     */
    void clearSelection(Marker marker) {
        RentedCarMarkData<StationInfo> oldMarkerData = (RentedCarMarkData<StationInfo>) marker.getExtraInfo().getSerializable("marker_data");
        if (oldMarkerData != null && oldMarkerData.getData() != null) {
            markerIconUpdater.updateIcon(mapController, marker, oldMarkerData.getData().getCanusenum() + "", R.drawable.ic_station_green);
        }
        setCarHandler(new ResetMapHandler());
        carHandler.update(viewHolder, null);
        selectedMarker = null;
        selectedStation = null;
    }
}
