/*
 * Shows a special-car trip in progress on a Baidu map. The cached current order fills the driver,
 * car and address views and places a distance and time note at the destination. Each
 * VehicleInfoEvent delivered on the main thread updates the fare, moves a car marker and refreshes
 * that note. onCreateView and each return from hidden run initMap, loadCurrentOrder and
 * startRefreshTimer in that order, so the map controller exists before the order's note is drawn.
 * Hiding or destroying the page cancels the timer and clears the map, and each initMap resets
 * lastPosition and routeOverlay so drawing starts over.
 */
package com.pelvonix.smp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.maplibrary.CoordinateConverter;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.maplibrary.overlay.RouteOverlay;
import com.pelvonix.nettysoket.SocketClientManager;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.MapHost;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.entity.CurrentOrder;
import com.pelvonix.smp.entity.UseVehicleInfo;
import com.pelvonix.smp.helper.PhoneUtil;
import com.pelvonix.smp.net.base.SocketRequest;
import com.pelvonix.smp.net.socket.request.ReqBodyDuringTravel;
import com.pelvonix.smp.service.eventbus.VehicleInfoEvent;
import com.pelvonix.smp.ui.CircleImageView;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.NumberFormatUtil;
import com.pelvonix.smp.util.PrefsUtil;

import java.util.Timer;
import java.util.TimerTask;

import de.greenrobot.event.EventBus;

/**
 * 专车行程中页面。
 */
