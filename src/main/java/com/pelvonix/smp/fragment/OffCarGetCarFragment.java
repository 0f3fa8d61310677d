/*
 * Shows an application's car, its stations and the user's position on a borrowed map, and lets the
 * user take the car once the expected start time is reached. A one-second CountdownHandler drives
 * the take-car button from apply.getExpectStartTime and triggers the request when the time is up.
 * The request result arrives in onGetCarResult, and success swaps this fragment for
 * OffCarCarControlFragment on the same map view. Station loads redraw the markers, highlight the
 * station whose id equals the application's get-station id and set selectedStation for navigation.
 * apply is the shared state: set from arguments or later by updateApply, and read by the display,
 * the countdown, the highlight and the request.
 */
package com.pelvonix.smp.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.maplibrary.listener.LocateListener;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.AddApplyActivity;
import com.pelvonix.smp.business.ApplyBusiness;
import com.pelvonix.smp.business.CarBusiness;
import com.pelvonix.smp.business.StationBusiness2;
import com.pelvonix.smp.event.OffEventApplyList;
import com.pelvonix.smp.listener.apply.CarGetListener;
import com.pelvonix.smp.listener.car.FetchCarListener;
import com.pelvonix.smp.listener.station.OfficialStationCallback;
import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.model.OfficialCarMarkData;
import com.pelvonix.smp.model.OfficialStation;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.PrefsUtil;

import java.text.ParseException;
import java.util.List;

public class OffCarGetCarFragment extends BaseOffCarFragment implements CarGetListener, FetchCarListener, OfficialStationCallback {


    @BindView(R.id.ll_getcar)
    LinearLayout llGetcar;

