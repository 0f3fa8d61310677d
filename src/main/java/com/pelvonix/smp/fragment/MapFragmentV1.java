/*
 * Runs a Baidu map screen whose bottom panel, markers and address label follow the order status
 * stored in SPUtils. onCreateView binds the views and calls initMap. initMap registers a broadcast
 * receiver, creates a reverse geocoder, starts location, listens for finished map moves and
 * finally calls initdata. initdata picks one of four modes (normal, hasOrder, hasCar, topay); each
 * mode sets orderdstate, refreshAddress and the bottom button's tag, and onClick dispatches on
 * that tag. While the fragment is resumed, a Handler re-arms a flag every five seconds, so map
 * moves refresh order data at most once per tick.
 */
package com.pelvonix.smp.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.Address_popup;
import com.pelvonix.smp.entity.UserwayEntity;
import com.pelvonix.smp.activity.Empty_Activity;
import com.pelvonix.smp.activity.PayActivity;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.broadcastreceiver.UserInfoChangeBreadcastReceive;
import com.pelvonix.smp.broadcastreceiver.receivercallback.UserInfoReceiverCallback;
import com.pelvonix.smp.entity.MyOrderBody;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderCreatRes;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.handler.BaiduMap_Handler;
import com.pelvonix.smp.handler.UserOrderchangeIntentFilter;
import com.pelvonix.smp.service.MapMarkerClickIntent;
import com.pelvonix.smp.service.MyLocationListenner;
import com.pelvonix.smp.service.OrderIntentServer;
import com.pelvonix.smp.service.StationService;
import com.pelvonix.smp.service.UserCenterIntentService;
import com.pelvonix.smp.service.imp.CarControlerCallbackImp;
import com.pelvonix.smp.service.imp.CarControlerServiceImp;
import com.pelvonix.smp.service.imp.OrderCallBackImp;
import com.pelvonix.smp.service.imp.OrderServiceImp;
import com.pelvonix.smp.service.imp.StationSeverCallbackImp;
import com.pelvonix.smp.service.imp.UpdataOrdercallback;
import com.pelvonix.smp.sp.StationSp;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.view.TrueFalsePopu;

import java.util.List;

import taldabex.sdk.loading.LoadingDialog;

/**
 * The fragment is its own click listener: the bottom button, the route button and the locate
 * button all land in onClick, which tells them apart by view id.
 */
