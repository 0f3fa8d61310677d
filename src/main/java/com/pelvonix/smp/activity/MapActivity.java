/*
 * Shows a map that loads stations, charging piles and their preset variants from the server, puts
 * a marker on the map for each, and opens an info window above a marker when it is tapped. initMap
 * sends the request through getMapMarkData; StationRequestCallBack hands each parsed list to one
 * of four marker builders, and each builder stores its bean in the marker's extra info under a key
 * equal to the marker title. Tapping a station marker resets the paging state and calls
 * getMarkDialog, which appends one page of vehicles to the shared vehicles list and rebuilds
 * myPagerAdapter2's pages so the user can swipe or tap arrows through them, loading ten more at a
 * time. Confirm passes the selected vehicle, the station address, the station id and the cached
 * type image url to ReserveCarActivity. A location client feeds the my-location layer and centres
 * the map on the first fix.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.bean.FindCarBodyBean;
import com.pelvonix.smp.bean.VehicleTypeImgBean;
import com.pelvonix.smp.bean.VehiclesbyStation;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.util.ImageLoaderUtil;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import taldabex.sdk.loading.LoadingDialog;
import taldabex.widget.messagedialog.MessageDialog;

/**
 * The activity is the click listener for the title buttons, the info window arrows, close, confirm
 * and cancel, so all of them are dispatched by id in onClick.
 */
public class MapActivity extends BaseActivity {

    private ImageView iv_title_home;//左上角,返回按钮
    private TextView tv_title_gack;
    private TextView tv_title_conter;

    /**
     * Set to null in onDestroy; the location listener checks it so that fixes arriving after
     * destruction are ignored.
     */
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Created only by initLocation, and only when mBaiduMap exists, so it stays null when the map
     * was never set up.
     */
    LocationClient mLocClient;//定位SDK的核心类
    private ImageView iv_mark_closewindow;//右上角关闭标签按钮
    private TextView tv_mark_confirm;//下单按钮
    private ImageView iv_mark_arrow_right;//右滑动
    private ImageView iv_mark_arrow_left;//左滑动
    private ViewPager viewPager;//标签轮播

    private FrameLayout fl_oder;
    /**
     * Holds the url from whichever type image response arrived last.
     */
    private String imageUrl;
    /**
     * Id of the station marker tapped last; the right arrow's paging request and the confirm
     * intent both read it.
     */
    private String stationId;
    BitmapDescriptor mCurrentMarker;//创建显示图标,自己当前的位置
    private MessageDialog messageDialog;
    private MessageDialog messageDialog2;
    private LoadingDialog dialog;//加载数据对话框
    private boolean isDissmis = false;
    int isFirst = 1;//判断是否第一次滑动
    /**
     * Both lists are rebuilt from the full vehicles list after each successful page load.
     */
    List<String> images;//车型id集合
    List<String> imagesTemp;//车型id集合
    /**
     * Filled by updateVehicleTypeimg and read on confirm; cleared in onCreate.
     */
    Map<String, String> imageUrls = new HashMap<>();//ImageUrl集合，按车型id
    private PopupWindow popupWindow;
    private VehiclesbyStation vehiclesbyStation;
    /**
     * Replaced on each marker tap; getMarkDialog shows it only when the station has vehicles.
     */
    private InfoWindow mInfoWindow;
    private List<Station> allStation;
    /**
     * Station info window layout, inflated again on each marker tap; it holds the ViewPager and
     * the arrow and confirm buttons.
     */
    private View view;
    /**
     * Layout used for the info windows of preset stations, charging piles and preset charging
     * piles.
     */
    private View markmap2view;
    private View inflate;
    /**
     * Each of these four marker fields keeps only the last marker added by its loop; taps are
     * resolved through the marker passed to the click listener instead.
     */
    private Marker stationMarker;   //地图覆盖物：汽车站的覆盖物
    private Marker presetchargingpileMarker;   //地图覆盖物：预置汽车充电桩的覆盖物
    private Marker presetstationMarker;   //地图覆盖物：预置汽车站的覆盖物
    private Marker chargingpileMarker;   //地图覆盖物：汽车充电桩的覆盖物
    /**
     * While null, the next successful getMarkDialog creates a fresh adapter and attaches the page
     * listener; a new station tap sets it back to null.
     */
    private myPagerAdapter2 markadapter;

    /**
     * ViewHolder缓存选中详情数据
     */
    ViewHolder viewHolder;
    /**
     * Index into vehicles of the page on screen; the arrows, onPageSelected and confirm all read
     * or write it.
     */
    private int markDialogDataIndex = 0;//markDialog更新数据下标索引
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Last tapped station; its address is written on every vehicle page and passed on confirm.
     */
    private Station station = null;
    /**
     * Highest page number requested so far for the current station, starting at 1 and reset to 1
     * on a new station tap.
     */
    private int totalpageTemp = 1;
    /**
     * Collects every page loaded for the current station; its size is the adapter's page count.
     */
    private List<VehiclesbyStation.Vehicles> vehicles = new ArrayList<VehiclesbyStation.Vehicles>();
    /**
     * Vehicles of the most recent page only, before they are appended to vehicles.
     */
    private List<VehiclesbyStation.Vehicles> vehiclesTemp = new ArrayList<VehiclesbyStation.Vehicles>();
    /**
     * Total page count as the server's string; the right arrow parses it with Integer.parseInt.
     */
    String totalpage;
    private MyLocationConfiguration.LocationMode mCurrentMode;


    /**
     * 调用地图接口 坐标点
     * 车,站,充电桩等坐标mark
     */
    private void setMapMarkData(BaiduMap mBaiduMap, List<Station> stations) {
        //构建Marker图标
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_mark);

