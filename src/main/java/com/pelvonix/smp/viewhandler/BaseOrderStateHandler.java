/*
 * Abstract base for one order state of the rented-car map screen: subclasses install the address,
 * car and station component handlers through the setters and implement the state-specific actions.
 * load() runs once per instance. It inflates and places the user-location marker, centres and
 * zooms the map, then asks the components to show stations, the action button, car info and the
 * address. The user marker is either added at once with the default logo or, when logged in, added
 * later by UserFaceLoadCallback after the face image loads. Events from EventBusHelper reset the
 * state and request fresh station usable counts.
 */
package com.pelvonix.smp.viewhandler;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.smp.R;
import com.pelvonix.smp.service.order.OrderService2;
import com.pelvonix.smp.common.location.ActivityTracker;
import com.pelvonix.smp.entity.RentedCarMarkData;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.eventbus.helper.EventBusHelper;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.viewhandler.component.AddressHandler;
import com.pelvonix.smp.viewhandler.component.CarInfoHandler;
import com.pelvonix.smp.viewhandler.component.StationListHandler;
import taldabex.sdk.loading.LoadingDialog;

import java.util.List;

/**
 * 有关于订单的状态及UI刷新控制
 */
public abstract class BaseOrderStateHandler implements EventBusHelper.OrderEventListener {
    private final String logTag = "BaseOrderStateHander";
    /**
     * The component handlers stay null until a subclass constructor calls the setters, so they
     * must be installed before load() or the show methods are called.
     */
    OrderService2 orderService2;
    AddressHandler addressHandler;
    CarInfoHandler carHandler;
    StationListHandler stationHandler;
    RentedCarMapViewHanlder viewHolder;
    CarControlCommander mapController;
    LoadingDialog loadingDialog;

    /**
     * userFaceView and markerView are replaced on every showUserLocation; UserFaceLoadCallback
     * compares against userFaceView to drop results meant for an older view.
     */
    ImageView userFaceView;
    View markerView;
    /**
     * Owned jointly with UserFaceLoadCallback, which assigns it when an asynchronous face load
     * finishes.
     */
    Marker userMarker;

    long lastLoadTime;
    /**
     * Guard for load(); it is only ever incremented, so only the first load() call does any work.
     */
    int loadCount = 0;
    Activity activity;
    /**
     * The helper receives this handler as its listener, so a registered bus ends in
     * onEventReceived.
     */
    EventBusHelper eventBus = new EventBusHelper(this);

    public BaseOrderStateHandler(OrderService2 orderService2, Activity activity,
                                 RentedCarMapViewHanlder viewHolder, CarControlCommander mapController) {
        this.mapController = mapController;
        this.activity = activity;
        this.loadingDialog = new LoadingDialog(this.activity);
        this.viewHolder = viewHolder;
        this.orderService2 = orderService2;
    }

    /**
     * The order matters: showUserLocation creates markerView and userFaceView before anything else
     * draws.
     */
    public final void load() {
        if (loadCount == 0) {
            loadCount++;
            Log.d(logTag, "loadaView() returned: " + System.currentTimeMillis());
            showUserLocation();
            // A null list is passed through unchanged; what it means is up to the installed
            // StationListHandler.
            showStations(null);
            updateButton();
            refreshCarView();
            showAddress(ActivityTracker.location.getAddress());
            Log.d(logTag, "loadaView() returned: " + System.currentTimeMillis());
        }
    }

    public abstract void onActionClick(Activity activity, View view, CarControlCommander mapController, Station station);

    public abstract void updateButton();

    public abstract void onMarkerBind(Marker marker, MarkDataBase markDataBase);

    public void showAddress(String address) {
        addressHandler.show(address, viewHolder);
    }

    public void refreshCarView() {
        // Passes a null station; HasCarOrderState passes a real station only after a marker tap.
        carHandler.update(viewHolder, null);
    }

    public void showStations(List<StationInfo> stations) {
        stationHandler.show(stations, orderService2, mapController);
    }

    public abstract void resetState();

    public abstract void onNavigate();

    /**
     * 根据参数注册或解除注册事件总线
     */
    public void onMapStatusChange(MapStatus latLng, boolean b) {
        // Only the flag is used; the MapStatus argument is ignored.
        if (b) {
            eventBus.register();
        } else {
            eventBus.unregister();
        }
    }

    /**
     * 展示用户当前位置并根据配置显示个性化头像
     */
    void showUserMarker(final LatLngData data) {
        // Without an activity nothing happens, and any existing marker is kept.
        if (activity != null) {
            if(userMarker != null){
                // The previous marker is removed first, so repeated calls leave a single user
                // marker.
                userMarker.remove();
                userMarker = null;
            }
            // When logged in, the marker is added asynchronously by UserFaceLoadCallback once the
            // face loads or fails; otherwise it is added right away with the default logo.
            if (PrefsUtil.getBoolean("isLogin", false)) {
                // load user face
                BitmapUtils bitmapUtils = new BitmapUtils(activity);
                BitmapDisplayConfig bitConfig = new BitmapDisplayConfig();
                // bitmap显示失败时显示该图片,我这里使用的默认图片和 加载时显示的图片是同一张图片
                bitConfig.setLoadFailedDrawable(activity.getResources().getDrawable(R.drawable.icon_logo));
                // bitmap加载时显示该图片,我这里使用的默认图片和显示失败时显示的图片是同一张图片
                bitConfig.setLoadingDrawable(activity.getResources().getDrawable(R.drawable.icon_logo));

                // The face URL comes from preferences; an empty value still goes through
                // BitmapUtils and ends in the callback's success or failure path.
                bitmapUtils.display(userFaceView, PrefsUtil.getString("userFace", ""), bitConfig, new UserFaceLoadCallback(this, data));
            } else {
                RentedCarMarkData<LatLngData> markData = new RentedCarMarkData<>(data, 0);
                markData.setData(data);
                userFaceView.setImageResource(R.drawable.icon_logo);
                userMarker = mapController.addMarker(markerView, data, markData);
            }
        }
    }

    public void showUserLocation() {
        // A fresh layout is inflated on each call, which makes any face load still pending for the
        // previous view stale.
        markerView = LayoutInflater.from(this.activity).inflate(R.layout.layout_user_location, null);
        userFaceView = (ImageView) markerView.findViewById(R.id.iv_location_user_face);
        mapController.moveTo(ActivityTracker.location.getLat(), ActivityTracker.location.getLon());
        // Marker coordinates are tagged as BAIDU so the map library uses them as given.
        showUserMarker(new LatLngData(ActivityTracker.location.getLat(), ActivityTracker.location.getLon(), LatLngData.LatLngType.BAIDU));
        // Zoom is applied after moveTo, so the map ends up centred on the user at level 17.
        mapController.setZoom(17f);
        showAddress(ActivityTracker.location.getAddress());
    }


    public AddressHandler getAddressHandler() {
        return addressHandler;
    }

    public void setAddressHandler(AddressHandler addressHandler) {
        this.addressHandler = addressHandler;
    }

    public CarInfoHandler getCarHandler() {
        return carHandler;
    }

    public void setCarHandler(CarInfoHandler carHandler) {
        this.carHandler = carHandler;
    }

    public StationListHandler getStationHandler() {
        return stationHandler;
    }

    public void setStationHandler(StationListHandler stationHandler) {
        this.stationHandler = stationHandler;
    }

    @Override
    public void onEventReceived() {
        // Selection is cleared before the count request, so the refreshed station data arrives
        // with no marker highlighted.
        resetState();
        orderService2.requestStationCanuseNum();
    }
}
