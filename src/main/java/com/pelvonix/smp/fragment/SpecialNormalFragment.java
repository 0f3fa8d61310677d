/*
 * Runs the screen for booking a special car: the user picks a pickup and a drop-off address, gets
 * a price estimate and places an order, while the shared map shows the user's position and
 * vehicles. Setup runs in onCreateView and again on every show through onHiddenChanged. It binds
 * views, then calls initViews, initMap and startPolling; hiding calls cleanup, which cancels the
 * timer and destroys the map helper. Picked addresses arrive as AddressSelectedEvent and go
 * through onAddressPicked, which stores them, switches stage and requests a route once both are
 * set. Every callback object built here receives this fragment, so it can reach the
 * package-visible marker, query and cache helpers.
 */
package com.pelvonix.smp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.MapHost;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.business.SpecialBusiness;
import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.entity.AddressInfo;
import com.pelvonix.smp.entity.MarkerAndVehicle;
import com.pelvonix.smp.entity.SpecialVehicle;
import com.pelvonix.smp.helper.AddressEditor;
import com.pelvonix.smp.service.eventbus.AddressSelectedEvent;
import com.pelvonix.smp.service.eventbus.ResetEvent;
import com.pelvonix.smp.service.eventbus.StageChangeEvent;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SpecialNormalFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Put under "type" when opening the address editor and compared with the event type in
     * onAddressPicked, so the editor's event must carry the same numbers for a pick to be applied.
     */
    public static int TYPE_UP_ADDRESS = 1;
    public static int TYPE_DOWN_ADDRESS = 2;
    @BindView(R.id.tv_up_address)
    TextView tvUpAddress;
    @BindView(R.id.tv_down_address)
    TextView tvDownAddress;
    /*估算*/
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /*显示重新计算*/
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_post)
    TextView tvPost;
    /*地址输入*/
    @BindView(R.id.lay_input)
    LinearLayout layInput;
    /*费用开始*/
    @BindView(R.id.lay_cost)
    RelativeLayout layCost;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.bt_dingwei)
    ImageView btDingwei;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Comes from the constructor, or from the MapHost host in initMap when null, so a host must
     * implement MapHost when the empty constructor is used.
     */
    private MapView mapView;
    /**
     * Rebuilt on every initMap and destroyed in cleanup; every marker, route and locate call goes
     * through the current instance.
     */
    com.pelvonix.maplibrary.CarControlCommander mapHelper;
    /**
     * Both addresses must be non-null before requestRoute runs. downAddress is cleared by
     * setStage(0), ResetEvent and cleanup, but upAddress survives all three.
     */
    AddressInfo upAddress = null;
    private AddressInfo downAddress = null;
    public static int defaultType = 1;

    taldabex.sdk.loading.LoadingDialog progressDialog;
    private SpecialBusiness routeService;
    public static int initialState = 0;
    /**
     * Last value passed to setStage; only 0 and 1 change any views.
     */
    private int stage = 0;

    /**
     * Converts vehicle GPS points to map coordinates in addVehicleMarker; rebuilt from the new
     * helper's map on every initMap.
     */
    private com.pelvonix.maplibrary.CoordinateConverter coordConverter;
    boolean mapReady = false;
    /**
     * Created on the first showLocationMarker call and updated in place afterwards; nulled in
     * cleanup so the rebuilt helper gets a new marker.
     */
    private Marker locationMarker = null;

    /**
     * Recreated empty in initViews, so each show starts with no remembered vehicle markers.
     */
    Map<Integer, MarkerAndVehicle> vehicleMarkers;
    List<SpecialVehicle> vehicles;
    /**
     * Sent as the "locData" extra to the address editor; putParcelable accepts null, so the editor
     * may get no location.
     */
    BDLocation currentLocation;
    LatLng lastLatLng;

    public static String TAG = "SpecialNormalFragment";
    /**
     * Map refresh every 1000 ms, location fixes every 3000 ms, LocationRefreshTask every 10 000 ms
     * (1000 * 10).
     */
    private static int refreshIntervalMs = 1000, locateIntervalMs = 3000, resetValue = 0, pollIntervalMs = 1000 * 10;

    public SpecialNormalFragment() {
        // Required empty public constructor
    }

    /**
     * Android recreates fragments through the empty constructor; mapView is then null, and initMap
     * falls back to the host's map view.
     */
    @SuppressLint("ValidFragment")
    public SpecialNormalFragment(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Views are bound before initViews because it sets listeners on them. The isRegistered guard
     * keeps a repeated onCreateView on the same instance from registering twice; unregistering
     * happens only in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_special_normal, null);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        ButterKnife.bind(this, view);
        mapReady = true;
        initViews();
        initMap();
        startPolling();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, "onHiddenChanged");
        // When hidden, cleanup destroyed mapHelper, so showing again rebuilds views state and map.
        // The poll timer cancelled in cleanup is restarted here and from onCreateView.
        if (!hidden) {
            mapReady = true;
            initViews();
            initMap();
            startPolling();
        } else {
            cleanup();
        }
    }

    private void initViews() {
        tvUpAddress.setOnClickListener(this);
        tvDownAddress.setOnClickListener(this);
        tvPost.setOnClickListener(this);
        btDingwei.setOnClickListener(this);
        progressDialog = new taldabex.sdk.loading.LoadingDialog(getActivity());
        routeService = new SpecialBusiness();
        vehicleMarkers = new HashMap<>();
        vehicles = new ArrayList<>();
    }

    /**
     * The map view must be resolved before setMapView, and the converter is built from the
     * helper's map only after that view is attached. startLocating and startMapRefresh register
     * their callbacks before MapReadyCallback is set.
     */
    private void initMap() {
        mapHelper = new com.pelvonix.maplibrary.CarControlCommander(getActivity());
        mapHelper.clearOverlays();
        if (mapView == null) mapView = ((MapHost) getActivity()).getMapView();
        mapHelper.setMapView(mapView);
        mapHelper.setZoom(16f);
        // 百度坐标系转换
        coordConverter = new com.pelvonix.maplibrary.CoordinateConverter(mapHelper.getMap());
        mapView.showZoomControls(false);
        startLocating();
        startMapRefresh();
        mapHelper.setListener(new MapReadyCallback(this));
    }


    /**
     * Also called by the locate button, and each call hands the helper a new LocateCallback; the
     * null check skips a click that arrives before any helper exists.
     */
    private void startLocating() {
        // location handler
        if (mapHelper != null) {
            mapHelper.startLocate(locateIntervalMs, new LocateCallback(this));
        }
    }

    /**
     * Dereferences mapHelper without a check, so it runs only from initMap, after the helper is
     * constructed.
     */
    private void startMapRefresh() {
        // mapstatus listener
        mapHelper.setRefreshInterval(refreshIntervalMs);
        mapHelper.setListener(new MapStatusCallback(this));
    }

    void moveMapTo(LatLngData point) {
        mapHelper.moveTo(point, null);
    }


    /**
     * The coordinates are tagged BAIDU and used unconverted. The first call adds the marker; later
     * calls redraw it with a freshly inflated view.
     */
    void showLocationMarker(double la, double lo) {
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_img, null);
        LatLngData point = new LatLngData(la, lo, LatLngData.LatLngType.BAIDU);
        if (locationMarker == null) {
            locationMarker = mapHelper.addMarker(v, point, null);
        } else {
            mapHelper.updateMarker(locationMarker, v, point);
        }
    }

    /**
     * Vehicle positions are GPS and go through coordConverter before placement. Bearing and time
     * are copied onto the converted point. The marker is returned so the caller can keep it.
     */
    Marker addVehicleMarker(SpecialVehicle vehicle) {
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_img, null);
        ImageView imgCar = (ImageView) v.findViewById(R.id.iv_img);
        imgCar.setImageResource(R.drawable.ic_mapcar);
        LatLngData p = new LatLngData(vehicle.getLocation().getLatitude(), vehicle.getLocation().getLongtitude(),
                LatLngData.LatLngType.GPS);
        p.setBearing(vehicle.getLocation().getBearing());
        p.setTime(vehicle.getLocation().getTime());
        LatLng ll = coordConverter.convert(p);
        LatLngData point = new LatLngData(ll.latitude, ll.longitude, LatLngData.LatLngType.BAIDU);
        point.setBearing(vehicle.getLocation().getBearing());
        point.setTime((float) vehicle.getLocation().getTime());
        return mapHelper.addMarker(v, point, null);
    }

    /**
     * Both vehicles' coordinates are tagged BAIDU with no conversion, unlike addVehicleMarker.
     * VehicleMoveCallback gets the route from the old to the new position, both vehicles, the
     * marker and a new car view.
     */
    final void moveVehicleMarker(SpecialVehicle lastVehicle, SpecialVehicle vehicle, Marker marker) {
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_img, null);
        ImageView imgCar = (ImageView) v.findViewById(R.id.iv_img);
        imgCar.setImageResource(R.drawable.ic_mapcar);
        LatLngData from = new LatLngData(lastVehicle.getLocation().getLatitude(), lastVehicle.getLocation().getLongtitude(),
                LatLngData.LatLngType.BAIDU);
        from.setBearing(lastVehicle.getLocation().getBearing());
        from.setTime(lastVehicle.getLocation().getTime());

        LatLngData to = new LatLngData(vehicle.getLocation().getLatitude(), vehicle.getLocation().getLongtitude(),
                LatLngData.LatLngType.BAIDU);
        to.setBearing(vehicle.getLocation().getBearing());
        to.setTime(vehicle.getLocation().getTime());

        mapHelper.planRoute(from, to, new VehicleMoveCallback(this, vehicle, lastVehicle, marker, v));
    }

    // 点击监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_dingwei:
                startLocating();
                break;
            // The pickup and drop-off fields open the same editor and differ only in the "type"
            // value, which comes back on AddressSelectedEvent.
            case R.id.tv_up_address:
                Bundle bundle = new Bundle();
                bundle.putInt("type", TYPE_UP_ADDRESS);
                bundle.putParcelable("locData", currentLocation);
                new AddressEditor().start(getActivity(), bundle);
                break;
            case R.id.tv_down_address:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", TYPE_DOWN_ADDRESS);
                bundle1.putParcelable("locData", currentLocation);
                new AddressEditor().start(getActivity(), bundle1);
                break;
            case R.id.tv_post:
                // A missing "SpecialLogin" preference counts as not logged in, so placeOrder is
                // skipped and the toast is shown.
                boolean isLogin = PrefsUtil.getBoolean("SpecialLogin", false);
                if (isLogin)
                    placeOrder();
                else
                    ToastUtil.show(getActivity(), "未登录专车");
                break;

        }
    }

    /**
     * Worked example: picking the drop-off first stores it and enters stage 1, but no route is
     * requested because upAddress is null. Picking the pickup next sets the notice and price
     * labels, and with both set it calls requestRoute. Any other type value changes nothing, but a
     * request still follows if both addresses are set.
     */
    private void onAddressPicked(AddressInfo address, int type) {
        if (type == TYPE_UP_ADDRESS) {
            // 仅修改 UI
            upAddress = address;
            tvUpAddress.setText(address.getAddress());
            if (downAddress != null) {
                tvNotice.setText("预估费用");
                tvPrice.setText("正在计算价格");
            }
        } else if (type == TYPE_DOWN_ADDRESS) {
            downAddress = address;
            tvDownAddress.setText(address.getAddress());
            setStage(1);
        }
        if (downAddress != null && upAddress != null) {
            requestRoute();
        }
    }

    final void requestNearbyVehicles(double lat, double lng) {
        routeService.queryNearbyVehicles(lat, lng, new VehicleListCallback(this));
    }

    /**
     * The title-bar back arrow returns to the address-entry stage and drops the chosen
     * destination.
     */
    @OnClick(R.id.iv_back)
    public void clickback() {
        setStage(0);
    }

    /**
     * The result goes to PriceEstimateCallback, which is given this fragment.
     */
    private void requestRoute() {
        routeService.calcOrder(upAddress.getLatitude(), upAddress.getLongtitude(), downAddress.getLatitude(), downAddress.getLongtitude(), new PriceEstimateCallback(this));
    }

    /**
     * Only upAddress is checked. The post button is made visible only by setStage(1), which is
     * reached here after a drop-off is stored, and every path that clears downAddress also hides
     * the button. The current time in milliseconds is sent with both addresses' coordinates and
     * text.
     */
    private void placeOrder() {
        if (upAddress == null)
            return;
        progressDialog.show();
        routeService.requestCar(DateUtil2.getCurrentMillis(), upAddress.getLatitude(), upAddress.getLongtitude(), upAddress
                .getAddress(), downAddress.getLatitude(), downAddress.getLongtitude(), downAddress
                .getAddress(), new CreateOrderCallback(this));
    }

    /**
     * Writes into the "current_order_sp" store, the same store SpecialWaitCarFragment reads its
     * "special_order" entry from.
     */
    void saveOrderCache(String key, String data) {
        CacheManager2.getInstance(this.getContext()).open("current_order_sp").putString(key, data);
    }

    /**
     * Same effect as the back arrow, for callers outside this fragment.
     */
    public void reset() {
        setStage(0);
    }

    /**
     * Stage 0 is address entry: title bar, cost panel and post button hidden, drop-off cleared,
     * host map shown. Stage 1 shows the cost panel with an empty price and a "calculating" notice,
     * the title bar and the post button, and hides the host map. The MapHost check lets a host
     * without it skip the map toggle; other stage values only update the field.
     */
    public void setStage(int newStage) {
        switch (newStage) {
            case 0:
                titleBar.setVisibility(View.GONE);
                downAddress = null;
                tvDownAddress.setText("");
                layCost.setVisibility(View.GONE);
                tvPost.setVisibility(View.GONE);
                if (getActivity() instanceof MapHost)
                    ((MapHost) getActivity()).setMapVisible(true);
                break;
            case 1:
                tvPrice.setText("");
                layCost.setVisibility(View.VISIBLE);
                tvNotice.setText("正在计算价格");
                titleBar.setVisibility(View.VISIBLE);
                tvPost.setVisibility(View.VISIBLE);
                if (getActivity() instanceof MapHost)
                    ((MapHost) getActivity()).setMapVisible(false);
                break;
            default:
                break;
        }
        stage = newStage;
    }

    static class FlaggedVehicle {
        boolean flag;
        SpecialVehicle vehicle;

        public FlaggedVehicle() {
        }

        public FlaggedVehicle(boolean flag, SpecialVehicle vehicle) {
            this.flag = flag;
            this.vehicle = vehicle;
        }

    }

    /**
     * The pollStarted flag keeps onCreateView and a later show from running two timers; cleanup
     * cancels the timer and clears the flag.
     */
    private Timer pollTimer;
    private TimerTask pollTask;
    boolean pollStarted = false;

    /**
     * Any earlier task is cancelled and its timer purged before a new Timer starts. The first run
     * is immediate, then one every 10 000 ms. java.util.Timer runs LocationRefreshTask on its own
     * background thread, not the main thread.
     */
    final void startPolling() {
        if (!pollStarted) {
            if (pollTimer != null)
                pollTimer.purge();
            if (pollTask != null)
                pollTask.cancel();
            pollTimer = new Timer();
            pollTask = new LocationRefreshTask(this);
            pollTimer.schedule(pollTask, new Date(System.currentTimeMillis()), pollIntervalMs);
            pollStarted = true;
        }
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, so the views can be touched
     * directly. The event's name, latitude and longitude become the AddressInfo.
     */
    public void onEventMainThread(AddressSelectedEvent event) {
        AddressInfo address = new AddressInfo(event.getLocation().getName(), event.getLocation().getLatitude(), event.getLocation().getLongitude());
        if (address != null)
            onAddressPicked(address, event.getType());
    }

    /**
     * Clears the drop-off and hides the cost panel and post button, as stage 0 does, but leaves
     * the title bar, host map and stage field alone. It then posts a StageChangeEvent carrying
     * null.
     */
    public void onEventMainThread(ResetEvent event) {
        if (event.isReset()) {
            downAddress = null;
            tvDownAddress.setText("");
            layCost.setVisibility(View.GONE);
            tvPost.setVisibility(View.GONE);
            new StageChangeEvent().with(null).post();
        }
    }

    /**
     * Clearing pollStarted lets the next startPolling build a new timer. locationMarker is nulled
     * because its helper is destroyed here. upAddress is kept.
     */
    private void cleanup() {
        // 清除相关资源：地图，map listener
        mapReady = false;
        locationMarker = null;
        downAddress = null;
        tvDownAddress.setText("");
        layCost.setVisibility(View.GONE);
        tvPost.setVisibility(View.GONE);
        if (pollTimer != null)
            pollTimer.cancel();
        pollStarted = false;
        mapHelper.clearOverlays();
        lastLatLng = null;
        if (mapHelper != null)
            mapHelper.destroy();
    }

    /**
     * Unregisters first so no event reaches views being torn down, then stops the timer and
     * releases the map helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        cleanup();
    }
}
