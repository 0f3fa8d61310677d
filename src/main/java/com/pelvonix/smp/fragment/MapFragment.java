/*
 * Baidu map screen that shows station markers, follows the device location and lets the user jump
 * to an address typed in a selector panel. onCreateView initialises the SDK, then builds the
 * dialogs, the map, the station request and the location client, in that order. Location fixes
 * keep the user marker and the current city up to date. The city is stored in city_name and pushed
 * to the host activity when it is Main_Activity_V1. Address searches are geocoded within that city
 * and move the camera. getMapMarkData clears the markers and requests stations again through
 * LoginApi.
 */
package com.pelvonix.smp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lidroid.xutils.util.LogUtils;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.Main_Activity_V1;
import com.pelvonix.smp.handler.BaiduMap_Handler;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.net.StationRequestCallBack;
import com.pelvonix.smp.service.StationService;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.ToastUtil;

import taldabex.sdk.loading.LoadingDialog;
import taldabex.widget.messagedialog.MessageDialog;

public class MapFragment extends Fragment implements View.OnClickListener, BaiduMap_Handler.MyMapConter {
    private MapView mMapView;
    private LocationClient mLocClient;
    private BaiduMap mBaiduMap;
    private BaiduMap_Handler map_handler;
    private LoadingDialog dialog;
    private MessageDialog messageDialog;
    private MessageDialog messageDialog2;
    private View inflate;
    private SelectorFragment selectorFragment;
    private View view;
    private ViewPager viewPager;
    private CheckBox cb_show_presetstation;
    /**
     * Process-wide single instance returned by getInstance; it is kept even after its view is
     * destroyed.
     */
    private static MapFragment mapFragment;
    /**
     * These five filter values are passed unchanged to both station requests, in initMap and in
     * getMapMarkData.
     */
    private String station = "1";
    private String presetstation = "0";
    private String chargingpile = "1";
    private String presetchargingpile = "0";
    private String cityid = "0";
    /**
     * Used to limit geocoding; it starts with this default and is replaced by the city of each
     * location fix.
     */
    private String city_name = "北京市";

    /**
     * Returns the cached instance when there is one, so every caller shares one fragment.
     */
    public static MapFragment getInstance() {
        if (mapFragment != null) {
            return mapFragment;
        } else {
            mapFragment = new MapFragment();
            return mapFragment;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The SDK must be initialised before inflating a layout that contains a MapView.
        SDKInitializer.initialize(getActivity().getApplicationContext());
        View view = inflater.inflate(R.layout.fragment_map, null);
        // Order matters: initView sets mBaiduMap, which initMap and initLocation both need. init
        // runs first so the dialogs exist before any callback uses them.
        init();
        initView(view);
        initMap();
        initLocation();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the lifecycle on to the MapView, which requires these calls to manage its
        // rendering.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops location updates before the map is torn down. Nulling mMapView afterwards is what
        // makes the listener drop any late fixes.
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient = null;
        }
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroyView();
    }

    private void initView(View view) {
        mMapView = (MapView) view.findViewById(R.id.map_bmapView);
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        view.findViewById(R.id.bt_selecter).setOnClickListener(this);
    }

