/*
 * Shows one car and the official stations on a map view borrowed from the caller, and opens the
 * car-control screen when its button is tapped. Between onStart and onStop it polls through
 * CarBusiness with itself as listener. Each run-time result is cached as JSON next to the car id,
 * and the map is then redrawn with the last loaded stations plus a car marker. A station load
 * reuses the cached position when it belongs to this car and otherwise asks for it once, so
 * loadedStations and that cache are the state the two callbacks share.
 */
package com.pelvonix.smp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.business.CarBusiness;
import com.pelvonix.smp.business.StationBusiness2;
import com.pelvonix.smp.cache.CacheManager;
import com.pelvonix.smp.navigator.ApplyNavigator;
import com.pelvonix.smp.listener.car.CarRunTimeListener;
import com.pelvonix.smp.listener.station.OfficialStationCallback;
import com.pelvonix.smp.model.OffCarRunTimeInfo;
import com.pelvonix.smp.model.OfficialCarMarkData;
import com.pelvonix.smp.model.OfficialStation;
import com.pelvonix.smp.net.NetError;

import java.util.List;

public class OffCarCarControlFragment extends BaseOffCarFragment implements CarRunTimeListener, OfficialStationCallback {

    /**
     * Not bound from the layout: setMapView sets it in newInstance, and it must be set before
     * onCreateView, because initMap binds it to the map helper.
     */
    MapView mapView;

    @BindView(R.id.tv_car_control)
    TextView tvCarControl;
    @BindView(R.id.tv_address)
    TextView tvAddress;


    /**
     * 申请单id
     */
    private int applyId;

    /**
     * 车辆id
     */
    private int carId;

    /**
     * 车牌号
     */
    private String carNo;

    /**
     * 车型
     */
    private String carType;

    /**
     * Created in initMap; every marker add and every clear goes through it.
     */
    CarControlCommander mapHelper;

    /**
     * Inflated once and reused for the car marker; carNoText is its plate label and is filled just
     * before each add.
     */
    View carMarkView;
    TextView carNoText;

    /**
     * One view shared by all station markers; its count text is overwritten for each station right
     * before that station's addMarker call.
     */
    View stationMarkView;
    TextView stationCarNumText;

    StationBusiness2 carPresenter;
    CarBusiness runTimeRequester;

    /**
     * Stations from the last non-null station load, kept so onRunTimeInfoLoaded can redraw them
     * after clearing the map.
     */
    private List<OfficialStation> loadedStations;

    public OffCarCarControlFragment() {

    }

    /**
     * The map view is a live view object, so it goes through the setter and not the arguments
     * Bundle; the three ids are stored under the keys onCreate reads.
     */
    public static OffCarCarControlFragment newInstance(int applyID, int carid, String carNo, MapView mapView) {
        OffCarCarControlFragment fragment = new OffCarCarControlFragment();

        Bundle args = new Bundle();
        args.putInt("APPLY_ID", applyID);
        args.putInt("CAR_ID", carid);
        args.putString("CAR_NO", carNo);

        fragment.setArguments(args);

        fragment.setMapView(mapView);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the four fields keep their defaults, 0 or null, and a missing key
        // gives the same through the getInt and getString defaults.
        if (null != bundle) {

            carId = bundle.getInt("CAR_ID");

            carNo = bundle.getString("CAR_NO");

            applyId = bundle.getInt("APPLY_ID");

            carType = bundle.getString("CAR_TYPE");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_carcontrol, null);

        // Views are bound before initMap uses the map; the requesters are created here so they
        // exist by onStart, which runs after onCreateView.
        ButterKnife.bind(this, view);
        carPresenter = new StationBusiness2();
        runTimeRequester = new CarBusiness();
        initMap();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Results arrive on this fragment as the CarRunTimeListener; polling is stopped again in
        // onStop.
        runTimeRequester.startPolling(carId, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        runTimeRequester.stopPolling();
    }

    private void initMap() {
        mapHelper = new CarControlCommander(getActivity());
        mapHelper.bindMapView(mapView);

        /////加载自定义标志物布局
        carMarkView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_official_car_mark, null);
        carNoText = (TextView) carMarkView.findViewById(R.id.tv_car_no);

        stationMarkView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_official_car_station, null);
        stationCarNumText = (TextView) stationMarkView.findViewById(R.id.tv_station_car_num);

        // Two listeners are set on the helper in turn: a ready callback here and a click callback
        // in initMapListener, both holding this fragment.
        mapHelper.setListener(new MapReadyCallback(OffCarCarControlFragment.this));