public class MapFragmentV1 extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MapFragmentV1";

    private Button bottomButton;
    private RelativeLayout orderControl;
    private MapView mMapView;
    private BaiduMap mBaidumap;
    private LoadingDialog loadingDialog;

    private int width;
    private int height;
    private GeoCoder geoCoder;
    private Animation upinAnim;

    private Activity mContext;
    private ReverseGeoCodeOption reverseGeoCodeOption;

    private ImageView im_address;
    private TextView tv_address;
    private View fragmentview;

    /**
     * A new receiver is created in each onCreateView, registered in initMap and unregistered in
     * onDestroy.
     */
    UserInfoChangeBreadcastReceive userInfoChangeBreadcastReceive;
    /**
     * Created with the fragment; its messages toggle requestTiem, the five-second gate used by
     * onMapMove.
     */
    RequestTiemHander requestTiemHander = new RequestTiemHander();
    /**
     * When true, every finished map move reverse-geocodes the map centre. normal and topay set it
     * true; hasOrder and hasCar set it false, so the label keeps the station address they
     * requested.
     */
    boolean refreshAddress = true;
    /**
     * One-shot permission for onMapMove to refresh orders. onMapMove consumes it, and
     * RequestTiemHander sets it back to true every five seconds.
     */
    boolean requestTiem = true;

    private TextView tv_order_control;
    /**
     * Built in initMap and used by every mode method and by onClick, so none of them may run
     * before initMap.
     */
    private BaiduMap_Handler map_handler = null;
    Address_popup address_popup;

    /**
     * Set only by the mode methods called from initdata. The reverse-geocode listener switches on
     * it to choose the label prefix.
     */
    public Orderdstate orderdstate;
    private boolean isshow = false;

    /**
     * Binds the views and wires clicks, then calls initMap last, because initMap needs mBaidumap,
     * the receiver and the views assigned here.
     */
    @Override
    @TargetApi(18)
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView() returned: ");
        mContext = getActivity();
        // Inflated with a null root, so the layout is not attached to container here and its root
        // layout parameters are not resolved against a parent.
        fragmentview = inflater.inflate(R.layout.mapfragmentv1, null);
        mMapView = (MapView) fragmentview.findViewById(R.id.baidumapview);
        im_address = (ImageView) fragmentview.findViewById(R.id.im_address);
        tv_address = (TextView) fragmentview.findViewById(R.id.tv_address);
        mMapView.showZoomControls(false);
        tv_order_control = (TextView) fragmentview.findViewById(R.id.tv_order_control);
        bottomButton = (Button) fragmentview.findViewById(R.id.bt_bottom);
        bottomButton.setOnClickListener(this);
        fragmentview.findViewById(R.id.showpopu).setOnClickListener(this);
        fragmentview.findViewById(R.id.bt_dingwei).setOnClickListener(this);
        upinAnim = AnimationUtils.loadAnimation(mContext, R.anim.upin);
        // Shown only by the one-tap flow in onClick case 1, and dismissed on each of that flow's
        // outcomes.
        loadingDialog = new LoadingDialog(getActivity());
        mBaidumap = mMapView.getMap();
        // If a receiver from an earlier onCreateView is still held, it is unregistered before
        // being replaced, so the fragment never keeps two registrations.
        if (userInfoChangeBreadcastReceive != null) {
            getActivity().unregisterReceiver(userInfoChangeBreadcastReceive);
        }
        userInfoChangeBreadcastReceive = new UserInfoChangeBreadcastReceive();
        initMap();
        return fragmentview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated() returned: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume() returned: ");
        mMapView.onResume();
        // Message 1 is handled immediately: it opens the gate and then re-posts itself every 5 s
        // until onPause sends -1.
        requestTiemHander.sendEmptyMessage(1);
    }

    /**
     * 初始化百度地图
     */
    public void initMap() {
        // A user-info change only re-reads the stored order through initdata. An order change
        // first fetches the order list from the server through upLoadOrder, which calls initdata
        // once the list arrives.
        userInfoChangeBreadcastReceive.setUserInfoReceiverCallback(new UserInfoReceiverCallback() {
            @Override
            public void onUserinfoChange() {
                // 初始化订单控制面板
                MapFragmentV1.this.initdata();
            }

            @Override
            public void onOrderChange() {
                super.onOrderChange();
                Log.d(TAG, "onOrderChange() returned: ");
                upLoadOrder();
            }
        });

        // Paired with the unregisterReceiver call in onDestroy; the filter decides which
        // broadcasts reach the callbacks above.
        getActivity().registerReceiver(userInfoChangeBreadcastReceive, new UserOrderchangeIntentFilter());
        map_handler = new BaiduMap_Handler(mBaidumap, getActivity());

        // 监听mark点击事件
        mBaidumap.setOnMarkerClickListener(new MapMarkerClickIntent(this, map_handler));
        // The geocoder, its listener and the shared ReverseGeoCodeOption are created only once,
        // even if initMap runs again; requesAddress reuses all three.
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
            reverseGeoCodeOption = new ReverseGeoCodeOption();
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // A null address is replaced with a fallback message so the label never shows
                    // the text "null".
                    String address = reverseGeoCodeResult.getAddress();
                    if (address == null) {
                        address = "未获取到位置信息";
                    }
                    // The prefix and icon follow the current mode. In hasCar, for example, the
                    // geocoded point is the return station read from "returnstation_sp", so the
                    // result is labelled as the return station; hasOrder geocodes the pickup
                    // station and uses the station icon.
                    switch (orderdstate) {
                        // 无单
                        case normal:
                            im_address.setImageResource(R.drawable.icon_localaddress);
                            tv_address.setText("您的位置：" + address);
                            break;

                        // 有单且已取车
                        case hasCar:
                            im_address.setImageResource(R.drawable.icon_localaddress);
                            tv_address.setText("还车网点：" + address);
                            break;

                        // 有单，但未取车
                        case hasOrder:
                            im_address.setImageResource(R.drawable.icon_stationaddress);
                            tv_address.setText("取车位置：" + address);
                            break;

                        // 有单已用车，去结算
                        case topay:
                            im_address.setImageResource(R.drawable.icon_localaddress);
                            tv_address.setText("您的位置：" + address);
                            break;
                    }
                }
            });
        }
        // Location is started before the mode is chosen. Loccalhander recentres the map and
        // geocodes the fix whenever it arrives, while initdata runs at once on the stored order.
        BaiduMap_Handler.startDingwei(new MapFragmentV1.Loccalhander(), getActivity());
        setMapstatus();
        initdata();
    }

    /**
     * Maps the stored order to a mode. An empty "orderjson" selects normal. Otherwise orderStatus
     * 1010 selects hasOrder, 1030 selects hasCar, 1050 selects topay, and any other value falls
     * back to normal. Example: a stored status of 1030 leads to hasCar(CarControlerSP).
     */
    public void initdata() {
        String carControlerSP = SPUtils.getString("CarControlerSP", "");
        String order_str = SPUtils.getString("orderjson", "");

        // 判断是否有订单
        if (!order_str.equals("")) {
            Gson gson = new Gson();
            OrderSp orderSp = gson.fromJson(order_str, OrderSp.class);
            switch (orderSp.getOrderStatus()) {
                // 未取车
                case 1010:
                    hasOrder(order_str);
                    break;
                // 已取车
                case 1030:
                    hasCar(carControlerSP);
                    break;

                // 去结算
                case 1050:
                    topay(carControlerSP);
                    break;
                default:
                    normal();
            }
        } else {
            // 没有订单
            normal();
        }
    }

    /**
     * 无订单模式
     */
    private void normal() {
        // The no-order mode keeps the address label tracking the map centre and sets tag 1, so the
        // bottom button starts the one-tap ordering flow.
        Log.d(TAG, "normal() returned: ");
        orderdstate = Orderdstate.normal;
        refreshAddress = true;
        new StationService(getActivity(), mBaidumap).getStation("1","0","0","0","0");
        bottomButton.setTag(1);
        tv_order_control.setText("一键用车");
    }

    /**
     * 有订单没有取车，显示站点信息
     */
    private void hasOrder(String order_str) {
        // Clears the map and draws only the pickup station from "stationsp", labelled with the
        // order number. Tag 2 makes the button open the pickup confirmation.
        orderdstate = Orderdstate.hasOrder;
        refreshAddress = false;
        if (mBaidumap != null) {
            mBaidumap.clear();
        }
        Gson gson = new Gson();
        OrderSp orderSp = gson.fromJson(order_str, OrderSp.class);
        StationSp stationSp = gson.fromJson(SPUtils.getString("stationsp", ""), StationSp.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", orderSp.orderNo);
        // A missing record or a latitude of 0 counts as no station, so no marker is drawn and no
        // geocode is requested.
        if (stationSp != null && stationSp.latitude != 0) {
            map_handler.setMarkByLagLan(stationSp.latitude, stationSp.longitude, "ordersp", bundle, 0);
            requesAddress(new LatLng(stationSp.latitude, stationSp.longitude));
        }
        bottomButton.setTag(2);
        tv_order_control.setText("去取车");

    }

    /**
     * 有车，显示车辆信息
     */
    private void hasCar(String car_str) {
        // The map is updated asynchronously: clearing and markers happen in getmyCar once the car
        // data arrives, while the button tag and text change immediately.
        orderdstate = Orderdstate.hasCar;
        refreshAddress = false;
        CarControlerServiceImp carControlerServiceImp = new CarControlerServiceImp();
        carControlerServiceImp.setCarControlerCallbackImp(new CarControlerCallbackImp() {
            @Override
            public void getmyCar(OrderCar orderCar) {
                super.getmyCar(orderCar);
                // 清除地图标记
                if (mBaidumap != null) {
                    mBaidumap.clear();
                }
                // 添加还车网点
                Gson gson = new Gson();
                StationSp stationSp = gson.fromJson(SPUtils.getString("returnstation_sp", ""), StationSp.class);
                // As in hasOrder, a latitude of 0 means no return station has been saved, and that
                // marker and its geocode are skipped.
                if (stationSp != null && stationSp.latitude != 0) {
                    requesAddress(new LatLng(stationSp.latitude, stationSp.longitude));
                    map_handler.setMarkByLagLan(stationSp.latitude, stationSp.longitude, "return_station", new Bundle(), 0);
                }

                // 添加车标记
                if (orderCar.getLocation() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ORDERID", orderCar.getVehicleid());
                    LatLng latLng = new LatLng(Double.parseDouble(orderCar.getLocation().latitude), Double.parseDouble(orderCar.getLocation().longitude));
                    //坐标转换
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.from(CoordinateConverter.CoordType.GPS);
                    // latLng待转换坐标
                    converter.coord(latLng);
                    latLng = converter.convert();
                    map_handler.setMarkByLagLan(latLng, "OrderCarBodySp", bundle, R.drawable.icon_autoaddress);
                    final TextView textview = new TextView(getActivity());
                    textview.setText(orderCar.getVehiclelicense());
                    textview.setBackgroundColor(getResources().getColor(R.color.mycouponabout));
                    textview.setTextSize(12);
                    DisplayMetrics metrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // The plate label is lifted 44 dp above the car point, converted to pixels
                    // with the screen density. With a density of 2.0 the offset is -88 px.
                    map_handler.showinfoWindow(textview, latLng, -(int) ((44) * metrics.density));
                }
            }
        });
        // The car lookup is keyed by the stored customer id, with an empty string when none is
        // saved.
        carControlerServiceImp.getmyCar(SPUtils.getString("customerid", ""));
        bottomButton.setTag(3);
        tv_order_control.setText("车辆控制");
    }

    /**
     * 用车结束
     */
    private void topay(String car_str) {
        // Settlement mode re-enables address tracking. It replaces the markers with all stations
        // once the station callback fires, removes any map click listener and sets tag 4.
        orderdstate = Orderdstate.topay;
        refreshAddress = true;
        Gson gson = new Gson();
        StationService stationService = new StationService(getActivity(), mBaidumap);
        stationService.setStationSeverCallback(new StationSeverCallbackImp() {
            @Override
            public void getStations(List<Station> stations) {
                Log.d("stations", "getStations() returned: " + stations.toString());
                if (mBaidumap != null) {
                    mBaidumap.clear();
                }
                map_handler.setMapMarkData(mBaidumap, stations);
            }
        });
        stationService.getallStation("1","0","0","0","0");
        mBaidumap.setOnMapClickListener(null);
        bottomButton.setTag(4);
        tv_order_control.setText("去结算");
    }

    /**
     * Puts the bottom panel into the car-control state (tag 3) without changing orderdstate,
     * refreshAddress or the map.
     */
    private void isBcak() {
        tv_order_control.setText("车辆控制");
        bottomButton.setTag(3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_bottom:
                // The tag is an Integer set by whichever mode method initdata last ran, and it is
                // unboxed here to pick the action.
                int code = (int) v.getTag();
                switch (code) {
                    // If not logged in, this opens the login screen. Otherwise it shows the
                    // loading dialog, takes one location fix, looks up the nearest station and
                    // opens the order screen with that station and the fix's city. Success, error
                    // and failed location each dismiss the dialog.
                    case 1:// 一键用车生成订单
                        if (SPUtils.getBoolean("isLogin", false)) {
                            loadingDialog.show();
                            BaiduMap_Handler.startDingwei(new BDLocationListener() {
                                @Override
                                public void onReceiveLocation(final BDLocation bdLocation) {
                                    // Location is stopped on the first callback, so one tap leads
                                    // to a single station lookup.
                                    BaiduMap_Handler.stopDingwei();
                                    if (bdLocation != null) {
                                        StationService stationService = new StationService(mContext);
                                        stationService.getNearStation(bdLocation.getLongitude(), bdLocation.getLatitude(),
                                                new StationSeverCallbackImp() {
                                                    @Override
                                                    public void getNearStation(Station station) {
                                                        super.getNearStation(station);
                                                        loadingDialog.dismiss();
                                                        OrderIntentServer orderIntentServer = new OrderIntentServer();
                                                        orderIntentServer.startOderActivity(mContext, station,bdLocation.getCity());
                                                    }

                                                    @Override
                                                    public void isError(String error) {
                                                        super.isError(error);
                                                        loadingDialog.dismiss();
                                                        ToastUtil.show(error);
                                                    }
                                                });
                                    } else {
                                        ToastUtil.show("定位失败");
                                        loadingDialog.dismiss();
                                    }
                                }
                            }, mContext);
                        } else {
                            new UserCenterIntentService().startLogin(getActivity());
                        }
                        break;
                    case 2:// 去取车
                        // Builds an HTML-styled confirmation containing the vehicle plate from
                        // "ORDER_CREATE_RES". The plate is empty when that record or its vehicle
                        // is missing.
                        final TrueFalsePopu dialog = new TrueFalsePopu(getActivity());
                        OrderCreatRes orderCreatRes = new Gson().fromJson(SPUtils.getString("ORDER_CREATE_RES", ""), OrderCreatRes.class);
                        StringBuilder sb = new StringBuilder();
                        sb.append("<font color='#333333'>您好，您确定现在取车吗？<br/>车牌号：</font><font color='#f3b14f'>");
                        sb.append(orderCreatRes!=null&&orderCreatRes.getVehicle()!=null?orderCreatRes.getVehicle().getLicense():"").append("</font><br/>");
                        sb.append("<font color='#333333'>取车之后将开始计费。</font>");
                        dialog.setOclick(new TrueFalsePopu.OClick() {
                            @Override
                            public void onTrue(View view) {
                                // 获取本地订单
                                String orderdp = SPUtils.getString("orderjson", "");
                                Log.i("orderdp", orderdp);
                                // On confirm, a stored order triggers a server getCar with its id.
                                // Success re-runs initdata, and an error broadcasts
                                // "orderdata_chage". With no stored order, the panel is simply
                                // re-evaluated.
                                if (!(orderdp == null || orderdp.equals(""))) {
                                    // 本地存在订单，请求服务器，更新订单
                                    OrderServiceImp orderServiceImp = new OrderServiceImp();
                                    orderServiceImp.setOrderCallback(new OrderCallBackImp() {
                                        @Override
                                        public void getCar(OrderCar orderCarBody) {
                                            MapFragmentV1.this.initdata();
                                        }

                                        @Override
                                        public void orderError(int errorcode, String errorInfo) {
                                            super.orderError(errorcode, errorInfo);
                                            // getActivity() is null once the fragment is detached,
                                            // so in that case the broadcast is skipped.
                                            if (getActivity() != null)
                                                getActivity().sendBroadcast(new Intent("orderdata_chage"));
                                        }
                                    });
                                    Gson gson = new Gson();
                                    OrderSp orderSp = gson.fromJson(orderdp, OrderSp.class);
                                    orderServiceImp.getCar(orderSp.getOrderid());
                                }else {// 没有订单 更新显示
                                    MapFragmentV1.this.initdata();
                                }
                            }

                            @Override
                            public void onFalse(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.showMsg(v, sb.toString());
                        break;
                    case 3://车辆控制
                        String orderCar_str = SPUtils.getString("CarControlerSP", "");
                        // Car control needs the stored car record; without it a toast is shown and
                        // onClick returns before starting any screen.
                        if (orderCar_str == null || orderCar_str.equals("")){
                            ToastUtil.show("没有获取到车辆信息");
                            return;
                        }
                        Gson gson = new Gson();
                        OrderCar orderCar = gson.fromJson(orderCar_str, OrderCar.class);
                        Intent intent1 = new Intent(getActivity(), Empty_Activity.class);
                        // Opens Empty_Activity with from=7, the vehicle id (an empty string when
                        // null) and the plate.
                        intent1.putExtra("from", 7);
                        intent1.putExtra("extra", orderCar.getVehicleid() == null ? "" : orderCar.getVehicleid());
                        intent1.putExtra("extra1", orderCar.getVehiclelicense());
                        getActivity().startActivity(intent1);
                        break;
                    case 4:// 用车结束 去结算
                        startActivity(new Intent(getActivity(), PayActivity.class));
                        break;
                }
                break;
            case R.id.showpopu:// 常用路线
                // Shows the route popup anchored to the tapped view, built from
                // UserwayEntity.getList().
                address_popup = new Address_popup(UserwayEntity.getList(), getActivity());
                address_popup.showPopup(v, 0, 0);
                break;
            case R.id.bt_dingwei:
                // In normal and topay modes the locate button recentres and geocodes through
                // Loccalhander. In the other modes it uses MyLocationListenner with map_handler,
                // so the station address in the label is not overwritten by a geocode from here.
                if (orderdstate == Orderdstate.normal||orderdstate==Orderdstate.topay) {
                    BaiduMap_Handler.startDingwei(new MapFragmentV1.Loccalhander(), getActivity());
                } else {
                    BaiduMap_Handler.startDingwei(new MyLocationListenner(map_handler), getActivity());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registerReceiver from initMap.
        getActivity().unregisterReceiver(userInfoChangeBreadcastReceive);
        super.onDestroy();
    }

    /**
     * The four modes correspond, in this order, to bottom-button tags 1 to 4 used by onClick.
     */
    public enum Orderdstate {
        normal, hasOrder, hasCar, topay
    }

    private void setMapstatus() {
        // Only the finish event is handled, so geocoding and order refresh happen once per
        // completed gesture rather than on every frame.
        mBaidumap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                onMapMove(mapStatus);
            }
        });
    }

    /**
     * Reads the new map centre. If the gate is open, it closes the gate, asks the server for
     * orders when a customer id exists and re-runs initdata, then geocodes the centre when
     * refreshAddress allows. Example: three drags within one five-second tick refresh orders once,
     * but in normal mode all three are geocoded.
     */
    private void onMapMove(MapStatus mapStatus) {
        LatLng latLng = mapStatus.target;
        Log.d(TAG, "onMapMove() returned: " + "move");
        //每隔五秒刷新订单数据
        if (requestTiem) {
            requestTiem = false;
            if (!SPUtils.getString("customerid", "").equals("")) {
                OrderServiceImp orderServiceImp = new OrderServiceImp();
                // Here the order-list callback only calls super. The initdata below runs at once
                // on the currently stored data rather than waiting for the reply, unlike
                // upLoadOrder.
                orderServiceImp.setOrderCallback(new UpdataOrdercallback() {
                    @Override
                    public void orderList(List<MyOrderBody.Orders> orderses) {
                        super.orderList(orderses);
                    }

                    @Override
                    public void netEorre(String errorInfo) {
                        super.netEorre(errorInfo);
                        ToastUtil.show(R.string.net_not_avaliable);
                    }
                });
                orderServiceImp.updateOrderData(SPUtils.getString("customerid", ""));
            }
            // Runs even without a customer id, so the panel is re-evaluated from local storage on
            // each open tick.
            initdata();
        }

        if (refreshAddress)
            requesAddress(latLng);
    }

    /**
     * 获取地址
     */
    private void requesAddress(LatLng latLng) {
        // The single shared option is overwritten on each call. The label shows a pending message
        // until the listener in initMap replaces it. This relies on initMap having created
        // geoCoder and reverseGeoCodeOption.
        reverseGeoCodeOption.location(latLng);
        tv_address.setText("正在查询...");
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    @Override
    public void onPause() {
        // Stops location and the map, then sends -1, which removes the pending message 1 and ends
        // the five-second cycle. requestTiem keeps whatever value it had.
        Log.d(TAG, "onPause() returned: ");
        BaiduMap_Handler.stopDingwei();
        mMapView.onPause();
        requestTiemHander.sendEmptyMessage(-1);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Message 1 opens the gate and re-posts itself 5000 ms later; any other message removes
     * pending 1s. Example: onResume at 0 s opens the gate at 0, 5 and 10 s until a pause.
     */
    class RequestTiemHander extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                requestTiem = true;
                sendEmptyMessageDelayed(1, 5 * 1000);
            } else {
                removeMessages(1);
            }
        }
    }

    /**
     * On a fix it saves the city under "cityname", recentres the map, stops location and geocodes
     * the point, without checking refreshAddress.
     */
    public class Loccalhander implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                SPUtils.putString("cityname", bdLocation.getCity());
                map_handler.setCenter(latLng);
                BaiduMap_Handler.stopDingwei();
                requesAddress(latLng);
            }
        }
    }

    /**
     * Only runs for a stored customer id. When the order list arrives it re-runs initdata so the
     * panel matches the updated stored order; a network error shows a toast.
     */
    private void upLoadOrder() {
        if (!SPUtils.getString("customerid", "").equals("")) {
            OrderServiceImp orderServiceImp = new OrderServiceImp();
                orderServiceImp.setOrderCallback(new UpdataOrdercallback() {
                    @Override
                    public void orderList(List<MyOrderBody.Orders> orderses) {
                        super.orderList(orderses);
                        //获取订单列表成功后，重新判断订单并显示
                        initdata();
                    }

                    @Override
                    public void netEorre(String errorInfo) {
                        super.netEorre(errorInfo);
                        ToastUtil.show(R.string.net_not_avaliable);
                    }
                });
            orderServiceImp.updateOrderData(SPUtils.getString("customerid", ""));
        }
    }

}