    @BindView(R.id.tv_getcarstate)
    TextView tvGetcarstate;
    @BindView(R.id.chage_backstation)
    LinearLayout chageBackstation;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.bt_dingwei)
    ImageView btDingwei;

    /**
     * Set through setMapView in newInstance; initMap binds it and showCarControl passes it on, so
     * it must be set before onCreateView.
     */
    MapView mapView;

    CarControlCommander mapHelper;

    View stationMarkView;
    TextView stationCarNumText;
    ImageView stationIcon;
    View userLocationView;
    ImageView userFaceView;
    /** 当前的用户位置标注，再次定位时先移除 */
    Marker userMarker;

    /**
     * Created in initData, which runs in onCreateView, so it exists by onStart and onStop.
     */
    StationBusiness2 pollTimer;
    OfficialStation selectedStation;

    public Apply apply;

    public static final String APPLY_KEY = "APPLY";

    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_contral_station)
    TextView tvContralStation;
    @BindView(R.id.tv_contral_address)
    TextView tvContralAddress;

    private final String logTag = "OffCarGetCarFragment";


    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;

    /**
     * Station polling in onStart runs only when this is non-empty.
     */
    String queryKey;

    @BindView(R.id.tv_getcarTime)
    TextView tvGetcarTime;

    /**
     * Message protocol of this handler: 1 is a countdown tick, and -1 removes pending ticks.
     */
    Handler countdownHandler = new CountdownHandler();
    ApplyBusiness applyQuery = new ApplyBusiness(getActivity());
    CarBusiness carRequester = new CarBusiness();

    public OffCarGetCarFragment() {
    }

    /**
     * The application is serialized into the arguments; the map view, being a live view, goes
     * through the setter.
     */
    public static OffCarGetCarFragment newInstance(MapView mapView, Apply apply, int applyId) {
        OffCarGetCarFragment fragment = new OffCarGetCarFragment();

        fragment.setMapView(mapView);
        Bundle args = new Bundle();
        args.putSerializable(APPLY_KEY, apply);
        args.putInt("APPLY_ID", applyId);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AddApplyActivity) getActivity()).setTitleText("公务用车");
        Bundle bundle = getArguments();
        if (null != bundle) {
            apply = (Apply) bundle.getSerializable(APPLY_KEY);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offcar_getcar, null);
        ButterKnife.bind(this, view);


        initMap();
        initData();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(queryKey))
            pollTimer.startStationPolling(queryKey, this, 60 * 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        pollTimer.stopStationPolling();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending tick, so the countdown stops touching views that are being
        // destroyed.
        countdownHandler.sendEmptyMessage(-1);
        // The cast selects the LocateListener setter, which clears the locate callback.
        mapHelper.setListener((LocateListener) null);
    }

    private void initData() {
        //初始化传过来的数据
        if (apply == null) {
            applyQuery.getApplyDetail2(applyId, this);
        } else {
            showApplyInfo(apply);
        }

        pollTimer = new StationBusiness2();
        locateUser();

        //初始化取车按钮状态

        countdownHandler.sendEmptyMessage(1);
    }

    @OnClick(R.id.ll_getcar)
    public void getcar() {
        if (apply != null)
            requestMyCar(apply.getVehicleId());
        else
            showToast("没有对应的申请单");
    }

    private void requestMyCar(int vid) {
        if (App.debug) {
            Log.e(logTag, "getMycar() " + vid);
        }

        carRequester.fetchCar(vid, this);

    }

    @Override
    public void onGetCarResult(NetError e) {
        if (e != null) {
            if (App.debug) {
                Log.e(logTag, "getCar() return " + e);
            }
            if (e.getErrorCode().equals("200")) {
                showToast(e.getErrorInfo());
                showCarControl();
            } else if (e.getErrorCode().equals("9044")) {
                showToast(e.getErrorInfo());
            } else if (e.getErrorCode().equals("6014")) {
                // Code 6014 shows a fixed message instead of the server's text.
                showToast("该车辆已被绑定, 目前无法使用");
            } else if (e.getErrorCode().equals("9045")) {
                showToast(e.getErrorInfo());
            } else if (e.getErrorCode().equals("9011")) {
                showToast(e.getErrorInfo());
                // 9011 closes the whole host activity after the toast, if it is still there.
                if (getActivity() != null) getActivity().finish();
            } else {
                showToast(e.getErrorInfo());
            }

            //刷新待办列表
            new OffEventApplyList().refresh().post();

        }
    }


    private void showApplyInfo(Apply apply) {
        // The contral-station views show the application's return station name and address.
        tvContralStation.setText(apply.getRetStationName());
        tvContralAddress.setText(apply.getRetStationAddress());
        tvCarNo.setText("车牌号：" + apply.getLicense());
        tvCarType.setText("车型: " + apply.getVehicleType());
    }


    public void initMap() {
        mapHelper = new CarControlCommander(getActivity());
        mapHelper.bindMapView(mapView);

        stationMarkView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_official_car_station, null);
        stationCarNumText = (TextView) stationMarkView.findViewById(R.id.tv_station_car_num);
        stationIcon = (ImageView) stationMarkView.findViewById(R.id.iv_station_icon);

        userLocationView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_user_location, null);
        userFaceView = (ImageView) userLocationView.findViewById(R.id.iv_location_user_face);

        // Two callbacks are installed in turn, a map-init one and a marker-click one, both holding
        // this fragment.
        mapHelper.setListener(new MapInitCallback(OffCarGetCarFragment.this));
        mapHelper.setListener(new MarkerClickCallback(OffCarGetCarFragment.this));

    }

    @Override
    public void updateApply(Apply apply) {
        this.apply = apply;
        showApplyInfo(apply);
    }

    public void locateUser() {
        // Each call installs a fresh LocateCallback, so the locate button re-runs location with a
        // new callback.
        mapHelper.setListener(new LocateCallback(OffCarGetCarFragment.this));
    }

    private void showNavigationDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // AlertDialog builds its own layout when first shown, so the custom content is set on the
        // window after show().
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.choice_map);
        window.setWindowAnimations(R.style.bottom_menu_style);
        Button btnBaiduNav = (Button) window.findViewById(R.id.btn_baidu_map);
        btnBaiduNav.setOnClickListener(new BaiduNavClickListener(this, dialog));

        Button btnGaodeNav = (Button) window.findViewById(R.id.btn_gaode_map);

        btnGaodeNav.setOnClickListener(new GaodeNavClickListener(this, dialog));

        Button btnCancel = (Button) window.findViewById(R.id.cancel_btn);
        btnCancel.setOnClickListener(new CancelClickListener(this, dialog));
    }

    @OnClick({R.id.bt_dingwei, R.id.iv_navigation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_dingwei:
                //重新定位
                locateUser();
                break;
            case R.id.iv_navigation:
                // selectedStation is only set by a station load that matched the application's get
                // station, so navigation waits for that.
                if (selectedStation != null)
                    showNavigationDialog();
                else {
                    if (App.debug) {
                        Log.e(logTag, "未发现导航站点");
                    }
                }
                break;
        }
    }


    @Override
    public void onStationsLoaded(NetError e, List<OfficialStation> stationList) {
        if (stationList != null) {
            if (App.debug) {
                Log.e(logTag, "getStation() return ");
            }

            // The old markers are cleared so each poll redraws the current station set instead of
            // stacking it.
            mapHelper.clearMarkers();

            for (OfficialStation station : stationList) {
                LatLngData stationLocation = new LatLngData(station.getLatitude(), station.getLongtitude(), LatLngData.LatLngType.BAIDU);

                OfficialCarMarkData stationMark = new OfficialCarMarkData();
                stationMark.setLatLngData(stationLocation);
                stationMark.setOfficialStation(station);
                stationMark.setMarkerType(OfficialCarMarkData.MarkerType.station);


                //设置车辆数量
                stationCarNumText.setText(station.getCanUseNum());

                if (apply != null) {
                    // When several stations match, the last one wins as selectedStation; with
                    // apply still null, the icon is left as the previous station set it.
                    if (station.getId().equals(apply.getGetStationId())) {
                        //交接站
                        selectedStation = station;
                        stationIcon.setImageResource(R.drawable.ic_station_blue);
                        if (App.debug) {
                            Log.e(logTag, "高亮取车站点");
                        }
                    } else {
                        stationIcon.setImageResource(R.drawable.ic_station_green);
                    }
                }

                MarkDataBase<OfficialCarMarkData> markData = new MarkDataBase<>();
                markData.setData(stationMark);
                mapHelper.addMarker(stationMarkView, stationLocation, markData);

            }

            // The station-marker callback is installed after all markers are added, on every
            // non-null load.
            mapHelper.setListener(new StationMarkerCallback(OffCarGetCarFragment.this));
        }
    }

    /**
     * 显示车辆控制界面
     */
    private void showCarControl() {
        // Replaces this fragment in R.id.layout_map and hands over the same map view. apply is
        // non-null here because requestMyCar is only reached with an application. A reply after the
        // screen was left does nothing, and one after its state was saved still swaps.
        if (!isAdded()) return;
        // commitAllowingStateLoss lets the swap proceed even after state is saved, at the risk of
        // it being lost on restore.
        getFragmentManager().beginTransaction().replace(R.id.layout_map, OffCarCarControlFragment.newInstance(applyId, apply.getVehicleId(), apply.getLicense(), mapView)).commitAllowingStateLoss();
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    void showUserFace(final LatLngData location) {
        if (getActivity() != null) {
            BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
            BitmapDisplayConfig config = new BitmapDisplayConfig();
            // The same head image stands in while loading and on failure; the URL comes from the
            // userFace preference.
            config.setLoadFailedDrawable(getResources().getDrawable(R.drawable.headimge_on));
            config.setLoadingDrawable(getResources().getDrawable(R.drawable.headimge_on));

            bitmapUtils.display(userFaceView, PrefsUtil.getString("userFace", ""), config, new UserFaceLoadCallback(OffCarGetCarFragment.this, location));
        }
    }

    void queryAddress(LatLngData location) {
        // Placeholder text shown until AddressQueryCallback receives the reverse-geocode result.
        tvAddress.setText("正在查询...");
        mapHelper.reverseGeocode(location, new AddressQueryCallback(OffCarGetCarFragment.this));
    }

    public class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {
                removeMessages(1);
            } else {
                //申请单尚未加载时稍后再试
                if (apply == null) {
                    // Waiting for the application: retry in 1000 ms without touching the views.
                    sendEmptyMessageDelayed(1, 1000);
                    return;
                }
                try {
                    // Seconds from now until the expected start time, which is parsed with the
                    // pattern yyyy-MM-dd HH:mm:ss.
                    long seconds = DateUtil2.getSecondsBetween(DateUtil2.getCurrentDate(), DateUtil2.parseDate(apply.getExpectStartTime(), "yyyy-MM-dd HH:mm:ss"));

                    final String formatedDuration = DateUtil2.formatDuration(seconds);

                    // An empty string from formatDuration is taken as the start time being
                    // reached: the button is enabled, and the car is requested once.
                    if ("".equals(formatedDuration)) {
                        tvGetcarstate.setText("取车");
                        tvGetcarTime.setText("");

                        //如果剩余时间为空, 触发取车操作
                        if (apply != null)
                            requestMyCar(apply.getVehicleId());

                        llGetcar.setEnabled(true);
                        llGetcar.setBackgroundResource(R.drawable.bt_bg);

                        // This -1 is queued for now and the tick below for 1000 ms later, so the
                        // -1 runs first and removes that tick, ending the countdown.
                        sendEmptyMessage(-1);
                    } else {
                        tvGetcarTime.setText(formatedDuration);
                        tvGetcarstate.setText("后可用车");
                        llGetcar.setEnabled(false);

                        llGetcar.setBackgroundResource(R.drawable.bottom_bg_gray_shape);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // Reached after the still-counting branch and after a ParseException, so a start
                // time that fails to parse is retried every second.
                sendEmptyMessageDelayed(1, 1000);
            }

        }
    }
}
