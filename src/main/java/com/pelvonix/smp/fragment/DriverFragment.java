/*
 * Shows a map screen that follows a car order through four states: no order, ordered and waiting
 * for pickup, car taken, and waiting to pay. The state is chosen from order JSON kept in
 * PrefsUtil. onCreateView wires the views, registers a broadcast receiver and an EventBus
 * subscriber, builds the map helper in initMap, then calls refreshOrderStatus. That method sets
 * orderState, fills the info panel and markers, and stores an integer tag (1 to 4) on the order
 * button, which onClick reads to pick the action. Station markers all share one inflated template
 * view, so its icon and count are set just before each addMarker or refresh call. The navigation
 * icon's tag holds the coordinate used by the navigation methods.
 */
package com.pelvonix.smp.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.ChoiseStationActivity;
import com.pelvonix.smp.activity.Empty_Activity;
import com.pelvonix.smp.activity.MapHost;
import com.pelvonix.smp.activity.PayActivity;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.broadcastreceiver.UserInfoChangeBroadcastReceiver;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderCreatRes;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.entity.UserLocation;
import com.pelvonix.smp.handler.UserOrderchangeIntentFilter;
import com.pelvonix.smp.lib.map.LocationHelper;
import com.pelvonix.smp.lib.map.listener.OnLocationChangeListener;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.lib.map.model.LocationData;
import com.pelvonix.smp.lib.map.model.MarkData;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.AreaSelector;
import com.pelvonix.smp.service.PriceDetailService;
import com.pelvonix.smp.service.Userinfo_Event;
import com.pelvonix.smp.service.order.CarControlService;
import com.pelvonix.smp.service.order.OrderServiceImpl;
import com.pelvonix.smp.sp.StationSp;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.LogUtil;
import com.pelvonix.smp.util.NumberFormatUtil;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.view.ConfirmDialog2;

import java.text.ParseException;
import java.util.List;

import de.greenrobot.event.EventBus;
import taldabex.sdk.loading.LoadingDialog;

/**
 * Fragment 类，用于显示地图
 */