public class SpecialDuringTripFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * Also the tag SpecialFragment adds this page under and looks it up by, so changing it changes
     * which child is found on later switches.
     */
    public static String TAG = "DuringTripFragment";

    private MapView mapView;
    private CoordinateConverter coordConverter;

    /**
     * 行程信息
     */
    @BindView(R.id.tv_price_integer)
    TextView tvPriceInteger;

    @BindView(R.id.tv_price_decimal)
    TextView tvPriceDecimal;

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    @BindView(R.id.iv_driver)
    CircleImageView ivDriver;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    /**
     * Filled from the cached order's driver; the call button dials whatever this holds at click
     * time.
     */
    private String driverPhone = "";

    @BindView(R.id.tv_tell)
    TextView tvTell;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_license)
    TextView tvCarLicense;
    @BindView(R.id.lay_driver_info)
    LinearLayout layDriverInfo;

    @BindView(R.id.ll_arrow)
    LinearLayout llArrow;
    /* 地址展示 */
    @BindView(R.id.tv_start_addr)
    TextView tvStartAddr;
    @BindView(R.id.tv_end_addr)
    TextView tvEndAddr;
    /* 费用 */
    @BindView(R.id.lay_price)
    LinearLayout layPrice;

    /** 地图控制器 */
    CarControlCommander mapManager;


    /**
     * drawRoute only runs while this is null, and initMap sets it back to null so a freshly
     * cleared map gets a route again.
     */
    RouteOverlay routeOverlay = null;
    Marker carMarker = null;
    private Marker noteMarker;
    /**
     * Baidu-coordinate fix from the previous vehicle update; null means no car marker is on the
     * map yet, so the next update places one instead of animating.
     */
    private LatLngData lastPosition = null;

    /** 刷新周期 */
    private static int REFRESH_PERIOD = 10 * 1000;
    /** 刷新延时 */
    private static int REFRESH_DELAY = 0;
    /**
     * Replaced on every start, because a cancelled Timer cannot schedule again.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;

    public SpecialDuringTripFragment() {
        super();
    }

    /**
     * Only this constructor sets mapView. The platform recreates fragments through the no-arg
     * constructor, and initMap then takes the host's.
     */
    @SuppressLint("ValidFragment")
    public SpecialDuringTripFragment(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Views are bound first because initClickListeners and refreshOrderViews use them, and initMap
     * must run before loadCurrentOrder because the destination note needs the map controller;
     * polling starts last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_special_stroke, null);
        Log.i(TAG, "onCreateView");

        ButterKnife.bind(this, root);

        // Guarded because onCreateView can run again for the same instance while it is still
        // registered, and EventBus rejects a second registration of one subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initClickListeners();
        initMap();
        loadCurrentOrder();
        startRefreshTimer();
        return root;
    }


    /**
     * The MapView is shared with the sibling pages SpecialFragment creates, so showing again
     * rebuilds the map binding, reloads the order and restarts polling rather than assuming
     * earlier map state; hiding stops polling and clears the map.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initMap();
            loadCurrentOrder();
            startRefreshTimer();
        } else {
            stopRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        Log.i(TAG, "onResume");

    }

    private void initClickListeners() {
        tvTell.setOnClickListener(this);
        llArrow.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tell:
                PhoneUtil.call(getActivity(), driverPhone);
                break;
            // Toggles the price panel: when visible, the arrow plays the up-rotation and the panel
            // hides; otherwise the other rotation plays and the panel shows, both at constant
            // speed through the linear interpolator.
            case R.id.ll_arrow:
                if (layPrice.getVisibility() == View.VISIBLE) {
                    Animation animationnotice = AnimationUtils.loadAnimation(getContext(), R.anim.ratate_arrow_up);
                    LinearInterpolator lin = new LinearInterpolator();
                    animationnotice.setInterpolator(lin);
                    if (animationnotice != null) {
                        ivArrow.startAnimation(animationnotice);
                    }
                    layPrice.setVisibility(View.GONE);
                } else {
                    Animation animationnotice = AnimationUtils.loadAnimation(getContext(), R.anim.ratate_arrow);
                    LinearInterpolator lin = new LinearInterpolator();
                    animationnotice.setInterpolator(lin);
                    if (animationnotice != null) {
                        ivArrow.startAnimation(animationnotice);
                    }
                    layPrice.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    CurrentOrder currentOrder;

    /**
     * Reads the order JSON that SpecialFragment keeps under "special_order" in the
     * "current_order_sp" store; if it parses to null, the views keep their old contents.
     */
    private void loadCurrentOrder() {
        Gson gson = new Gson();
        String stringOrder = readCache("special_order");
        currentOrder = gson.fromJson(stringOrder, CurrentOrder.class);
        if (currentOrder != null) {
            refreshOrderViews();
        }

    }


    private String readCache(String key) {
        return CacheManager2.getInstance(getActivity())
                .open("current_order_sp")
                .getString(key, "");
    }


    /**
     * 根据订单刷新界面显示
     */
    private void refreshOrderViews() {
        // 刷新订单概要信息
        // 刷新车辆信息
        tvCarLicense.setText(currentOrder.getVehicle().getLicense());
        tvCarType.setText(currentOrder.getVehicle().getType());
        tvDriverName.setText(currentOrder.getDriver().getName());

        driverPhone = currentOrder.getDriver().getPhone();
        // 地址信息
        tvStartAddr.setText(currentOrder.getStart().getAddr());
        tvEndAddr.setText(currentOrder.getEnd().getAddr());
        LatLngData endPosition = null;

        endPosition = new LatLngData(currentOrder.getEnd().getLatitude(),
                currentOrder.getEnd().getLongtitude(), LatLngData.LatLngType.BAIDU);
        // The destination note starts at 0 and 0 until a vehicle update replaces it through
        // updateNoteMarker, which depends on the noteMarker created here.
        String noteInfo = buildNoteHtml("0", "0");
        addNoteMarker(endPosition, noteInfo);

    }


    /**
     * 根据行程信息刷新界面
     *
     * @param tripInfo
     */
    private void updateTripInfo(UseVehicleInfo tripInfo) {
        // Fare digits are split at the decimal point, so the formatted amount must contain a '.':
        // for example "23.50" shows "23" and ".50元" beside it. An empty amount leaves the last
        // fare on screen.
        if (!tripInfo.getAmount().isEmpty()) {
            String price = NumberFormatUtil.formatDecimal(tripInfo.getAmount());
            tvPriceInteger.setText(price.substring(0, price.indexOf(".")));
            tvPriceDecimal.setText(price.substring(price.indexOf(".")) + "元");
        }
        // The vehicle reports a GPS fix; it is converted to Baidu coordinates for the map, and
        // because the rebuilt point starts without them, bearing and time are copied over
        // afterwards.
        LatLngData currentPosition;
        currentPosition = new LatLngData(tripInfo.getLocation().getLatitude(),
                tripInfo.getLocation().getLongtitude(), LatLngData.LatLngType.GPS);
        LatLng convertPosition = coordConverter.convert(currentPosition);
        currentPosition = new LatLngData(convertPosition.latitude,
                convertPosition.longitude, LatLngData.LatLngType.BAIDU);
        currentPosition.setBearing(tripInfo.getLocation().getBearing());
        currentPosition.setTime(tripInfo.getLocation().getTime());

        // The first fix after a map init only places the marker; later fixes animate from the
        // previous fix over the seconds between their timestamps, e.g. fixes stamped 10 s apart
        // animate over 10.
        if (lastPosition == null) {
            addCarMarker(currentPosition);
        } else {
            int duration = (int) DateUtil2.getSecondsBetween(currentPosition.getTime(), lastPosition.getTime());
            animateCar(tripInfo.getLicense(), lastPosition, currentPosition, duration);
        }
        // Kept even when the order check below returns early, so the next update still animates
        // from here.
        lastPosition = currentPosition;

        // 更新里程和时长显示
        String noteInfo;
        LatLngData endPosition = null;

        // Without an order the destination is unknown, so note and route updates stop here
        // although the car has already moved.
        if (currentOrder == null) {
            return;
        }
        endPosition = new LatLngData(currentOrder.getEnd().getLatitude(),
                currentOrder.getEnd().getLongtitude(), LatLngData.LatLngType.BAIDU);
        noteInfo = buildNoteHtml(tripInfo.getMileages(), tripInfo.getDuration());
        updateNoteMarker(endPosition, noteInfo);
        // The route is requested from the first fix that reaches this point while no overlay is
        // recorded.
        if (routeOverlay == null){
            drawRoute(currentPosition,endPosition);
        }

    }


    private void showTestRoute() {
        // for test
        LatLngData position = new LatLngData(29.629343324711122, 106.49815156753847, LatLngData.LatLngType.BAIDU);
        position.setBearing(0.0F);
        addCarMarker(position);


        LatLngData startPosition = new LatLngData(29.628997983329086, 106.49824139808945, LatLngData.LatLngType.BAIDU);
        startPosition.setBearing(0.0F);
        animateCar("123", position, startPosition, 3);



    }

    private void drawRoute(LatLngData start, LatLngData end) {
        // 画一次路线
        mapManager.planRoute(start, end, new RouteCallback(this));

    }


    /**
     * In updateTripInfo this runs only when lastPosition is null, which after initMap follows a
     * clearMap.
     */
    private void addCarMarker(LatLngData latLng) {
        View view = createCarIconView();
        carMarker = mapManager.addMarker(view, latLng, null);
    }

    @android.support.annotation.NonNull
    private View createCarIconView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_img, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_img);
        iv.setImageResource(R.drawable.ic_mapcar);
        return view;
    }

    /**
     * The move is planned as a route between the two fixes; the CarAnimationCallback is given this
     * page, the license, a fresh icon view and the duration in seconds, and it receives the
     * planning result.
     */
    private void animateCar(String license, LatLngData start, LatLngData end, int duration) {
        View view = createCarIconView();
        CarAnimationCallback callback = new CarAnimationCallback(this,license, view, duration);
        mapManager.planRoute(start, end, callback);


    }

    private void addNoteMarker(LatLngData position, String noteInfo) {
        noteMarker = mapManager.addMarker(createNoteView(noteInfo), position, null);
    }

    /**
     * Relies on the noteMarker set by addNoteMarker; each call passes a newly inflated note view
     * and the destination.
     */
    private void updateNoteMarker(LatLngData position, String noteInfo) {
        mapManager.updateMarker(noteMarker, createNoteView(noteInfo), position);

    }

    private View createNoteView(String noteInfo) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_note_info, null);
        TextView tvNoteInfo = (TextView) view.findViewById(R.id.tv_notice);
        tvNoteInfo.setText(Html.fromHtml(noteInfo));
        return view;
    }

    /**
     * Builds coloured HTML for createNoteView: ("3.2", "15") shows 3.2 and 15 in amber, each
     * followed by its grey unit, with a non-breaking space after 公里.
     */
    private String buildNoteHtml(String mileage, String duration) {
        return "<font color='#f3b14f'>" + mileage + "</font>"
                + "<font color='#666666'>公里&nbsp</font>"
                + "<font color='#f3b14f'>" + duration + "</font>"
                + "<font color='#666666'>分钟</font>";
    }

    /**
     * Creates a new controller on each call and uses the constructor's MapView, otherwise the host
     * activity's, which must then implement MapHost. Clearing the map and nulling routeOverlay and
     * lastPosition makes the next vehicle update place a new marker and request a new route.
     */
    private void initMap() {
        // 初始化地图
        // 初始化控制器
        mapManager = new CarControlCommander(getActivity());
        if (mapView == null) mapView = ((MapHost) getActivity()).getMapView();
        mapManager.bindMapView(mapView);
        // 隐藏缩放控件
        mapView.showZoomControls(false);

        coordConverter = new CoordinateConverter(mapManager.getMap());
        mapManager.clearMap();
        routeOverlay = null;
        lastPosition = null;
        initMapListener();
        initRouteListener();

    }

    private void initMapListener() {
        mapManager.setListener(new MapLoadListener(this));
    }


    private void initRouteListener() {
        mapManager.setListener(new RouteLoadListener(this));

    }


    /**
     * Not called within this class. An empty status sends nothing; otherwise a "triving_vehicle"
     * request built with the stored phone passed twice and the status as its body is sent as JSON
     * over the socket connection.
     */
    final void sendTripStatus(String traveStatus) {
        if (!traveStatus.isEmpty()) {
            Gson gson = new Gson();
            String phone = PrefsUtil.getString("phone", "");
            SocketRequest<ReqBodyDuringTravel> request = new SocketRequest<>("triving_vehicle", phone, phone);
            ReqBodyDuringTravel reqBodyDuringTravel = new ReqBodyDuringTravel(traveStatus);
            request.setBody(reqBodyDuringTravel);
            String msg = gson.toJson(request);
            SocketClientManager.getInstance().getConnection().send(msg);
        }
    }


    /**
     * Cancels any running timer first so only one polling loop exists; the task then runs at once
     * (delay 0) and every 10 000 ms.
     */
    private void startRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        refreshTask = new RefreshTask(this);
        refreshTimer.schedule(refreshTask, REFRESH_DELAY, REFRESH_PERIOD);
    }

    /**
     * EventBus calls this by its method name on the main thread, hence the suppressed unused
     * warning; views and markers can be updated directly here.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(VehicleInfoEvent vehicleInfoEvent) {
        updateTripInfo(vehicleInfoEvent.getVehicleInfo());
    }

    /**
     * Clears the shared map as well as cancelling the timer, so a hidden page leaves nothing
     * drawn.
     */
    private void stopRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        mapManager.clearMap();
    }

    /**
     * Cancels the timer and clears the map, then unregisters so no further VehicleInfoEvent
     * reaches this page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRefresh();
        EventBus.getDefault().unregister(this);
    }
}
