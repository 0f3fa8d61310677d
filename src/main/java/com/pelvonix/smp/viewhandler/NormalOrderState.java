/*
 * Order-state handler for the map screen when there is no order. The constructor installs
 * IdleCarHandler for the address bar, StationMarkerHandler to draw every station and
 * StationInfoHandler for the info panel. Tapping a station marker stores that station and its
 * marker, turns the marker blue and fills the panel; resetState turns it green again and clears
 * both. The action button and navigation both need that stored selection.
 */
package com.pelvonix.smp.viewhandler;

import android.app.Activity;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.maplibrary.navigation.NavigationImpl;
import com.pelvonix.smp.R;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.PriceDetailService;
import com.pelvonix.smp.service.order.OrderService2;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.viewhandler.component.MarkerIconUpdater;
import com.pelvonix.smp.viewhandler.component.impl.IdleCarHandler;
import com.pelvonix.smp.viewhandler.component.impl.StationInfoHandler;
import com.pelvonix.smp.viewhandler.component.impl.StationMarkerHandler;

/** 无订单：显示全部站点，点选站点后可查看价格并用车 */
public class NormalOrderState extends BaseOrderStateHandler {
    /**
     * onMarkerBind and resetState always set and clear this field and selectedMarker together, so
     * resetState can read the station whenever the marker is non-null.
     */
    StationInfo selectedStation;
    Marker selectedMarker;
    final MarkerIconUpdater markerIconUpdater;

    public NormalOrderState(OrderService2 orderService2, Activity activity, RentedCarMapViewHanlder viewHolder, CarControlCommander mapController) {
        super(orderService2, activity, viewHolder, mapController);
        setAddressHandler(new IdleCarHandler());
        setStationHandler(new StationMarkerHandler(activity));
        setCarHandler(new StationInfoHandler());
        markerIconUpdater = new MarkerIconUpdater(activity);
    }

    /** 未登录先登录；已选站点时显示该站的价格详情 */
    @Override
    public void onActionClick(Activity activity, View view, CarControlCommander mapController, Station station) {
        // A login flag that was never stored reads as false, so the login screen opens.
        if (!PrefsUtil.getBoolean("isLogin", false)) {
            new ActivityNavigator().openLogin(activity);
        } else if (selectedStation == null) {
            ToastUtil.show("请先在地图上选择站点");
        } else {
            new PriceDetailService().showPriceDetail(activity, selectedStation, PrefsUtil.getString("cityname", ""));
        }
    }

    @Override
    public void updateButton() {
        viewHolder.tvOrderControl.setText("立即用车");
        // Tag 1 marks this state's button; ToPayOrderState uses 4.
        viewHolder.tvOrderControl.setTag(1);
    }

    /** 点中站点：上一个选中的恢复绿色，新选中的变蓝并显示其信息 */
    @Override
    public void onMarkerBind(Marker marker, MarkDataBase markDataBase) {
        Object data = markDataBase.getData();
        // Taps on markers whose data is not a StationInfo leave the current selection unchanged.
        if (!(data instanceof StationInfo)) return;
        // The old marker is recolored before the new one is stored, so the previous choice does
        // not stay blue.
        resetState();
        selectedStation = (StationInfo) data;
        selectedMarker = marker;
        // Redraws the marker with the same count text, taken from getCanusenum, but with the blue
        // icon.
        markerIconUpdater.updateIcon(mapController, marker, selectedStation.getCanusenum() + "", R.drawable.ic_station_blue);
        carHandler.update(viewHolder, selectedStation);
    }

    @Override
    public void resetState() {
        if (selectedMarker != null) {
            markerIconUpdater.updateIcon(mapController, selectedMarker, selectedStation.getCanusenum() + "", R.drawable.ic_station_green);
        }
        selectedMarker = null;
        selectedStation = null;
        // With the StationInfoHandler installed above, null hides the station panel.
        carHandler.update(viewHolder, null);
    }

    @Override
    public void onNavigate() {
        // Without a selection only a prompt is shown and no navigation starts.
        if (selectedStation != null) {
            new NavigationImpl(activity).navigateTo(selectedStation.getLatitude(), selectedStation.getLongtitude());
        } else {
            ToastUtil.show("请先选中需要导航的站点");
        }
    }
}