        initMapListener();
    }

    private void initMapListener() {

        mapHelper.setListener(new MapClickCallback(OffCarCarControlFragment.this));

    }

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public MapView getMapView() {
        return mapView;
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    @OnClick(R.id.tv_car_control)
    public void carControl() {
        // carType comes from the CAR_TYPE argument and is passed along with the ids.
        new ApplyNavigator().navigate(getActivity(), applyId, carId, carNo, carType);
    }

    @Override
    public void onStationsLoaded(NetError e, List<OfficialStation> stationList) {
        // A null list leaves the map unchanged; e itself is not examined.
        if (stationList != null) {
            mapHelper.clearMarkers();
            loadedStations = stationList;
            addStationMarkers(stationList);

            //获取车辆位置信息
            String markData = (String) CacheManager.getInstance().getLruCache().get("com.pelvonix.smp.constants.OFFICIAL_CAR_RUN_TIME_INFO");
            // The cached JSON is used only when the car id stored beside it matches; for carId 12
            // the string "12" is compared, and a position cached for another car is dropped.
            if (!String.valueOf(carId).equals(CacheManager.getInstance().getLruCache().get("com.pelvonix.smp.constants.OFFICIAL_CAR_RUN_TIME_INFO.CAR_ID")))
                markData = null;

            // The position comes from the JSON cached by onRunTimeInfoLoaded. A one-off request is
            // made only when nothing is cached for this car.
            if (TextUtils.isEmpty(markData))
                runTimeRequester.fetchCarRunTimeInfo(carId, this);
            else {
                OffCarRunTimeInfo runTimeInfo = new Gson().fromJson(markData, OffCarRunTimeInfo.class);
                addCarMarker2(runTimeInfo);
            }
        }
    }

    private void addStationMarkers(List<OfficialStation> stationList) {
        for (OfficialStation station : stationList) {
            // Coordinates are tagged as the Baidu type.
            LatLngData latLng = new LatLngData(station.getLatitude(), station.getLongtitude(), LatLngData.LatLngType.BAIDU);

            MarkDataBase markData = new MarkDataBase();
            OfficialCarMarkData stationMark = new OfficialCarMarkData();
            stationMark.setLatLngData(latLng);
            stationMark.setOfficialStation(station);
            stationMark.setMarkerType(OfficialCarMarkData.MarkerType.station);
            markData.setData(stationMark);

            //设置车辆数量
            stationCarNumText.setText(station.getCanUseNum());

            mapHelper.addMarker(stationMarkView, latLng, markData);

        }

    }

    private void addCarMarker2(OffCarRunTimeInfo runTimeInfo) {
        if (App.debug) {
            Log.e("OffCarControlFragment", "addCarMarker() return ");
        }

        // Without a location no marker is drawn and a toast is shown instead.
        if (runTimeInfo.getLocation() != null) {
            LatLngData latLng = new LatLngData(runTimeInfo.getLocation().getLatitude(), runTimeInfo.getLocation().getLongitude(), LatLngData.LatLngType.BAIDU);

            //设置车牌号
            carNoText.setText(carNo);

            MarkDataBase markData = new MarkDataBase();
            OfficialCarMarkData offMark = new OfficialCarMarkData();
            offMark.setMarkerType(OfficialCarMarkData.MarkerType.car);
            offMark.setLatLngData(latLng);
            markData.setData(offMark);
            mapHelper.addMarker(carMarkView, latLng, markData);
        } else {
            showToast("获取车辆位置信息失败");
        }


    }

    @Override
    public void onRunTimeInfoLoaded(NetError e, OffCarRunTimeInfo runTimeInfo) {
        if (App.debug) {
            Log.e("OffCarControlFragment", "getCarRunTimeInfo() return " + runTimeInfo);
        }

        // A null result leaves both the cache and the map as they were.
        if (runTimeInfo != null) {
            //添加到缓存
            CacheManager.getInstance().getLruCache().put("com.pelvonix.smp.constants.OFFICIAL_CAR_RUN_TIME_INFO", new Gson().toJson(runTimeInfo));
            // The car id is stored next to the JSON so onStationsLoaded can tell whose position it
            // is.
            CacheManager.getInstance().getLruCache().put("com.pelvonix.smp.constants.OFFICIAL_CAR_RUN_TIME_INFO.CAR_ID", String.valueOf(carId));
            // Clearing also removes the old car marker, so the stations are re-added from
            // loadedStations before the new car marker; before any station load, only the car is
            // shown.
            mapHelper.clearMarkers();
            if (loadedStations != null)
                addStationMarkers(loadedStations);
            addCarMarker2(runTimeInfo);
        }

    }
}
