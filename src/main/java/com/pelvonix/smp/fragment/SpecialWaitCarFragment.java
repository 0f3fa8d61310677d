/*
 * Shows the assigned driver and car while the user waits to be picked up. loadOrder reads the
 * order JSON cached under "special_order" and fills the driver and vehicle labels. showOrderInfo
 * starts VehiclePollHandler, which sends a "waitreceive_vehicle" socket request every 3000 ms.
 * VehicleLocationEvent reaches updateVehiclePosition on the main thread; that method converts the
 * GPS fix, plans a route to lastPosition, and places or moves the car marker. The active flag is
 * set on create and show and cleared by stopPolling; while cleared, incoming positions are
 * dropped.
 */
package com.pelvonix.smp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.nettysoket.SocketClientManager;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.MapHost;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.entity.CurrentOrder;
import com.pelvonix.smp.entity.SpecialVehicle;
import com.pelvonix.smp.helper.PhoneUtil;
import com.pelvonix.smp.net.base.SocketRequest;
import com.pelvonix.smp.net.socket.request.ReqBodyWaitVehicle;
import com.pelvonix.smp.service.eventbus.VehicleLocationEvent;
import com.pelvonix.smp.ui.CircleImageView;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.view.ActionPopup;

import de.greenrobot.event.EventBus;