    /**
     * Builds two dialogs with the same message that differ only in what their OK button passes to
     * mapUIIsAction: false for the first and true for the second. Both assume map_handler already
     * exists.
     */
    private void init() {
        dialog = new LoadingDialog(getActivity());
        messageDialog = new MessageDialog(getActivity());
        messageDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                MapFragment.this.map_handler.mapUIIsAction(false);
                MapFragment.this.messageDialog.dismiss();
            }
        });
        messageDialog.setCancelButtonGone(true);
        messageDialog.setMessage("没有数据！");
        messageDialog2 = new MessageDialog(getActivity());
        messageDialog2.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                MapFragment.this.map_handler.mapUIIsAction(true);
                MapFragment.this.messageDialog2.dismiss();

            }
        });
        messageDialog2.setCancelButtonGone(true);
        messageDialog2.setMessage("没有数据！");
    }

    public void initMap() {
        // The handler must exist before getMapMarkData hands it to StationRequestCallBack and
        // before either dialog's OK button is pressed.
        map_handler = new BaiduMap_Handler(mBaiduMap, getActivity());
        StationService stationService = new StationService(getActivity(), mBaiduMap);
        stationService.getStation(station, presetstation, chargingpile, presetchargingpile, cityid);
    }

    /****
     * 清除标注并重新加载站点数据
     */
    public void getMapMarkData() {
        // When offline, only a toast is shown and the existing markers stay. When online, the
        // markers are cleared first and the loading dialog is shown, then passed to the callback
        // together with the map and handler.
        if (!NetUtil.isConnected(getActivity())) {
            ToastUtil.show(this.getResources().getString(R.string.net_not_avaliable));
        } else {
            clearMarak();
            dialog.show();
            new LoginApi().getAllStations(station, presetstation, chargingpile, presetchargingpile, cityid, new StationRequestCallBack(mBaiduMap, map_handler, dialog));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_selecter:
                // The selector and its listener are created once and reused. Each confirmed entry
                // from it is sent to geoCode.
                if (selectorFragment == null) {
                    selectorFragment = new SelectorFragment();
                    selectorFragment.setSelectorFragmentSucces(new SelectorFragment.SelectorFragmentSucces() {
                        @Override
                        public void setdata(String data) {
                            geoCode(data);
                        }
                    });
                }
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // On later clicks the existing fragment is shown again. The first time it is added
                // into map_selecter and put on the back stack, so the back key removes it.
                if (selectorFragment.isAdded()) {
                    fragmentTransaction.show(selectorFragment).commit();
                } else {
                    fragmentTransaction.add(R.id.map_selecter, selectorFragment).addToBackStack(null).commit();
                }
                break;

            default:
                break;
        }
    }


    /**
     * 百度地图相关工具
     */
    boolean isFirstLoc = true;// 是否首次定位

    public void initLocation() {
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
        // When the map is missing, nothing is set up and mLocClient stays null; onDestroyView
        // tolerates that.
        if (mBaiduMap != null) {
            // FOLLOWING mode keeps the camera on the user's position; true turns on direction
            // display, with icon_geo as the marker.
            mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.FOLLOWING, true, mCurrentMarker));
            mBaiduMap.setMyLocationEnabled(true);
            mLocClient = new LocationClient(getActivity());
            mLocClient.registerLocationListener(new MyLocationListenner());
            LocationClientOption localLocationClientOption = new LocationClientOption();
            // An address is requested so that each fix carries a city for changeCity. Coordinates
            // use bd09ll, the map's own system. A scan span of 1000 ms asks for a fix about once a
            // second.
            localLocationClientOption.setIsNeedAddress(true);
            localLocationClientOption.setOpenGps(true);
            localLocationClientOption.setCoorType("bd09ll");
            localLocationClientOption.setScanSpan(1000);
            mLocClient.setLocOption(localLocationClientOption);
            mLocClient.start();

        }
    }

    @Override
    public void moveMap(double lat, double lon) {
        // Keeps the current zoom level and only recentres the camera.
        MapStatusUpdate localMapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(lat, lon));
        mBaiduMap.animateMapStatus(localMapStatusUpdate);
    }

    @Override
    public void moveMap(LatLng latLng) {
        // Recentres the camera and also sets zoom 12, which is used for geocoded search results.
        MapStatusUpdate localMapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 12.0f);
        mBaiduMap.animateMapStatus(localMapStatusUpdate);
    }

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // map view 销毁后不在处理新接收的位置
            if (bdLocation == null || mMapView == null) {
                return;
            }
            // Every fix updates the user marker with a fixed direction of 100. Only the first fix
            // also recentres the map, so the user can pan freely afterwards.
            if (!isFirstLoc) {
                MyLocationData localMyLocationData = new MyLocationData.Builder().accuracy(bdLocation.getRadius()).direction(100).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();
                mBaiduMap.setMyLocationData(localMyLocationData);
            } else {
                isFirstLoc = false;
                MyLocationData localMyLocationData = new MyLocationData.Builder().accuracy(bdLocation.getRadius()).direction(100).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();
                mBaiduMap.setMyLocationData(localMyLocationData);
                moveMap(bdLocation.getLatitude(), bdLocation.getLongitude());
            }
            // Runs on every fix, so city_name always follows the most recent location.
            changeCity(bdLocation.getCity());
        }
    }

    private void clearMarak() {
        mBaiduMap.clear();
    }

    /**
     * *** 地址转经纬度 ***
     */
    private void geoCode(String name) {
        // Null or empty input is ignored, and the loading dialog is not shown.
        if (name != null && !"".equals(name)) {
            dialog.show();
            // A new GeoCoder is used for each search, and its result callback destroys it, so each
            // instance serves exactly one request.
            final GeoCoder geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                //经纬度结果回调接口
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    dialog.dismiss();
                    geoCoder.destroy();
                    // When no location is found, the dialog still closes but the map stays where
                    // it was.
                    if (geoCodeResult != null && geoCodeResult.getLocation() != null) {
                        moveMap(geoCodeResult.getLocation());
                    }
                }


                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // No reverse-geocode request is made in this class; this callback only logs.
                    LogUtils.i("=================" + reverseGeoCodeResult.getAddressDetail().city);

                }
            });
            GeoCodeOption geoCodeOption = new GeoCodeOption();
            geoCodeOption.address(name);
            // Limits the search to the city from the latest location fix, or the default one
            // before any fix arrives.
            geoCodeOption.city(city_name);
            geoCoder.geocode(geoCodeOption);
        }
    }

    /***
     * 改变城市
     * @param city
     */
    private void changeCity(String city) {
        // city_name changes only when the host is Main_Activity_V1; otherwise the previous city
        // stays in use for geocoding.
        if (getActivity() instanceof Main_Activity_V1) {
            Main_Activity_V1 activity_v1 = (Main_Activity_V1) getActivity();
            city_name = city;
            activity_v1.setaddress(city);
        }
    }
}