public class DriverFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Log tag shared by every Log and LogUtil call in this fragment.
     */
    private static final String TAG = "MapFragmentV1";
    /**
     * Request codes for startActivityForResult; onActivityResult passes a return-station result to
     * showReturnStation and a take-station result to locateAndShowStation.
     */
    public static final int REQUEST_RETURN_STATION = 1;// 还车
    public static final int REQUEST_TAKE_STATION = 2;// 取车
    private TextView normalStationView;
    private TextView normalFreeCount;
    private TextView normalDistance;
    private TextView normalAddress;
    LinearLayout normalLayout;
    private TextView takeLicense;
    private TextView takeMileage;
    private TextView takeTime;
    LinearLayout takeLayout;
    TextView controlStation;
    TextView controlAddress;
    TextView controlLicense;
    TextView controlMileage;
    private ImageView controlCarIcon;
    LinearLayout controlLayout;
    ImageView navigationIcon;
    LoadingDialog loadingDialog;
    /**
     * Set only by the refreshOrderStatus branches; the locate button, showLocationMarker and
     * onLocationMarkClick branch on it.
     */
    public OrderState orderState;
    /**
     * Replaced with a new LocationHelper on every initMap call, so each time the fragment is shown
     * again the listeners are attached to a fresh helper.
     */
    LocationHelper mapManager;
    RelativeLayout infoLayout;
    /**
     * 广播接收者
     */
    UserInfoChangeBroadcastReceiver userInfoReceiver;
    /**
     * Recreated by each showHasOrderState call; the old handler's pending tick is removed first so
     * two countdowns never run at once.
     */
    CountdownHandler countdownHandler;
    BaiduMap baiduMap;


    /**
     * 上一个被选中的marker
     */
    private MarkData lastMark;
    /**
     * 当前选中站点对应的空闲车辆数，选中其他marker时用于恢复它的值
     */
    private int selectedFreeCount;
    /**
     * Single template view reused for every station marker; callers change stationIcon and
     * stationCarNum, then hand the view to mapManager, so setting the view and making the map call
     * must stay adjacent.
     */
    private View stationMarkView;
    private ImageView stationIcon;
    private TextView stationCarNum;
    /**
     * 用户的location view
     */
    View userLocationView;
    ImageView userFaceView;
    Activity activity;

    /**
     * 供用户请求取还车按钮的点击事件的。
     */
    private TextView orderControlButton;
    ImageView addressIcon;
    TextView addressText;

    /**
     * Null until a station is shown; order button case 1 uses it to choose between locating first
     * and opening the price detail.
     */
    StationInfo selectedStation = null;
    List<Station> stations = null;
    /**
     * Seconds left in the pickup countdown; overwritten in showHasOrderState and decremented once
     * per CountdownHandler message.
     */
    private long remainingSeconds = 30L;


    boolean isShown = false;
    private MapView mapView;

    public DriverFragment(){

    }

    /**
     * Android recreates fragments through the no-argument constructor, which does not set mapView;
     * onCreateView then takes the host's.
     */
    @SuppressLint("ValidFragment")
    public DriverFragment(MapView mapView){
        this.mapView = mapView;
    }

    /**
     * The order matters: mapView must be resolved before initViews touches it, and
     * refreshOrderStatus needs both the views and the mapManager built by initMap. When the
     * no-argument constructor was used, the host activity must implement MapHost, or the cast
     * fails.
     */
    @TargetApi(18)
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView() returned: ");
        activity = getActivity();
        if (mapView == null) mapView = ((MapHost) getActivity()).getMapView();
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_driver, null);
        initViews(view);
        registerUserInfoReceiver();
        isShown = true;
        initMap();
        refreshOrderStatus();
        // Lets EventBus deliver Userinfo_Event to onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * When shown again, rebuilds the map helper and re-reads the order state so changes made
     * elsewhere appear. When hidden, only the location listener is detached, which stops location
     * fixes from driving this fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isShown = true;
            initMap();
            refreshOrderStatus();
        } else {
            isShown = false;
            mapManager.setOnLocationChangeListener((OnLocationChangeListener) null);
        }

    }

    private void initViews(View view) {
        // If mapView is still null the exception is swallowed, and the view lookups below still
        // run.
        try {
          // onCreateView has already taken the host's MapView when the no-argument constructor
          // left mapView null.
          mapView.showZoomControls(false);
        } catch (NullPointerException e) {
        }
        normalStationView = (TextView) view.findViewById(R.id.tv_normal_station);
        normalStationView.setOnClickListener(this);
        normalFreeCount = (TextView) view.findViewById(R.id.tv_normal_free_count);
        normalDistance = (TextView) view.findViewById(R.id.tv_normal_distance);
        normalAddress = (TextView) view.findViewById(R.id.tv_normal_address);
        normalAddress.setSelected(true);
        normalLayout = (LinearLayout) view.findViewById(R.id.lay_normal);
        takeLicense = (TextView) view.findViewById(R.id.tv_take_license);
        takeMileage = (TextView) view.findViewById(R.id.tv_take_mileage);
        takeTime = (TextView) view.findViewById(R.id.tv_take_time);
        takeLayout = (LinearLayout) view.findViewById(R.id.lay_take);
        controlStation = (TextView) view.findViewById(R.id.tv_contral_station);
        controlAddress = (TextView) view.findViewById(R.id.tv_contral_address);
        controlAddress.setSelected(true);
        controlLicense = (TextView) view.findViewById(R.id.tv_contral_license);
        controlMileage = (TextView) view.findViewById(R.id.tv_contral_mileage);
        controlCarIcon = (ImageView) view.findViewById(R.id.iv_contral_car);
        controlLayout = (LinearLayout) view.findViewById(R.id.lay_contral);
        view.findViewById(R.id.chage_backstation).setOnClickListener(this);
        addressIcon = (ImageView) view.findViewById(R.id.im_address);
        addressText = (TextView) view.findViewById(R.id.tv_address);
        // Its tag is set later by the state methods (1 normal, 2 has order, 3 has car, 4 to pay);
        // onClick unboxes that tag, so a state method must run before the button is clicked.
        orderControlButton = (TextView) view.findViewById(R.id.tv_order_control);
        orderControlButton.setOnClickListener(this);
        view.findViewById(R.id.bt_dingwei).setOnClickListener(this);
        navigationIcon = (ImageView) view.findViewById(R.id.iv_navigation);
        navigationIcon.setOnClickListener(this);
        loadingDialog = new LoadingDialog(getActivity());
        infoLayout = (RelativeLayout) view.findViewById(R.id.layout_info);
        // The info panel stays hidden until a state method or a station selection shows it.
        infoLayout.setVisibility(View.GONE);
    }

    /**
     * The receiver's callback holds this fragment; it is registered on the host activity and
     * unregistered in onDestroy.
     */
    private void registerUserInfoReceiver() {
        userInfoReceiver = new UserInfoChangeBroadcastReceiver();
        userInfoReceiver.setCallback(new DriverStatusReceiver(this));
        getActivity().registerReceiver(userInfoReceiver, new UserOrderchangeIntentFilter());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment's resume to the map view; onPause does the same for pause.
        mapView.onResume();
        if(App.isDebug)
        Log.e(TAG, "onResume() return ");
    }

    /**
     * 初始化地图并设置监听器
     */
    public void initMap() {
        stationMarkView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_station, null);
        stationIcon = (ImageView) stationMarkView.findViewById(R.id.iv_station_icon);
        stationCarNum = (TextView) stationMarkView.findViewById(R.id.tv_station_car_num);

        userLocationView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_user_location, null);
        userFaceView = (ImageView) userLocationView.findViewById(R.id.iv_location_user_face);

        mapManager = new LocationHelper(getActivity());
        mapManager.setMapView(mapView);


        baiduMap = mapManager.getMap();
        mapView.showZoomControls(false);
        mapManager.setOnMapClickListener(new MapClickListener(this));
        mapManager.setOnMarkerClickListener(new MarkerClickListener(this));
        mapManager.setOnMapStatusChangeListener(new MapStatusChangeListener(this), new DriverMapStatusListener(this));
        mapManager.setOnMapTouchListener(new MapTouchListener(this));
        // The location listener is attached on its own so that onHiddenChanged can detach it by
        // passing null.
        setupMapListener();
    }

    private void setupMapListener() {
        mapManager.setOnLocationChangeListener(new LocationChangeListener(this));
    }


    /**
     * The order JSON decides the branch; for example, a stored status of 1030 leads to
     * showHasCarState, which tags the button 3 and labels it for car control. An empty order
     * string, or any status other than 1010, 1030 and 1050, falls back to resetToNormal.
     */
    public void refreshOrderStatus() {

        String json = PrefsUtil.getString("CarControlerSP", "");
        String order = PrefsUtil.getString("orderjson", "");
        if (!order.equals("")) {
            Gson gson = new Gson();
            OrderSp orderSp = gson.fromJson(order, OrderSp.class);
            int status = orderSp.getOrderStatus();
            // 订单状态：1010 已下单，1030 已取车，1050 待结算
            switch (status) {
                case 1010:
                    showHasOrderState(order);
                    break;
                case 1030:
                    showHasCarState(json);
                    break;
                case 1050:
                    showToPayState(json);
                    break;
                default:
                    resetToNormal();
                    break;
            }
        } else {
            resetToNormal();
        }
    }

    /**
     * Requests the station list with fixed query arguments; StationListRefreshCallback handles the
     * result, and the button is tagged 1 for starting a new order.
     */
    private void resetToNormal() {
        orderState = OrderState.normal;
        AreaSelector mapService = new AreaSelector(getActivity());
        mapService.setListener(new StationListRefreshCallback(this));
        mapService.queryStations("1", "0", "0", "0", "0", null, null);
        orderControlButton.setTag(1);
        orderControlButton.setText("一键用车");
        infoLayout.setVisibility(View.GONE);
    }

    /**
     * Clears the map, shows the user and the pickup station, then starts a 30-minute countdown
     * from the order's creation time. The countdown starts only when ORDER_CREATE_RES can be
     * parsed into an object.
     */
    private void showHasOrderState(String order) {
        orderState = OrderState.hasOrder;
        if (baiduMap != null) {
            mapManager.clearMap();
        }
        refreshUserLocation();
        Gson gson = new Gson();
        OrderSp orderSp = gson.fromJson(order, OrderSp.class);
        // Gson returns null for an empty string, so a missing stationsp preference gives a null
        // sp; the check below treats that, or a zero latitude, as no stored station.
        StationSp sp = gson.fromJson(PrefsUtil.getString("stationsp", ""), StationSp.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", orderSp.orderNo);
        if (sp != null && sp.latitude != 0) {
            Station station = new Station();
            station.setLatitude(sp.latitude);
            station.setLongtitude(sp.longitude);
            showLocationMarker(station);
            LatLng latLng = new LatLng(sp.latitude, sp.longitude);
            // Stores the pickup coordinate for the navigation methods, which read it back from
            // this tag.
            navigationIcon.setTag(latLng);
            queryAddress(new LatLngData(sp.latitude, sp.longitude, LatLngData.LatLngType.BAIDU));
        }
        orderControlButton.setTag(2);
        orderControlButton.setText("去取车");
        infoLayout.setVisibility(View.VISIBLE);
        takeLayout.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);

        OrderCreatRes orderCreatRes = new Gson().fromJson(PrefsUtil.getString("ORDER_CREATE_RES", ""), OrderCreatRes.class);
        if (orderCreatRes != null) {
            takeLicense.setText("车牌号：" + orderCreatRes.getVehicle().getLicense());
            // Any exception while walking the vehicle's operating data shows "--" instead of a
            // mileage.
            try {
                takeMileage.setText("剩余里程：" + orderCreatRes.getVehicle().getVehicleoperatingdata().getXhlc() + "公里");
            } catch (Exception e) {
                takeMileage.setText("剩余里程：" + "--" + "公里");
            }
            try {
                // Remaining time is 1800 seconds minus the seconds getSecondsBetween reports
                // between creation and now. For example, 750 gives 1050, which the first tick
                // shows as 17:29. If parsing fails, the previous remainingSeconds value is kept.
                remainingSeconds = 30 * 60 - DateUtil2.getSecondsBetween(
                        DateUtil2.parseDate(orderCreatRes.getCreatetime(), "yyyy-MM-dd HH:mm:ss"),
                        DateUtil2.getCurrentDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Removes the old handler's pending tick before replacing it, so the old countdown
            // stops.
            if (countdownHandler != null) {
                countdownHandler.removeMessages(1);
            }
            countdownHandler = new CountdownHandler();
            countdownHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Each dispatched message first runs the normal dispatch, then post-decrements the counter.
     * Only a message with what 1 updates the text and schedules the next tick one second later.
     * Once the counter is not above zero, the text shows 00:00 and pending ticks are removed.
     */
    public class CountdownHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (remainingSeconds-- > 0) {
                if (msg.what == 1) {
                    // Minutes and seconds are each padded to two digits using /10 and %10; for
                    // example, 65 seconds gives 01:05. Minutes stay below 100 while the counter
                    // stays within the 30-minute window.
                    int minute = (int) (remainingSeconds / 60);
                    int second = (int) (remainingSeconds % 60);
                    String result = "";
                    result += minute / 10;
                    result += minute % 10;
                    result += ":";
                    result += second / 10;
                    result += second % 10;
                    takeTime.setText(Html.fromHtml("<font color='#a2a2a2'>剩余时间：</font><font color='#f3b14f'>" + result + "</font>"));
                    sendEmptyMessageDelayed(1, 1000);
                }

            } else {
                takeTime.setText(Html.fromHtml("<font color='#a2a2a2'>剩余时间：</font><font color='#f3b14f'>" + "00:00" + "</font>"));
                removeMessages(1);
            }
        }
    }

    /**
     * Loads runtime car information for the stored customer id through CarRuntimeCallback and the
     * station list through StationListCallback, which differs from the callback used by the other
     * states. The button is tagged 3.
     */
    private void showHasCarState(String json) {
        orderState = OrderState.hasCar;
        CarControlService service = new CarControlService();
        service.setListener(new CarRuntimeCallback(this));
        service.loadRuntimeInfo(PrefsUtil.getString("customerid", ""));
        AreaSelector mapService = new AreaSelector(getActivity());
        mapService.setListener(new StationListCallback(this));
        mapService.queryStations("1", "0", "0", "0", "0", null, null);
        orderControlButton.setTag(3);
        orderControlButton.setText("车辆控制");
    }

    /**
     * Hides the panel, reloads stations and removes the map click listener directly on baiduMap,
     * which initMap must have set. The button is tagged 4 to open payment.
     */
    private void showToPayState(String json) {
        infoLayout.setVisibility(View.GONE);
        orderState = OrderState.toPay;
        AreaSelector mapService = new AreaSelector(getActivity());
        mapService.setListener(new StationListRefreshCallback(this));
        mapService.queryStations("1", "0", "0", "0", "0", null, null);
        baiduMap.setOnMapClickListener(null);
        orderControlButton.setTag(4);
        orderControlButton.setText("去结算");
    }

    /**
     * The four states match button tags 1 to 4 and the statuses handled in refreshOrderStatus.
     */
    public static enum OrderState {
        normal, hasOrder, hasCar, toPay
    }

    /**
     * 定位完成后显示站点详情信息
     */
    public void locateAndShowStation(final StationInfo station) {
        if (UserLocation.needLocation()) {
            mapManager.requestLocation(new UserLocationListener(this, station));
        } else {
            showStationDetail(UserLocation.getInstanse().getLocationData(), station);
        }
    }

    /**
     * 显示点击站点后的站点详情
     */
    final void showStationDetail(LocationData userLocation, StationInfo station) {
        selectedStation = station;
        infoLayout.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.VISIBLE);
        takeLayout.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);
        LatLng latLng = new LatLng(station.getLatitude(), station
                .getLongtitude());
        navigationIcon.setTag(latLng);

        normalStationView.setText("站点：" + station.getStationname());
        normalFreeCount.setText("空闲车辆数：" + station.getCanusenum());
        normalFreeCount.setSelected(true);
        // The distance is in metres; above 1000 it is shown in kilometres. For example, 2350 is
        // shown as formatDecimal(2.35) kilometres, while exactly 1000 is still shown in metres.
        double distance = DistanceUtil.getDistance(new LatLng(userLocation.getmLatitude(),
                userLocation.getmLongitude()), new LatLng(station.getLatitude(), station
                .getLongtitude()));
        normalDistance.setText("距您" + (distance > 1000 ? (NumberFormatUtil
                .formatDecimal(distance / 1000) + "公里")
                : (NumberFormatUtil.formatDecimal(distance) + "米")));
        normalDistance.setSelected(true);
        normalAddress.setText(station.getStationaddress());
    }


    /**
     * The locate button uses a different location listener depending on orderState. The order
     * button dispatches on its integer tag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_dingwei:
                if (orderState == OrderState.normal || orderState == OrderState.toPay) {
                    mapManager.requestLocation(new DriverLocationListener2(this));
                } else {
                    mapManager.requestLocation(new WaitingLocationListener(this));
                }
                break;
            case R.id.tv_order_control:
                // Unboxes the Integer tag; the button must already have a tag from a state method.
                int tag = (int) v.getTag();
                switch (tag) {
                    case 1:
                        if (PrefsUtil.getBoolean("isLogin", false)) {
                            // With no station chosen yet, the loading dialog is shown and
                            // StationLocationListener continues after the location fix.
                            if (selectedStation == null) {
                                loadingDialog.show();
                                mapManager.requestLocation(new StationLocationListener(this));
                            } else {
                                PriceDetailService service = new PriceDetailService();
                                service.showPriceDetail(activity, selectedStation, PrefsUtil.getString("cityname", ""));
                            }
                        } else {
                            ActivityNavigator activityNavigator = new ActivityNavigator();
                            activityNavigator.openLogin((Context) getActivity());
                        }
                        break;
                    case 2:
                        ConfirmDialog2 dialog = new ConfirmDialog2(getActivity());
                        OrderCreatRes orderCreatRes = new Gson().fromJson(PrefsUtil.getString("ORDER_CREATE_RES", ""), OrderCreatRes.class);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("<font color='#333333'>");
                        stringBuilder.append("您好，");
                        stringBuilder.append("您确定现在取车吗？");
                        stringBuilder.append("</font><br/>");
                        stringBuilder.append("<font color='#333333'>");
                        stringBuilder.append("取车之后将开始计费。");
                        stringBuilder.append("</font>");
                        // The pickup confirmation is handled by OrderClickListener, which receives
                        // both this fragment and the dialog.
                        dialog.setListener(new OrderClickListener(this, dialog));
                        dialog.show(v, stringBuilder.toString());
                        break;
                    case 3: {
                        String json = PrefsUtil.getString("CarControlerSP", "");
                        if (json != null && !json.equals("")) {
                            OrderCar car = new Gson().fromJson(json, OrderCar.class);
                            Intent intent = new Intent(getActivity(), Empty_Activity.class);
                            intent.putExtra("from", 7);
                            // A null vehicle id is sent as an empty string; the license is passed
                            // as it is.
                            intent.putExtra("extra", car.getVehicleid() == null ? "" : car.getVehicleid());
                            intent.putExtra("extra1", car.getVehiclelicense());
                            getActivity().startActivity(intent);
                        } else {
                            ToastUtil.show("没有获取到车辆信息");
                        }
                        break;
                    }
                    case 4:
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_normal_station:
                LogUtil.logError(TAG, "查询取车站点");
                startStationChoice(REQUEST_TAKE_STATION);
                break;
            case R.id.chage_backstation:
                LogUtil.logError(TAG, "查询还车站点");
                startStationChoice(REQUEST_RETURN_STATION);
                break;
            case R.id.iv_navigation:
                showMapChooser();
                break;

            default:
                break;
        }
    }

    /**
     * 选择还车、取车站点
     */
    private void startStationChoice(int requestCode) {
        if(App.isDebug)
        Log.e(TAG, "changeStation() return requestCode is " + requestCode);
        if (UserLocation.needLocation()) {
            mapManager.requestLocation(new ChooseStationLocationCallback(this, requestCode));
        } else {
            Intent intent = new Intent(getActivity(), ChoiseStationActivity.class);
            intent.putExtra("CITY_NAME", UserLocation.getInstanse().getLocationData().getmCity());
            intent.putExtra("type", 2);
            intent.putExtra("lAT_KEY", UserLocation.getInstanse().getLocationData().getmLatitude());
            intent.putExtra("LON_KEY", UserLocation.getInstanse().getLocationData().getmLongitude());
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 点击导航按钮显示的用于选择地图的对话框
     */
    private void showMapChooser() {
        AlertDialog mapDialog = new AlertDialog.Builder(getActivity()).create();
        // show() runs before setContentView because AlertDialog installs its own content when
        // first shown; in the other order, the custom layout would be overwritten.
        mapDialog.show();
        Window window = mapDialog.getWindow();
        window.setContentView(R.layout.choice_map);
        window.setWindowAnimations(R.style.bottom_menu_style);
        //百度地图导航
        Button baiduBtn = (Button) window.findViewById(R.id.btn_baidu_map);
        baiduBtn.setOnClickListener(new ConfirmDialogClickListener(this, mapDialog));
        //高德地图导航
        Button gaodeMapBtn = (Button) window
                .findViewById(R.id.btn_gaode_map);
        gaodeMapBtn.setOnClickListener(new CancelDialogClickListener(this, mapDialog));
        //取消
        Button cancelBtn = (Button) window.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new DismissDialogClickListener(this, mapDialog));
    }

    /**
     * 导航到车站
     */
    final void navigateToStation() {
        LatLng loc = (LatLng) navigationIcon.getTag();
        LatLngData end = new LatLngData(loc.latitude, loc.longitude,
                LatLngData.LatLngType.BAIDU);
        mapManager.navigate(end);
    }

    /**
     * Uses the same tagged coordinate, here as the start point passed to navigateExternally.
     */
    final void navigateFromStation() {
        LatLng loc = (LatLng) navigationIcon.getTag();
        LatLngData start = new LatLngData(loc.latitude, loc.longitude,
                LatLngData.LatLngType.BAIDU);
        mapManager.navigateExternally(start);
    }


    /**
     * Undoes what onCreateView set up (the receiver and the EventBus registration) and stops the
     * countdown before the superclass call.
     */
    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(userInfoReceiver);
        EventBus.getDefault().unregister(this);
        if (countdownHandler != null) {
            countdownHandler.removeMessages(1);
        }
        super.onDestroy();
    }

    /**
     * 查询addressLatLng对应的地址
     */
    void queryAddress(LatLngData addressLatLng) {
        addressText.setText("正在查询...");
        mapManager.reverseGeocode(addressLatLng, new ReverseGeocodeListener(this));
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause() returned: ");
        mapView.onPause();

        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 根据用户id请求用户当前订单的车辆信息
     */
    final void loadCustomerCar() {
        if (!PrefsUtil.getString("customerid", "").equals("")) {
            OrderServiceImpl orderService = new OrderServiceImpl();
            orderService.setListener(new OrdersCallback(this));
            orderService.refreshMyOrders(PrefsUtil.getString("customerid", ""));
        }
    }

    /**
     * 在地图上展示还车station
     */
    public void showReturnStation(StationInfo station) {
        if (station != null) {
            selectedStation = station;
            infoLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);
            takeLayout.setVisibility(View.GONE);
            controlLayout.setVisibility(View.VISIBLE);
            LatLng latLng = new LatLng(station.getLatitude(), station.getLongtitude());
            navigationIcon.setTag(latLng);
            controlStation.setText(station.getStationname());
            controlAddress.setText(station.getStationaddress());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 根据上面发送过去的请求码来区别
        if (requestCode == REQUEST_RETURN_STATION) {
            Activity aty = getActivity();
            if (resultCode == aty.RESULT_OK) {
                Log.d(TAG, "onActivityResult() returned: " + data);
                // The chosen station arrives as a Serializable extra under "simplestation".
                StationInfo station = (StationInfo) data.getExtras().getSerializable("simplestation");
                showReturnStation(station);
            }
        }
        if (requestCode == REQUEST_TAKE_STATION) {
            Activity aty = getActivity();
            if (resultCode == aty.RESULT_OK) {
                StationInfo station = (StationInfo) data.getExtras().getSerializable("simplestation");
                locateAndShowStation(station);
            }
        }
    }


    /**
     * 在地图上显示站点
     */
    void showStationMarker(Station station) {
        MarkData markData = new MarkData(MarkData.MarkerType.stations, station);
        LatLngData latLngData = new LatLngData(station.getLatitude(), station.getLongtitude(), LatLngData.LatLngType.BAIDU);
        stationCarNum.setText(String.valueOf(station.getCanusenum()));
        if (station.equals(selectedStation)) {
            stationIcon.setImageResource(R.drawable.ic_station_blue);
            markData.setSelect(true);
            selectedFreeCount = station.getCanusenum();
        } else {
            stationIcon.setImageResource(R.drawable.ic_station_green);
            markData.setSelect(false);
        }
        mapManager.addMarker(stationMarkView, latLngData, markData);
    }

    /**
     * 在地图上显示取还车时候的站点
     */
    private void showLocationMarker(Station station) {
        MarkData markData = new MarkData(MarkData.MarkerType.location, station);

        LatLngData latLngData = new LatLngData(station.getLatitude(), station.getLongtitude(), LatLngData.LatLngType.BAIDU);
        if (orderState == OrderState.hasOrder) {
            stationIcon.setImageResource(R.drawable.ic_station_green);
            stationCarNum.setText("");
        }
        if (orderState == OrderState.hasCar) {
            stationCarNum.setText(String.valueOf(station.getCanusenum()));
            if (station.equals(selectedStation)) {
                stationIcon.setImageResource(R.drawable.ic_station_green);
                markData.setSelect(true);
                selectedFreeCount = station.getCanusenum();
            } else {
                stationIcon.setImageResource(R.drawable.ic_station_blue);
                markData.setSelect(false);
            }
        }
        mapManager.addMarker(stationMarkView, latLngData, markData);
    }

    /**
     * 在地图上显示车辆
     */
    void showCarMarker(OrderCar car) {
        MarkData markData = new MarkData(car);
        markData.setSelect(true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ic_carmark, null);
        TextView carNo = (TextView) view.findViewById(R.id.text_carno);
        carNo.setText(car.getVehiclelicense());
        LatLngData latLngData = new LatLngData(car.getLocation().getLatitude(), car.getLocation().getLongitude(), LatLngData.LatLngType.GPS);
        mapManager.addMarker(view, latLngData, markData);
    }


    /**
     * 在地图上显示用户的头像
     */
    final void refreshUserLocation() {
        if (UserLocation.needLocation()) {
            mapManager.requestLocation(new DriverLocationListener(this));
        } else {
            LocationData location = UserLocation.getInstanse().getLocationData();
            showUserFace(new LatLngData(location.getmLatitude(), location.getmLongitude(), LatLngData.LatLngType.BAIDU));
        }
    }

    /**
     * 在百度地图上显示用户的头像
     */
    void showUserFace(LatLngData latLngData) {
        if (getActivity() != null) {
            BitmapUtils utils = new BitmapUtils(getActivity());
            BitmapDisplayConfig config = new BitmapDisplayConfig();
            config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.headimge_on));
            config.setLoadingDrawable(getResources().getDrawable(R.drawable.headimge_on));
            utils.display(userFaceView, PrefsUtil.getString("userFace", ""), config, new MarkerImageLoadCallback(this, latLngData));
        }
    }

    /**
     * 处理点击Station的事件
     */
    void onStationMarkClick(MarkData data) {
        selectMarker(data);
        StationInfo station = (StationInfo) data.getData();
        locateAndShowStation(station);
    }

    /**
     * 处理点击车辆、站点的事件
     */
    void onLocationMarkClick(MarkData data) {
        if (orderState == OrderState.hasCar) {
            selectMarker(data);
            showReturnStation((StationInfo) data.getData());
        }
        if (orderState == OrderState.hasOrder) {
            if(App.isDebug)
            Log.e(TAG, "handleLocationClick() return 取车状态，暂不处理");
        }

    }

    /**
     * Redraws up to three markers from the shared template: the last clicked one in green with its
     * own count, then the selected station with selectedFreeCount, then the clicked one in blue.
     * For example, if A (3 free) was last and B (5 free) is clicked, A is redrawn green showing 3
     * and B blue showing 5. lastMark is updated last so the next click restores B.
     */
    private void selectMarker(MarkData data) {
        stationIcon.setImageResource(R.drawable.ic_station_green);
        if (lastMark != null) {
            stationCarNum.setText(String.valueOf(lastMark.getStation().getCanusenum()));
        }
        mapManager.refreshLastMarker(stationMarkView);
        if (selectedStation != null) {
            stationCarNum.setText(String.valueOf(selectedFreeCount));
            stationIcon.setImageResource(R.drawable.ic_station_green);
            mapManager.refreshSelectedStationMarker(stationMarkView);
        }
        stationIcon.setImageResource(R.drawable.ic_station_blue);
        stationCarNum.setText(String.valueOf(data.getStation().getCanusenum()));
        mapManager.refreshCurrentMarker(stationMarkView);
        lastMark = data;
    }


    /**
     * The greenrobot EventBus calls methods named onEventMainThread on the main thread for each
     * posted Userinfo_Event; this one redraws the user's avatar marker.
     */
    public void onEventMainThread(Userinfo_Event userinfo_event) {
        LogUtil.logError(TAG, "接收到用户信息改变事件");
        refreshUserLocation();
    }
}