public class SpecialWaitCarFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.bt_dingwei)
    ImageView btDingwei;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_driver)
    CircleImageView ivDriver;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_license)
    TextView tvCarLicense;
    @BindView(R.id.tv_tell)
    TextView tvTell;
    @BindView(R.id.lay_driver_info)
    LinearLayout layDriverInfo;

    com.pelvonix.maplibrary.CarControlCommander mapHelper;
    private MapView mapView;

    /**
     * Parsed from the cache in loadOrder; its order id is read again on every poll tick.
     */
    private CurrentOrder currentOrder;
    /**
     * Label for addDriverMarker; when empty, createTimeView hides the time text.
     */
    private String timeText = "";
    private Marker driverMarker;
    /**
     * 小车
     */
    Marker userMarker = null;
    /**
     * End point of the route planned from each vehicle fix, and the anchor for the driver time
     * marker.
     */
    LatLngData lastPosition;
    /**
     * Previous converted vehicle point. When null, the next fix adds a car marker; otherwise it
     * moves the existing one. initMap resets it.
     */
    private LatLngData lastVehicleLocation = null;

    com.pelvonix.maplibrary.overlay.RouteOverlay overlay = null;
    private String driverPhone = "";
    /**
     * Delay in milliseconds between poll ticks.
     */
    private int pollIntervalMs = 3000;
    private com.pelvonix.maplibrary.CoordinateConverter coordConverter;
    private VehiclePollHandler pollHandler;
    boolean active = false;
    public static String TAG = "WaitCarFragment";

    public SpecialWaitCarFragment() {
        // Required empty public constructor
    }

    /**
     * As in SpecialNormalFragment, a null mapView here makes initMap use the MapHost host's map
     * view.
     */
    public SpecialWaitCarFragment(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * loadOrder runs last because showOrderInfo writes into views bound just before.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_wait_car, null);
        active = true;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
        setClickListeners();
        initMap();
        loadOrder();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each show builds a new helper and reloads the order, which restarts polling; hiding only
        // stops polling.
        if (!hidden) {
            active = true;
            initMap();
            loadOrder();
        } else {
            stopPolling();
        }
    }

    private void setClickListeners() {
        tvTell.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    /**
     * Clearing overlays and resetting lastVehicleLocation makes the first fix after each show add
     * a fresh car marker.
     */
    private void initMap() {
        mapHelper = new com.pelvonix.maplibrary.CarControlCommander(getActivity());
        if (mapView == null) mapView = ((MapHost) getActivity()).getMapView();
        mapHelper.setMapView(mapView);
        coordConverter = new com.pelvonix.maplibrary.CoordinateConverter(mapHelper.getMap());
        mapView.showZoomControls(false);
        mapHelper.setZoom(15f);
        mapHelper.clearOverlays();
        overlay = null;
        lastVehicleLocation = null;
        mapHelper.setListener(new SpecialWaitCarLocationCallback(this));
        setMapListener();
    }


    /**
     * The order must already be cached under "special_order" in "current_order_sp" before this
     * fragment is shown.
     */
    private void loadOrder() {
        currentOrder = new Gson().fromJson(readCache("special_order"), CurrentOrder.class);
        Log.i(TAG, "order>>>" + currentOrder.toString());
        showOrderInfo();
    }

    private String readCache(String key) {
        return CacheManager2.getInstance(getActivity()).open("current_order_sp").getString(
                key, "");
    }

    /**
     * Pending ticks of the previous handler are removed before it is replaced, so only one poll
     * loop runs. The handler is created on the calling thread's looper, the main thread here, and
     * its first tick is sent at once.
     */
    private void showOrderInfo() {

        // 开始轮询
        if (pollHandler != null) {
            pollHandler.removeMessages(1);
        }
        pollHandler = new VehiclePollHandler();
        pollHandler.sendEmptyMessage(1);
        tvCarLicense.setText(currentOrder.getVehicle().getLicense());
        tvCarType.setText(currentOrder.getVehicle().getType());
        tvDriverName.setText(currentOrder.getDriver().getName());
        driverPhone = currentOrder.getDriver().getPhone();
    }

    public class VehiclePollHandler extends Handler {

        public VehiclePollHandler() {
            super();
        }

        /**
         * After normal dispatch, each message with what 1 sends a request and queues the next tick
         * 3000 ms later. The loop runs until removeMessages(1); any other what value cancels
         * pending ticks.
         */
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            if (msg.what == 1) {
                Log.i(TAG,"请求车辆信息");
                sendWaitRequest(currentOrder.getOrder().getOrderid());
                sendEmptyMessageDelayed(1, pollIntervalMs);
            } else {
                this.removeMessages(1);
            }
        }
    }

    /**
     * Events received while inactive are dropped. For a second fix, the int seconds between the
     * two fix times from DateUtil2 go with both points to moveDriverMarker. The converted point
     * then becomes the new previous fix.
     */
    private void updateVehiclePosition(SpecialVehicle vehicle) {
        if (active) {
            LatLngData lg = new LatLngData();
            lg.setLatitude(vehicle.getLocation().getLatitude());
            lg.setLongitude(vehicle.getLocation().getLongtitude());
            lg.setType(LatLngData.LatLngType.GPS);
            LatLng ll = coordConverter.convert(lg);
            LatLngData pt = new LatLngData(ll.latitude, ll.longitude, LatLngData.LatLngType.BAIDU);
            pt.setBearing(vehicle.getLocation().getBearing());
            pt.setTime(vehicle.getLocation().getTime());
            mapHelper.planRoute(pt, lastPosition, new SpecialWaitCarRouteCallback(this));
            if (lastVehicleLocation == null) {
                addUserMarker(pt);
            } else {
                int seconds = (int) DateUtil2.getSecondsBetween(pt.getTime(), lastVehicleLocation.getTime());
                moveDriverMarker(vehicle.getLicense(), lastVehicleLocation, pt, seconds);
            }
            lastVehicleLocation = pt;
        }
    }

    /**
     * clearOverlays runs first, so every other marker and route on the map is removed as well.
     */
    final void addDriverMarker() {
        mapHelper.clearOverlays();
        driverMarker = mapHelper.addMarker(createTimeView(timeText), lastPosition, null);

    }

    /**
     * Redraws the marker made by addDriverMarker with new text, at lastPosition.
     */
    final void updateDriverMarker(String text) {
        mapHelper.updateMarker(driverMarker, createTimeView(text), lastPosition);
    }

    private void addUserMarker(LatLngData location) {
        View mView = createCarView();
        userMarker = mapHelper.addMarker(mView, location, null);
    }

    private void moveDriverMarker(String plate, LatLngData startPoint, LatLngData endPoint, int seconds) {
        View mView = createCarView();
        mapHelper.planRoute(startPoint, endPoint, new SpecialWaitCarRouteResultCallback(this, plate, mView, seconds));
    }

    /**
     * The text is rendered as HTML, so it may carry font markup.
     */
    private View createTimeView(String str) {
        View timeView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_special_wait_user_location, null);
        TextView tvTime = (TextView) timeView.findViewById(R.id.tv_time);
        if (str.isEmpty()) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(Html.fromHtml(str));
        }

        return timeView;
    }

    @NonNull
    private View createCarView() {
        View mView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_img, null);
        ImageView img = (ImageView) mView.findViewById(R.id.iv_img);
        img.setImageResource(R.drawable.ic_mapcar);
        return mView;
    }

    private void setMapListener() {
        mapHelper.setListener(new SpecialWaitCarMapStatusListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tell:
                PhoneUtil.call(getActivity(), driverPhone);
                break;
            case R.id.tv_right:
                new ActionPopup(v, getActivity());
                break;
            default:
                // nothing
        }
    }

    /**
     * The stored "phone" preference fills both string arguments after the command name, and the
     * body carries only the order id. The JSON is sent over the shared SocketClientManager
     * connection.
     */
    private void sendWaitRequest(String orderId) {
        Gson gson = new Gson();
        String phone = PrefsUtil.getString("phone", "");
        SocketRequest<ReqBodyWaitVehicle> socketRequest = new SocketRequest<ReqBodyWaitVehicle>("waitreceive_vehicle", phone, phone);
        ReqBodyWaitVehicle bodyWaitVehicle = new ReqBodyWaitVehicle(orderId);
        socketRequest.setBody(bodyWaitVehicle);
        final String json = gson.toJson(socketRequest);
        SocketClientManager.getInstance().getConnection().send(json);
    }

    public void onEventMainThread(VehicleLocationEvent event) {
        if(event.getVehicle()!=null && active){
            SpecialVehicle vehicle = event.getVehicle();
            updateVehiclePosition(vehicle);
        }
    }

    /**
     * active is cleared first so events already queued are ignored, then pending ticks are
     * removed.
     */
    private void stopPolling() {
        active = false;
        pollHandler.removeMessages(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopPolling();
    }
}