        // One icon descriptor is shared by all station markers, and zIndex Integer.MAX_VALUE draws
        // them above the other marker kinds.
        for (Station station : stations) {
            //定义Maker坐标点
            LatLng point = new LatLng(station.getLatitude(), station.getLongtitude());
            //在地图上添加Marker，并显示
            stationMarker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(point)
                    .icon(bitmapDescriptor).draggable(false).zIndex(Integer.MAX_VALUE));

            // The bundle key equals the marker title, because the click listener reads the extra
            // info back using the title it matched.
            Bundle bundle = new Bundle();
            bundle.putSerializable("stationMarker", station);
            stationMarker.setTitle("stationMarker");
            stationMarker.setExtraInfo(bundle);

        }


    }


    /**
     * 调用地图接口 坐标点
     * 预置充电桩图标
     *
     * @param mBaiduMap
     * @param presetchargingpiles
     */
    private void setMapPresetchargingpileMark(BaiduMap mBaiduMap, List<FindCarBodyBean.Presetchargingpile> presetchargingpiles) {

        // Unlike the station loop, this loop builds a new icon descriptor for each pile.
        for (FindCarBodyBean.Presetchargingpile presetchargingpile : presetchargingpiles) {
            //构建Marker图标
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.home_presetchargingpile);
            //定义Maker坐标点
            LatLng point = new LatLng(Double.parseDouble(presetchargingpile.getLatitude()), Double.parseDouble(presetchargingpile.getLongtitude()));
            //在地图上添加Marker，并显示
            presetchargingpileMarker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(point)
                    .icon(bitmapDescriptor).draggable(false).zIndex(3));
            // The extra info key again matches the title that onMarkerClick switches on; zIndex 3
            // places these under station markers.
            Bundle bundle = new Bundle();
            bundle.putSerializable("presetchargingpileMarker", presetchargingpile);
            presetchargingpileMarker.setExtraInfo(bundle);
            presetchargingpileMarker.setTitle("presetchargingpileMarker");
        }
    }

    /**
     * 调用地图接口 坐标点
     * 预置汽车站图表
     *
     * @param mBaiduMap
     * @param presetstations
     */
    private void setMapPresetstationMark(BaiduMap mBaiduMap, List<FindCarBodyBean.Presetstation> presetstations) {
        //构建Marker图标
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.home_presetstation);

        // Coordinates come as strings and go through Double.parseDouble, which throws
        // NumberFormatException for a non-numeric value.
        for (FindCarBodyBean.Presetstation presetstation : presetstations) {
            //定义Maker坐标点
            LatLng point = new LatLng(Double.parseDouble(presetstation.getLatitude()), Double.parseDouble(presetstation.getLongtitude()));
            //在地图上添加Marker，并显示
            presetstationMarker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(point)
                    .icon(bitmapDescriptor).draggable(false));
            // Stored under the same key as the title so the click listener can cast it back to
            // Presetstation.
            Bundle bundle = new Bundle();
            bundle.putSerializable("presetstationMarker", presetstation);
            presetstationMarker.setExtraInfo(bundle);
            presetstationMarker.setTitle("presetstationMarker");

        }
    }

    /**
     * 调用地图接口 坐标点
     * 可用汽车充电桩图表
     *
     * @param mBaiduMap
     * @param chargingpiles
     */
    private void setMapchargingpileMark(BaiduMap mBaiduMap, List<FindCarBodyBean.Chargingpile> chargingpiles) {

        // Same pattern as the other builders, with no zIndex set, so these markers take the SDK
        // default layer order.
        for (FindCarBodyBean.Chargingpile chargingpile : chargingpiles) {
            //构建Marker图标
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.home_existing_chargingpile);
            //定义Maker坐标点
            LatLng point = new LatLng(Double.parseDouble(chargingpile.getLatitude()), Double.parseDouble(chargingpile.getLongtitude()));

            //在地图上添加Marker，并显示
            MarkerOptions options = new MarkerOptions().position(point).icon(bitmapDescriptor).draggable(false);
            // The overlay returned by addOverlay is cast to Marker so a title and extra info can
            // be attached to it.
            chargingpileMarker = (Marker) mBaiduMap.addOverlay(options);
            Bundle bundle = new Bundle();
            bundle.putSerializable("chargingpileMarker", chargingpile);
            chargingpileMarker.setExtraInfo(bundle);
            chargingpileMarker.setTitle("chargingpileMarker");

        }
    }


    /**
     * 获取地图上覆盖的内容
     */
    public void getMapMarkData(String isStation, String isPresetstation, String isChargingpile, String isPresetchargingpile, String cityid) {
        // When offline the method only shows a toast and sends nothing, so the loading dialog is
        // never opened.
        if (!NetUtil.isConnected(getApplication())) {
            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
        } else {
            // The loading dialog opened here is dismissed by StationRequestCallBack on both
            // success and failure.
            dialog.show();
            LoginApi loginApi = new LoginApi();
            // initMap passes "1" for all four flags and "0" as cityid.
            loginApi.getAllStations(isStation, isPresetstation, isChargingpile, isPresetchargingpile, cityid, new StationRequestCallBack());
        }
    }

    /**
     * Shared by getMapMarkData and getOderMapMarkData; it adds markers without removing any
     * earlier ones.
     */
    public class StationRequestCallBack extends RequestCallBack {
        @Override
        public void onSuccess(ResponseInfo responseInfo) {
            // isSuccess returns null when the header can't be parsed, so the "1000" check fails
            // and no markers are drawn.
            String code = isSuccess((String) responseInfo.result);
            if ("1000".equals(code)) {
                // Stations are parsed from the full response, while the other three lists come
                // from the body as a FindCarBodyBean.
                allStation = Station.parseStationsStation((String) responseInfo.result);
                setMapMarkData(mBaiduMap, allStation);
                FindCarBodyBean body = JsonUtil.fromString(FindCarBodyBean.class, JsonUtil.getBody((String) responseInfo.result));
                List<FindCarBodyBean.Chargingpile> chargingpile = body.getChargingpile();
                Log.i("body", body.toString());
                Log.i("getChargingpile", body.getChargingpile().toString());
                setMapchargingpileMark(mBaiduMap, chargingpile);
                List<FindCarBodyBean.Presetchargingpile> presetchargingpile = body.getPresetchargingpile();
                setMapPresetchargingpileMark(mBaiduMap, presetchargingpile);
                List<FindCarBodyBean.Presetstation> presetstation = body.getPresetstation();
                setMapPresetstationMark(mBaiduMap, presetstation);
            }
            // Runs for any header code, so the loading dialog closes even when no markers were
            // added.
            dialog.dismiss();
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            dialog.dismiss();
            ToastUtil.show("服务器请求失败,请稍后在试!");
        }
    }

    /**
     * 创建Mark上Dialog 获取网络数据
     *
     * @param dialogView
     * @param stationid
     */
    public void getMarkDialog(final View dialogView, final String stationid, String page, String pageSize) {
        // Loads one page of vehicles for a station and appends it to vehicles; it is called on a
        // station tap with page "1", and again from onPageSelected and the right arrow for later
        // pages.
        if (!NetUtil.isConnected(getApplication())) {
            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
        } else {
            dialog.show();
            LoginApi loginApi = new LoginApi();
            loginApi.getVehiclesbyStationId(stationid, page, pageSize, new RequestCallBack() {
                @Override
                public void onFailure(HttpException error, String msg) {
                    dialog.dismiss();
                    ToastUtil.show("服务器请求失败,请稍后在试!");
                }

                @Override
                public void onSuccess(ResponseInfo responseInfo) {
                    LogUtils.i((String) responseInfo.result);
                    // The loading dialog closes before parsing, so it closes whatever the result
                    // code is.
                    dialog.dismiss();
                    try {
                        String header = JsonUtil.getHeader((String) responseInfo.result);
                        String headerCode = JsonUtil.getHeaderCode(header);

                        if ("1000".equals(headerCode)) {
                            String body = JsonUtil.getBody((String) responseInfo.result);
                            LogUtils.i(body);
                            vehiclesbyStation = JsonUtil.fromString(VehiclesbyStation.class, body);
                            totalpage = vehiclesbyStation.getTotalpage();
                            vehiclesTemp = vehiclesbyStation.getVehicles();

                            // Appending keeps the global indices: after page 1 fills indices 0–9,
                            // page 2 fills 10–19.
                            vehicles.addAll(vehiclesTemp);
                            //判断是否有数据 如果有数据 在展示infoWindonw
                            if (vehicles.size() != 0) {
                                mBaiduMap.showInfoWindow(mInfoWindow);
                            }
                            // With no vehicles the window is hidden and messageDialog2 is shown;
                            // its OK button turns map gestures back on, which the marker tap had
                            // turned off.
                            if (vehicles.size() == 0) {
                                messageDialog2.show();//每点击标签都提示下
                                dialog.dismiss();
                                mBaiduMap.hideInfoWindow();
                            } else {
                                // The type id lists are rebuilt from all loaded vehicles, not just
                                // from the newest page.
                                images = new ArrayList<>();
                                imagesTemp = new ArrayList<>();
                                for (int i = 0; i < vehicles.size(); i++) {
                                    imagesTemp.add("" + vehicles.get(i).getVehicletypeid());
                                }
                                images.addAll(imagesTemp);
                                // The page listener is attached only when an adapter is created,
                                // so it is set once per station tap and not once per page load.
                                if (markadapter == null) {
                                    markadapter = new myPagerAdapter2();
                                    viewPager.setAdapter(markadapter);
                                    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        // True while no settling phase has been seen since the
                                        // last drag or idle state.
                                        boolean isLast = true;

                                        @Override
                                        public void onPageScrollStateChanged(int arg0) {
                                            LogUtils.i("onPageScrollStateChanged--->arg0====" + arg0);
                                            // ViewPager states are 0 idle, 1 dragging and 2
                                            // settling. Trace of a normal swipe: 1 sets isLast
                                            // true, 2 sets it false, and 0 with false falls to the
                                            // else branch and resets it, so no dialog. A drag that
                                            // goes 1 then 0 with no settling reaches idle with
                                            // isLast true and shows the "no data" dialog.
                                            if (arg0 == 2) {
                                                isLast = false;
                                            } else if (arg0 == 0 && isLast) {
                                                messageDialog.show();
                                            } else {
                                                isLast = true;
                                            }
                                        }

                                        @Override
                                        public void onPageScrolled(int arg0, float arg1, int arg2) {
                                            LogUtils.i("onPageScrolled--->arg0====" + arg0);
                                            LogUtils.i("onPageScrolled--->arg1====" + arg1);
                                            LogUtils.i("onPageScrolled--->arg1====" + arg2);
                                        }

                                        @Override
                                        public void onPageSelected(int position) {

                                            LogUtils.i("onPageSelected--->arg0====" + position);
                                            // Keeps the shared index in step with swipes, so
                                            // confirm and the arrows act on the page shown.
                                            markDialogDataIndex = position;
                                            isFirst = 2;

                                            /**
                                             * 滑到当前页最后一个((totalpageTemp - 1) * 10 + 9)时加载下一页
                                             * 第一页的第一个坐标是(1-1)*10+0, 第一页最大的值是9
                                             * 第二页的第一个是(2-1)*10+0, 第二页的第十个是(2-1)*10+9
                                             */
                                            if (position == ((totalpageTemp - 1) * 10 + 9)) {
                                                // Requests the next page with size "10", which is
                                                // the page size the index formula above depends on.
                                                getMarkDialog(dialogView, stationid, (totalpageTemp + 1) + "", "10");
                                                // totalpageTemp rises only after the request is
                                                // sent; the response arrives asynchronously, so the
                                                // next trigger point moves from 9 to 19 before page
                                                // 2's vehicles are appended.
                                                viewPager.setCurrentItem(markDialogDataIndex);
                                                totalpageTemp++;
                                            }
                                        }
                                    });
                                }
                                // The adapter's overridden notifyDataSetChanged rebuilds every
                                // page view from vehicles before the pager refreshes.
                                markadapter.notifyDataSetChanged();

                            }
                        } else {
                            // Any header code other than "1000" gives a toast and leaves vehicles
                            // and the pager unchanged.
                            ToastUtil.show("加载数据错误");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /********
     * 根据条件获取数据
     *
     * @param isStation            是否显示车站
     * @param isPresetstation      是否显示预置车站
     * @param isChargingpile       是否显示充电桩
     * @param isPresetchargingpile 是否显示预置充电桩
     * @param cityid               城市id
     * @param area                 区域
     * @param vehicletype          车辆类型
     */
    public void getOderMapMarkData(String isStation, String isPresetstation, String isChargingpile, String isPresetchargingpile, String cityid, String area, String vehicletype) {
        // Same flow as getMapMarkData, with area and vehicletype narrowing the query; results go
        // through the same StationRequestCallBack.
        if (!NetUtil.isConnected(getApplication())) {
            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
        } else {
            dialog.show();
            LoginApi loginApi = new LoginApi();
            loginApi.getStations(isStation, isPresetstation, isChargingpile, isPresetchargingpile, cityid, area, vehicletype, new StationRequestCallBack());
        }
    }

    /**
     * 初始化MarkDialog控件
     *
     * @param dialogView
     */
    public void initMarkDialog(View dialogView) {
        // Each button uses the activity as its listener, so their clicks arrive in onClick by view
        // id.
        iv_mark_arrow_left = (ImageView) dialogView.findViewById(R.id.iv_mark_arrow_left);
        iv_mark_arrow_left.setOnClickListener(this);
        iv_mark_arrow_right = (ImageView) dialogView.findViewById(R.id.iv_mark_arrow_right);
        iv_mark_arrow_right.setOnClickListener(this);
        iv_mark_closewindow = (ImageView) dialogView.findViewById(R.id.iv_mark_closewindow);
        iv_mark_closewindow.setOnClickListener(this);
        tv_mark_confirm = (TextView) dialogView.findViewById(R.id.tv_mark_confirm);
        tv_mark_confirm.setOnClickListener(this);
    }

    /**
     * 地图定位
     */

    public void initLocation() {
        //创建显示图标,自己当前的位置
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);

        // mBaiduMap is set only when initMap ran online, so offline the location layer and client
        // are never created.
        if (mBaiduMap != null) {
            //设置定位图层配置信息
            mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
            //开启定位图层
            mBaiduMap.setMyLocationEnabled(true);
            //定位初始化
            mLocClient = new LocationClient(this);
            //注册监听函数
            mLocClient.registerLocationListener(myListener);

            //设置定位配置参数
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 设置是否使用gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            // Asks the client for a new fix every 1000 ms, each delivered to MyLocationListenner.
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
            // Starts the client that onStop stops and onStart starts again.
            mLocClient.start();

        }
    }

    /**
     * 判断是否成功
     *
     * @param body
     * @return
     */
    public String isSuccess(String body) {
        // Returns the header code, or null when the header can't be parsed.
        String headerCode = null;
        try {
            String header = JsonUtil.getHeader(body);
            headerCode = JsonUtil.getHeaderCode(header);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headerCode;
    }

    /**
     * 设置地图手势是否可用
     */
    public void mapUIIsAction(boolean flag) {
        // Called with false when a marker is tapped so the map stays still under the info window,
        // and with true when the window is closed or cancelled.
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setScrollGesturesEnabled(flag);//滑动监听
        uiSettings.setZoomGesturesEnabled(flag);//缩放手势
        uiSettings.setRotateGesturesEnabled(flag);//旋转手势
        uiSettings.setOverlookingGesturesEnabled(flag);//俯视手势
    }


    /**
     * 给View控件绑定事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Title buttons return early; the other cases break out after acting on the info window or
        // the pager.
        switch (v.getId()) {
            case R.id.iv_title_home:
                // The home icon and the back text both just close the activity.
                finish();
                return;
            case R.id.tv_title_gack:
                finish();
                return;
            case R.id.iv_mark_closewindow:
                // Hides the station window and gives gestures back to the map.
                mBaiduMap.hideInfoWindow();
                mapUIIsAction(true);
                break;
            case R.id.iv_mark_arrow_left:
                // The left arrow moves back only while the previous index is 0 or above. Otherwise
                // the "no data" dialog is shown.
                if ((viewPager.getCurrentItem() - 1) < 0) {
                    messageDialog.show();
                } else {
                    // The index is decremented first and then used as the pager target;
                    // onPageSelected sets it again to the same position.
                    markDialogDataIndex--;
                    viewPager.setCurrentItem(markDialogDataIndex, true);


                }
                break;
            case R.id.iv_mark_arrow_right:
                //如果当前下标等于数据集合的大小 可以点击翻页
                if (viewPager.getCurrentItem() == vehicles.size() - 1) {
                    // Example: totalpage "3" with totalpageTemp 1 makes totalpageTemp 2 and
                    // requests page 2; when totalpageTemp reaches 3, the "no data" dialog is shown
                    // instead.
                    if (Integer.parseInt(totalpage) > totalpageTemp) {
                        totalpageTemp++;
                        // Uses the layout and station id saved by the last station tap.
                        getMarkDialog(view, stationId, "" + totalpageTemp, "10");
                    } else {
                        messageDialog.show();//每点击标签都提示下
                    }
                } else {
                    // Moves forward one page and keeps markDialogDataIndex matching the page
                    // shown.
                    markDialogDataIndex++;
                    viewPager.setCurrentItem(markDialogDataIndex, true);
                }
                break;
            case R.id.tv_mark_confirm:
                //点击坐标点返回参数: imageUrl  stationaddress  stationId 车辆详情vehicles
                Log.i("markDialogDataIndex", markDialogDataIndex + "");
                Log.i("vehicles", vehicles.size() + vehicles.toString());
                // Looked up by the vehicle's type id; if that type's image response hasn't arrived
                // yet, an empty string is passed.
                String typeImageUrl = imageUrls.get("" + vehicles.get(markDialogDataIndex).getVehicletypeid());
                // Sends the vehicle at the current index, the tapped station's address, its id and
                // the image url to the reservation screen.
                Intent intent = ReserveCarActivity.getIntent(this, vehicles.get(markDialogDataIndex), station.getStationaddress(), stationId, typeImageUrl != null ? typeImageUrl : "");
                startActivity(intent);
                break;
            // Cancel button of the preset station and charging pile windows; like the close
            // button, it hides the window and re-enables gestures.
            case R.id.iv_mark_cancle:
                mapUIIsAction(true);
                mBaiduMap.hideInfoWindow();
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK must be initialised before the layout holding the MapView is inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map);
        // Clears image urls so lookups start empty for this activity instance.
        imageUrls.clear();
        // Order matters: initView creates the loading dialog that initMap's request shows, and
        // initMap sets mBaiduMap, which initLocation needs.
        initView();
        initListener();
        initMap();
        initLocation();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped before the map view is torn down.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mBaiduMap != null) {
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
            // Forwards destruction to the MapView; nulling the field makes the listener drop fixes
            // that still arrive.
            mMapView.onDestroy();
            mMapView = null;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBaiduMap != null) {
            // MapView needs the activity's pause and resume forwarded to it; both are skipped when
            // the map was never set up.
            mMapView.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBaiduMap != null) {
            mMapView.onResume();
        }
        if (!NetUtil.isConnected(getApplication())) {
            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
        }
    }

    @Override
    protected void onStart() {
        // Turns the location layer back on and restarts the client that onStop stopped, but only
        // when online and the map exists.
        if (NetUtil.isConnected(getApplication()) && mBaiduMap != null) {
            // 开启图层定位
            mBaiduMap.setMyLocationEnabled(true);
            // Checking isStarted avoids a second start when onCreate has just started the client.
            if (!mLocClient.isStarted()) {
                mLocClient.start();
            }
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLocClient != null) {
            // Stops location updates while the activity is not visible; onStart restarts them.
            mLocClient.stop();
        }
    }

    @Override
    public void initView() {
        tv_title_conter = (TextView) findViewById(R.id.tv_title_conter);
        tv_title_conter.setText("地图找车");
        iv_title_home = (ImageView) findViewById(R.id.iv_title_home);
        tv_title_gack = (TextView) findViewById(R.id.tv_title_gack);
        // Loading dialog shown by every network method in this class and dismissed in their
        // callbacks.
        dialog = new LoadingDialog(this);//加载对话框
        messageDialog = new MessageDialog(this);//提示对话框
        // messageDialog is shown while a station window is open or while paging it, so its OK
        // keeps map gestures off.
        messageDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapUIIsAction(false);
                messageDialog.dismiss();
            }
        });
        messageDialog.setCancelButtonGone(true);
        messageDialog.setMessage("没有数据！");
        messageDialog2 = new MessageDialog(this);//提示对话框
        // messageDialog2 appears when the window has been hidden for lack of vehicles, so its OK
        // gives gestures back to the map.
        messageDialog2.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapUIIsAction(true);
                messageDialog2.dismiss();
            }
        });
        messageDialog2.setCancelButtonGone(true);
        messageDialog2.setMessage("没有数据！");
    }

    @Override
    public void initListener() {
        // Only the title buttons are wired here; the info window buttons are wired in
        // initMarkDialog and the setMarkmap2Dialog methods.
        iv_title_home.setOnClickListener(this);
        tv_title_gack.setOnClickListener(this);

    }


    /**
     * 车辆轮播适配器
     */
    class myPagerAdapter2 extends PagerAdapter {
        /**
         * Every page view is built ahead of time, one per vehicle, and kept in this list by
         * position.
         */
        private List<View> viewLists;
        private List<VehiclesbyStation.Vehicles> mVehicles;

        private myPagerAdapter2() {
            // Builds the pages from whatever vehicles holds when the adapter is created.
            initViewList();
        }

        @Override
        public int getCount() {
            // Page count follows the shared vehicles list, so appending a page of results grows
            // the pager after notifyDataSetChanged.
            return vehicles == null ? 0 : vehicles.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are returned as the views themselves, so a page matches its object only when
            // they are the same view.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view for this position rather than inflating one here.
            container.addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the prebuilt view but keeps it in viewLists, so it can be added again later.
            container.removeView(viewLists.get(position));

        }

        @Override
        public void notifyDataSetChanged() {
            // Rebuilding before super means each load re-inflates every page and re-requests every
            // type image, not only those of the new vehicles.
            initViewList();
            super.notifyDataSetChanged();
        }

        /**
         * 初始化ViewList控件
         */
        public void initViewList() {
            // A fresh list replaces the old one, so positions match indices in vehicles again.
            viewLists = new ArrayList<View>();
            for (int i = 0; i < vehicles.size(); i++) {
                if (vehicles != null) {
                    // Passing null makes getView inflate a new page and append it to viewLists, so
                    // the list order follows vehicles.
                    getView(null,i);
                } else {
                    dialog.dismiss();
                }
            }
        }

        //生成并填充指定位置的车辆页面
        public void getView(View convertView, int position) {
            // Called only from initViewList with null, so this branch always inflates a new page.
            if (convertView == null) {
                convertView = LayoutInflater.from(MapActivity.this).inflate(R.layout.f_mark, null);
                // Appended before it is filled, at index position of viewLists.
                viewLists.add(convertView);
                // Overwrites the shared viewHolder field; after a rebuild it points at the last
                // page's holder.
                viewHolder = new ViewHolder();
                viewHolder.tv_mark_carname = (TextView) convertView.findViewById(R.id.tv_mark_carname);
                viewHolder.tv_mark_carcolor = (TextView) convertView.findViewById(R.id.tv_mark_carcolor);
                viewHolder.tv_mark_gears = (TextView) convertView.findViewById(R.id.tv_mark_gears);
                viewHolder.tv_mark_price = (TextView) convertView.findViewById(R.id.tv_mark_price);
                viewHolder.tv_mark_license = (TextView) convertView.findViewById(R.id.tv_mark_license);
                viewHolder.tv_mark_caraddress = (TextView) convertView.findViewById(R.id.tv_mark_caraddress);
                viewHolder.iv_mark_car = (ImageView) convertView.findViewById(R.id.iv_mark_car);
                viewHolder.tv_mark_dayprice = (TextView) convertView.findViewById(R.id.tv_mark_dayprice123);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //给整个dialog布局接听事件,没有作用
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            if (vehicles == null || vehicles.size() == 0) {
                ToastUtil.show("没有数据");
            }
            // The image request is asynchronous, so the picture shows up in this page's ImageView
            // once its response arrives.
            ImageView imageview = (ImageView) convertView.findViewById(R.id.iv_mark_car);
            updateVehicleTypeimg("" + vehicles.get(position).getVehicletypeid(),imageview);
            LogUtils.i("imageUrl" + imageUrl);
            viewHolder.tv_mark_carname.setText(vehicles.get(position).getVehicletypename());
            viewHolder.tv_mark_carcolor.setText(vehicles.get(position).getVehiclecolorname());
            viewHolder.tv_mark_gears.setText(vehicles.get(position).getGearshifname());
            List<VehiclesbyStation.Rentprices> rentprices = vehicles.get(position).getRentprices();
            // Code "1000" fills the hourly price and "1001" the daily one; other codes change
            // nothing, and a later entry with the same code overwrites an earlier one.
            for (int i = 0; i < rentprices.size(); i++) {
                String rentaltypecode = rentprices.get(i).getRentaltypecode();
                // 1000: 按小时计价, 1001: 按天计价
                if ("1000".equals(rentaltypecode)) {
                    viewHolder.tv_mark_price.setText(vehicles.get(position).getRentprices().get(i).getRentalprice() + "元/小时");
                } else if ("1001".equals(rentaltypecode)) {
                    viewHolder.tv_mark_dayprice.setText(vehicles.get(position).getRentprices().get(i).getRentalprice() + "元/天");
                }
            }
            viewHolder.tv_mark_license.setText(vehicles.get(position).getVehiclelicense());
            // Every page shows the address of the tapped station, since all vehicles come from
            // that one station.
            viewHolder.tv_mark_caraddress.setText(station.getStationaddress());

        }
    }

    /**
     * 创建Mark上的Dialog
     */
    public void setMarkDialog() {
        //View转化成布局
        if (inflate.getTag() == null) {
            // Fills the layout held in inflate using the shared viewHolder, caching it in the
            // view's tag for later calls.
            viewHolder = new ViewHolder();
            viewHolder.tv_mark_carname = (TextView) inflate.findViewById(R.id.tv_mark_carname);
            viewHolder.tv_mark_carcolor = (TextView) inflate.findViewById(R.id.tv_mark_carcolor);
            viewHolder.tv_mark_gears = (TextView) inflate.findViewById(R.id.tv_mark_gears);
            viewHolder.tv_mark_price = (TextView) inflate.findViewById(R.id.tv_mark_price);
            viewHolder.tv_mark_license = (TextView) inflate.findViewById(R.id.tv_mark_license);
            viewHolder.tv_mark_caraddress = (TextView) inflate.findViewById(R.id.tv_mark_caraddress);
            viewHolder.iv_mark_car = (ImageView) inflate.findViewById(R.id.iv_mark_car);
            inflate.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) inflate.getTag();
        }
        // The dialog is shown first, and the fields below are then filled from the vehicle at
        // markDialogDataIndex.
        if (vehicles == null || vehicles.size() == 0) {
            messageDialog.show();
        }
        LogUtils.i("imageUrl" + imageUrl);
        viewHolder.tv_mark_carname.setText(vehicles.get(markDialogDataIndex).getVehicletypename());
        viewHolder.tv_mark_carcolor.setText(vehicles.get(markDialogDataIndex).getVehiclecolorname());
        viewHolder.tv_mark_gears.setText(vehicles.get(markDialogDataIndex).getGearshifname());
        viewHolder.tv_mark_license.setText(vehicles.get(markDialogDataIndex).getVehiclelicense());
        viewHolder.tv_mark_caraddress.setText(station.getStationaddress());

        // Shows the info window built by the latest marker tap.
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Caches the text and image views of one vehicle page so they are looked up only once per
     * inflate.
     */
    class ViewHolder {
        private TextView tv_mark_carname;
        private TextView tv_mark_carcolor;
        private TextView tv_mark_gears;
        private TextView tv_mark_price;
        private TextView tv_mark_dayprice;
        private TextView tv_mark_license;
        private TextView tv_mark_caraddress;
        private ImageView iv_mark_car;

    }

    /**
     * Caches the title, message and cancel views of the layout used for preset stations and
     * charging piles.
     */
    class ViewMarkmap2Holder {
        private TextView tv_markmap2_title;
        private TextView tv_markmap2_message;
        private ImageView iv_mark_cancle;
    }


    /**
     * 定位SDK监听函数
     */

    public class MyLocationListenner implements BDLocationListener {
        /**
         * Receives the fixes requested every 1000 ms by initLocation.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // The first fix only moves the map to the user; later fixes update the location dot
            // and accuracy circle.
            if (!isFirstLoc) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
            } else {
                // Cleared before moving the map, so centring happens only once for the life of the
                // activity.
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                //给地图设置状态
                MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(ll);
                // Animates the map centre to the first fix without changing the zoom.
                mBaiduMap.animateMapStatus(status);
            }

        }


    }

    /**
     * Read and cleared by MyLocationListenner; it starts true so the first fix centres the map.
     */
    boolean isFirstLoc = true; // 是否首次定位

    /**
     * 初始化地图
     */
    public void initMap() {
        // Offline, mMapView and mBaiduMap stay null, so the lifecycle methods skip map calls and
        // initLocation does nothing.
        if (!NetUtil.isConnected(getApplication())) {
            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
        } else {
            //初始化地图
            mMapView = (MapView) findViewById(R.id.map_bmapView);
            // mBaiduMap must be set before the marker request, because StationRequestCallBack
            // draws on it.
            mBaiduMap = mMapView.getMap();
            //设置地图类型
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            //调用地图接口 坐标点,车,站,充电桩等坐标mark
            getMapMarkData("1", "1", "1", "1", "0");
            //点击标签事件
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

                @Override
                public boolean onMarkerClick(Marker arg0) {
                    // Each tap starts paging again from the first vehicle.
                    markDialogDataIndex = 0;
                    final LayoutInflater inflater = getLayoutInflater();
                    // A new station layout is inflated on each tap, so viewPager and the arrow
                    // buttons below refer to this tap's window.
                    view = inflater.inflate(R.layout.activity_markman1, null);
                    final List<View> viewList = new ArrayList<View>();
                    viewList.add(inflate);
                    viewPager = (ViewPager) view.findViewById(R.id.viewpager);
                    initMarkDialog(view);
                    markmap2view = inflater.inflate(R.layout.activity_markmap2, null);
                    LatLng point = arg0.getPosition();
                    //将地理坐标点转换成屏幕坐标点,上移后再转回,使弹出框位于标记上方
                    Projection proj = mBaiduMap.getProjection();
                    Point screenPoint = proj.toScreenLocation(point);
                    // Moves the anchor 60 screen pixels up; the window anchor ll is then about 60
                    // pixels above the marker at the current zoom.
                    screenPoint.y -= 60;
                    LatLng ll = proj.fromScreenLocation(screenPoint);
                    // The title set by the marker builders decides which window and which bean
                    // type are used.
                    String title = arg0.getTitle();
                    // Gestures stay off until the window is closed, cancelled or a dialog's OK
                    // gives them back.
                    mapUIIsAction(false);
                    if ("presetstationMarker".equals(title)) {
                        // The non-station windows use markmap2view, filled from the bean stored in
                        // the marker's extra info.
                        mInfoWindow = new InfoWindow(markmap2view, ll, 0);
                        FindCarBodyBean.Presetstation presetstation = (FindCarBodyBean.Presetstation) arg0.getExtraInfo().get("presetstationMarker");
                        setMarkmap2Dialog1(markmap2view, presetstation);
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(presetstation.getLatitude()), Double.parseDouble(presetstation.getLongtitude())));
                        // Recentres the map on the marker's own coordinates, parsed from the
                        // bean's strings.
                        mBaiduMap.setMapStatus(mapStatusUpdate);
                    } else if ("chargingpileMarker".equals(title)) {
                        mInfoWindow = new InfoWindow(markmap2view, ll, 0);
                        FindCarBodyBean.Chargingpile chargingpile = (FindCarBodyBean.Chargingpile) arg0.getExtraInfo().get("chargingpileMarker");
                        setMarkmap2Dialog2(markmap2view, chargingpile);
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(chargingpile.getLatitude()), Double.parseDouble(chargingpile.getLongtitude())));
                        mBaiduMap.setMapStatus(mapStatusUpdate);
                    } else if ("presetchargingpileMarker".equals(title)) {
                        mInfoWindow = new InfoWindow(markmap2view, ll, 0);
                        FindCarBodyBean.Presetchargingpile presetchargingpile = (FindCarBodyBean.Presetchargingpile) arg0.getExtraInfo().get("presetchargingpileMarker");
                        setMarkmap2Dialog3(markmap2view, presetchargingpile);
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(presetchargingpile.getLatitude()), Double.parseDouble(presetchargingpile.getLongtitude())));
                        mBaiduMap.setMapStatus(mapStatusUpdate);
                    } else if ("stationMarker".equals(title)) {
                        // Station markers get the pager layout; the window is shown later by
                        // getMarkDialog once vehicles arrive.
                        mInfoWindow = new InfoWindow(view, ll, 0);
                        Station stations = (Station) arg0.getExtraInfo().get("stationMarker");
                        stationId = stations.getId();
                        station = stations;
                        // When an adapter already exists, the old station's vehicles and paging
                        // state are cleared so the pager starts empty for this station.
                        if (markadapter != null) {
                            vehicles.clear();
                            markadapter = null;
                            totalpageTemp = 1;
                            isFirst = 1;
                        }
                        // Requests the first page of ten vehicles for this station.
                        getMarkDialog(view, stationId, "1", "10");
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(stations.getLatitude(), stations.getLongtitude()));
                        mBaiduMap.setMapStatus(mapStatusUpdate);
                    }
                    // Returning true marks the tap as handled by this listener.
                    return true;
                }
            });


        }


    }

    /**
     * 预置车站 弹出框
     *
     * @param markmap2view
     */
    public void setMarkmap2Dialog1(View markmap2view, FindCarBodyBean.Presetstation presetstation) {
        // Fills the shared small window with the preset station's address as title and its name as
        // message, then shows it.
        ViewMarkmap2Holder viewHolder;
        if (markmap2view.getTag() == null) {
            viewHolder = new ViewMarkmap2Holder();
            viewHolder.tv_markmap2_title = (TextView) markmap2view.findViewById(R.id.tv_markmap2_title);
            viewHolder.tv_markmap2_message = (TextView) markmap2view.findViewById(R.id.tv_markmap2_message);
            viewHolder.iv_mark_cancle = (ImageView) markmap2view.findViewById(R.id.iv_mark_cancle);
            markmap2view.setTag(viewHolder);
        } else {
            viewHolder = (ViewMarkmap2Holder) this.view.getTag();
        }
        if (presetstation == null && "".equals(presetstation)) {
            ToastUtil.show("没有数据");
        }
        // Address goes to the title field and the station name to the message field.
        viewHolder.tv_markmap2_title.setText(presetstation.getStationaddress());
        viewHolder.tv_markmap2_message.setText(presetstation.getStationname());
        // The cancel button routes to onClick, which hides the window and turns gestures back on.
        viewHolder.iv_mark_cancle.setOnClickListener(this);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 可用充电桩 弹出框
     *
     * @param markmap2view
     */
    public void setMarkmap2Dialog2(View markmap2view, FindCarBodyBean.Chargingpile chargingpile) {
        // Same filling as the preset station window, using the pile's name and description.
        ViewMarkmap2Holder viewHolder;
        if (markmap2view.getTag() == null) {
            viewHolder = new ViewMarkmap2Holder();
            viewHolder.tv_markmap2_title = (TextView) markmap2view.findViewById(R.id.tv_markmap2_title);
            viewHolder.tv_markmap2_message = (TextView) markmap2view.findViewById(R.id.tv_markmap2_message);
            viewHolder.iv_mark_cancle = (ImageView) markmap2view.findViewById(R.id.iv_mark_cancle);
            markmap2view.setTag(viewHolder);
        } else {
            viewHolder = (ViewMarkmap2Holder) markmap2view.getTag();
        }
        if (chargingpile == null || "".equals(chargingpile)) {
            ToastUtil.show("没有数据");
        }
        viewHolder.tv_markmap2_title.setText(chargingpile.getName());
        viewHolder.tv_markmap2_message.setText(chargingpile.getDescribe());
        viewHolder.iv_mark_cancle.setOnClickListener(this);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 预置充电桩 弹出框
     *
     * @param markmap2view
     */
    public void setMarkmap2Dialog3(View markmap2view, FindCarBodyBean.Presetchargingpile presetchargingpile) {
        // Same filling as the other small windows, using the preset pile's name and description.
        ViewMarkmap2Holder viewHolder;
        if (markmap2view.getTag() == null) {
            viewHolder = new ViewMarkmap2Holder();
            viewHolder.tv_markmap2_title = (TextView) markmap2view.findViewById(R.id.tv_markmap2_title);
            viewHolder.tv_markmap2_message = (TextView) markmap2view.findViewById(R.id.tv_markmap2_message);
            viewHolder.iv_mark_cancle = (ImageView) markmap2view.findViewById(R.id.iv_mark_cancle);
            markmap2view.setTag(viewHolder);
        } else {
            viewHolder = (ViewMarkmap2Holder) markmap2view.getTag();
        }
        if (presetchargingpile == null || "".equals(presetchargingpile)) {
            ToastUtil.show("没有数据");
        }
        viewHolder.tv_markmap2_title.setText(presetchargingpile.getName());
        viewHolder.tv_markmap2_message.setText(presetchargingpile.getDescribe());
        viewHolder.iv_mark_cancle.setOnClickListener(this);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 获取车型图片并加载
     * @param vehicleTypeId
     * @param imageView
     */
    public void updateVehicleTypeimg(final String vehicleTypeId ,final ImageView imageView) {
        // Fetches the image url for one vehicle type and loads it into the given ImageView;
        // offline it only shows a toast.
        if (!NetUtil.isConnected(getApplication())) {
            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
        } else {
            LoginApi loginApi = new LoginApi();
            loginApi.updateVehicleTypeimg(vehicleTypeId, new RequestCallBack() {
                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.show("服务器请求失败,请稍后在试!");
                }

                @Override
                public void onSuccess(ResponseInfo responseInfo) {
                    // This response's code is read through getHeaderErrorCode rather than the
                    // getHeader and getHeaderCode pair used elsewhere.
                    String headerCode = JsonUtil.getHeaderErrorCode((String) responseInfo.result);
                    if ("1000".equals(headerCode)) {
                        String body = JsonUtil.getBody((String) responseInfo.result);
                        VehicleTypeImgBean vehicletypeimg= JsonUtil.fromString(VehicleTypeImgBean.class, body);
                        // imageUrl is overwritten by each response; imageUrls keeps each
                        // vehicle type's url, whatever order the responses arrive in.
                        imageUrl = vehicletypeimg.getUrl();
                        imageUrls.put(vehicleTypeId, imageUrl);
                        // Loads into the ImageView captured when the request was made, so each
                        // page gets its own type's picture.
                        ImageLoaderUtil.getInstance(MapActivity.this).loadImage(imageUrl, imageView);
                    }
                }
            });
        }
    }

}
