/*
 * Drives a map screen whose controls and overlays change with the user's current order status. On
 * view creation it inflates the layout, takes the map view from a MapHost host activity, sets up
 * the map controller, and restores the order status from JSON kept in preferences. That status
 * picks one of four BaseOrderStateHandler implementations, each built with this fragment, the view
 * handler and the map controller. The fragment holds state the handlers can reach through its
 * OrderService2 methods: station lists, per-station usable counts, and station info keyed by ssid.
 * EventBus events and a user-info broadcast receiver trigger redraws or a fresh order query; both
 * are registered in onCreateView and released in onDestroy.
 */
package com.pelvonix.smp.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.ChoiseStationActivity;
import com.pelvonix.smp.activity.MapHost;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.broadcastreceiver.UserInfoChangeBroadcastReceiver;
import com.pelvonix.smp.business.StationBusiness;
import com.pelvonix.smp.business.VehicleBusiness;
import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.entity.MyOrderBody.OrderState;
import com.pelvonix.smp.entity.MyOrderBody.Orders;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderCreatRes;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.entity.UserLocation;
import com.pelvonix.smp.eventbus.AllStationsUpdateEvent;
import com.pelvonix.smp.eventbus.EventPoster;
import com.pelvonix.smp.service.eventbus.OrderChangedEvent;
import com.pelvonix.smp.service.eventbus.OrderRefreshEvent;
import com.pelvonix.smp.eventbus.StationUpdateEvent;
import com.pelvonix.smp.eventbus.UserLocationEvent;
import com.pelvonix.smp.handler.UserOrderchangeIntentFilter;
import com.pelvonix.smp.service.order.OrderService2;
import com.pelvonix.smp.listener.station.StationCanuseNumListener;
import com.pelvonix.smp.mode.station.StationCanuseNum;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.service.Userinfo_Event;
import com.pelvonix.smp.service.order.EmptyCarStatusListener;
import com.pelvonix.smp.service.order.OrderListHandler;
import com.pelvonix.smp.service.order.OrderServiceImpl;
import com.pelvonix.smp.sp.StationSp;
import com.pelvonix.smp.util.LogUtil;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.viewhandler.BaseOrderStateHandler;
import com.pelvonix.smp.viewhandler.HasCarOrderState;
import com.pelvonix.smp.viewhandler.NormalOrderState;
import com.pelvonix.smp.viewhandler.PickupCarOrderState;
import com.pelvonix.smp.viewhandler.RentedCarMapViewHanlder;
import com.pelvonix.smp.viewhandler.ToPayOrderState;

import de.greenrobot.event.EventBus;

import taldabex.sdk.loading.LoadingDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RentedCarEntranceFragment extends BaseFragment implements
		OnClickListener, OrderService2, StationCanuseNumListener {

	/**
	 * Compared against the request code in onActivityResult; the pick-up station button starts the
	 * station chooser with code 2, which equals REQUEST_RETURN_STATION.
	 */
	public static final int REQUEST_PICK_STATION = 1;

	public static final int REQUEST_RETURN_STATION = 2;
	OrderCar orderCar;
	public OrderState orderState;
	BaseOrderStateHandler stateHandler;
	/**
	 * Set by getInstance and cleared in onDestroy only when it still points at the fragment being
	 * destroyed.
	 */
	public static RentedCarEntranceFragment instance;
	private Activity activity;
	private LoadingDialog activityHelper;
	UserInfoChangeBroadcastReceiver userInfoReceiver;
	View rootView;
	RentedCarMapViewHanlder mapViewHandler;
	List<Station> stationList;
	StationSp stationSp;
	OrderCreatRes orderCreateRes;
	Orders nowOrders;
	private CarControlCommander mapController;
	private MapView mapView;

	private BaiduMap baiduMap;

	private final String tag = "RentedCarEntranceFragment";

	int cityCode = 0;






	Station selectedStation = null;

	/**
	 * Replaced wholesale by a successful onCanUseNumResult, and edited in place by
	 * StationUpdateEvent.
	 */
	List<StationCanuseNum> canUseNums = new ArrayList<StationCanuseNum>();

	/**
	 * Keyed by station ssid; emptied by updateOrderState whenever the map exists.
	 */
	Map<Long, StationInfo> stationInfos = new HashMap<Long, StationInfo>();

	EmptyCarStatusListener carStatusListener = new EmptyCarStatusHandler(this);

	OrderServiceImpl orderService = new OrderServiceImpl();

	OrderListHandler orderCallback = new MyOrdersHandler(this);

	/**
	 * Returns the same fragment on every call until it is destroyed; only then is a new one created.
	 */
	public static RentedCarEntranceFragment getInstance() {
		if (instance == null)
			instance = new RentedCarEntranceFragment();
		return instance;
	}

	/**
	 * The call order matters: mapViewHandler must exist before bindViews and before the state
	 * handlers are built, since both use it. bindViews assigns mapView, which initMap needs.
	 * initMap creates mapController and baiduMap before updateOrderState, which passes the
	 * controller to the handler and clears overlays.
	 */
	@Override
	@TargetApi(18)
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		rootView = inflater.inflate(R.layout.fragment_rented_car_entrance,
				null);
		mapViewHandler = new RentedCarMapViewHanlder(rootView);
		cityCode = CacheManager2.getInstance(getActivity())
				.getInt("user_city_code", 0);
		if (App.DEBUG)
			Log.e("MapFragmentV1", "onCreateView() mCurCityCode is "
					+ cityCode);
		bindViews(rootView);
		registerUserInfoReceiver();
		initMap();
		updateOrderState(loadOrderState());
		// EventBus rejects registering the same subscriber twice, and the singleton fragment can
		// create its view more than once.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);

		requestStationCanuseNum();
		return rootView;
	}

	/**
	 * Listeners, mapView and the loading dialog are set only when the host implements MapHost;
	 * otherwise only an error is logged.
	 */
	private void bindViews(View rootView) {
		if (getActivity() instanceof MapHost) {
			MapHost mapActivity = (MapHost) getActivity();
			LogUtil.logError(tag, "宿主Activity已实现MapActivityStateChange接口");
			mapView = mapActivity.getMapView();
			rootView.findViewById(R.id.chage_backstation).setOnClickListener(
					this);

			mapViewHandler.getTvOrderControl().setOnClickListener(this);
			mapViewHandler.getIvNavigation().setOnClickListener(this);

			rootView.findViewById(R.id.bt_dingwei).setOnClickListener(this);

			activityHelper = new LoadingDialog(getActivity());

		} else {
			LogUtil.logError(tag, "宿主Activity必须实现MapActivityStateChange接口");
		}
	}

	/**
	 * Any earlier receiver is unregistered first, so repeated calls leave exactly one receiver
	 * registered.
	 */
	private void registerUserInfoReceiver() {
		if (userInfoReceiver != null)
			getActivity().unregisterReceiver(userInfoReceiver);
		userInfoReceiver = new UserInfoChangeBroadcastReceiver();
		userInfoReceiver.setCallback(new UserInfoChangeHandler(this));
		getActivity().registerReceiver(userInfoReceiver,
				new UserOrderchangeIntentFilter());
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		if (App.DEBUG)
			Log.e("MapFragmentV1", "onResume() return ");
	}

	public void initMap() {
		mapView.showZoomControls(false);

		mapController = new CarControlCommander(context);

		mapController.bindMapView(mapView);

		baiduMap = mapController.getMap();
		mapController.setListener(new MapStateHandler(this));

		mapController.setListener(new MapClickHandler(this));

		mapController.setMapPadding(100);

		mapController.setListener(new MarkerClickHandler(this));
	}

	private void fetchCustomerOrder(final String customerId) {

		new VehicleBusiness().loadCities(customerId, new CustomerOrderCallback(this));

	}

	/**
	 * Also sets stateHandler as a side effect. An empty "orderjson" maps to status 1000, which
	 * falls through to the normal state; for example, a stored OrderSp whose getOrderStatus
	 * returns 1030 yields HasCarOrderState and OrderState.hasCar.
	 */
	final OrderState loadOrderState() {
		String orderjson = PrefsUtil.getString("orderjson",
				"");
		if (!orderjson.equals("")) {
			com.google.gson.Gson gson = new com.google.gson.Gson();
			OrderSp orderSp = gson.fromJson(orderjson, OrderSp.class);
			return createStateHandler(orderSp.getOrderStatus());
		} else {
			return createStateHandler(1000);
		}
	}

	// Picks the view handler that matches the stored order status.
	private OrderState createStateHandler(int orderstatus) {
		OrderState s;
		switch (orderstatus) {
		case 1010:
			stateHandler = new PickupCarOrderState(this, getActivity(),
					mapViewHandler, mapController);
			s = OrderState.hasOrder;
			break;
		case 1030:
			stateHandler = new HasCarOrderState(this, getActivity(),
					mapViewHandler, mapController);
			s = OrderState.hasCar;
			break;
		case 1050:
			stateHandler = new ToPayOrderState(this, getActivity(),
					mapViewHandler, mapController);
			s = OrderState.toPay;
			break;
		// Covers every status other than 1010, 1030 and 1050, including the 1000 used when nothing
		// is stored.
		default:
			stateHandler = new NormalOrderState(this, getActivity(),
					mapViewHandler, mapController);
			s = OrderState.normal;
			break;
		}
		return s;

	}

	/**
	 * Maps a state to its loading routine: normal, hasCar and toPay query stations, while hasOrder
	 * only reloads the stored station and order-creation data.
	 */
	public void applyOrderState(OrderState orderState) {

		switch (orderState) {
		case normal:

			showNormal();
			break;
		case hasOrder:
			loadOrderCreate();

			break;
		case hasCar:
			showHasCar();
			break;
		case toPay:
			showToPay();
			break;
		default:
			break;

		}
	}

	/**
	 * Overlays and station info are cleared only once the map exists; the current handler then
	 * reloads before orderState records the new value.
	 */
	void updateOrderState(OrderState state) {
		if (baiduMap != null) {
			mapController.clearOverlays();
			getStationInfoMap().clear();
		}
		if (stateHandler != null)
			stateHandler.load();
		orderState = state;

	}

	private void showNormal() {
		queryStations(cityCode);
	}

	/**
	 * Gson returns null for an empty string, so stationSp and orderCreateRes are null when nothing
	 * is stored.
	 */
	private void loadOrderCreate() {

		String psp = PrefsUtil.getString("stationsp", "");
		stationSp = new com.google.gson.Gson().fromJson(psp, StationSp.class);
		if (stationSp != null && stationSp.latitude != 0.0) {
		}
		String orderCreatJson = PrefsUtil.getString("ORDER_CREATE_RES", "");
		orderCreateRes = new com.google.gson.Gson().fromJson(orderCreatJson,
				OrderCreatRes.class);

	}

	/**
	 * Goes through getStations, which calls queryStations with 0.
	 */
	@Override
	public List<StationInfo> loadStations(int cityCode) {
		return getStations();
	}

	@Override
	public List<StationCanuseNum> getCanUseNums() {

		return canUseNums;
	}

	@Override
	public void requestStationCanuseNum() {
		new StationBusiness().getStationCanuseNum(this);
	}

	@Override
	public void loadCarByOrderId(String m) {
		orderService.getCarByOrderId2(m);
	}

	@Override
	public void putStationInfo(StationInfo station) {
		stationInfos.put(station.getSsid(), station);

	}

	/**
	 * The cast holds because the field is created as a HashMap and this class never reassigns it.
	 */
	@Override
	public HashMap<Long, StationInfo> getStationInfoMap() {
		return (HashMap<Long, StationInfo>) stationInfos;
	}

	/**
	 * The fresh counts come back through onCanUseNumResult.
	 */
	@Override
	public void onStationStatusChanged(String arg0) {

		requestStationCanuseNum();
	}

	@Override
	public List<Station> getStationList() {
		new StationBusiness().updateStations(getContext());
		return stationList;
	}

	private void showHasCar() {
		String to = PrefsUtil.getString("now_order", "");
		nowOrders = new com.google.gson.Gson().fromJson(to, Orders.class);
		queryStations(cityCode);
	}

	/**
	 * Removes the BaiduMap click listener for the to-pay state.
	 */
	private void showToPay() {

		queryStations(cityCode);

		baiduMap.setOnMapClickListener(null);
	}

	/**
	 * Handler actions are skipped while no state handler has been chosen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_dingwei: {
			if (stateHandler != null)
				stateHandler.showUserLocation();
			break;
		}
		case R.id.tv_order_control:
			if (stateHandler != null) {
				stateHandler.onActionClick(getActivity(), v, mapController,
						selectedStation);

			}

			break;

		case R.id.tv_normal_station:
			LogUtil.logError(tag, "查询取车站点");
			changeStation2(2);

			break;
		case R.id.chage_backstation:
			LogUtil.logError(tag, "查询还车站点");

			break;
		case R.id.iv_navigation:
			if (stateHandler != null)
				stateHandler.onNavigate();
			break;
		}
	}

	/**
	 * When a location fix is needed, the request code travels with the location callback.
	 * Otherwise the station chooser opens with the last known city, latitude, longitude and type
	 * 2, and its result reaches onActivityResult with the same request code.
	 */
	void changeStation2(final int requestCode) {
		if (App.DEBUG)
			Log.e("MapFragmentV1", "changeStation() return requestCode is "
					+ requestCode);
		if (UserLocation.needLocation()) {
			mapController.requestLocation(new StationLocateCallback(this, requestCode));

		} else {
			Intent intent = new Intent(getActivity(),
					ChoiseStationActivity.class);
			intent.putExtra("CITY_NAME", UserLocation.getInstanse()
					.getLocationData().getmCity());
			intent.putExtra("type", 2);
			intent.putExtra("lAT_KEY", UserLocation.getInstanse()
					.getLocationData().getmLatitude());

			intent.putExtra("LON_KEY", UserLocation.getInstanse()
					.getLocationData().getmLongitude());
			startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * The static instance is cleared only when it is this fragment, so a newer instance stays
	 * reachable.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(userInfoReceiver);
		userInfoReceiver = null;
		if (instance == this)
			instance = null;
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		mapView.onDestroy();

	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}



	/**
	 * With a stored customer id, orders are refreshed asynchronously and the result goes to
	 * orderCallback. Without one, the state is rebuilt at once from the stored order JSON.
	 */
	final void refreshCustomerState() {

		if (!PrefsUtil.getString("customerid",
				"").equals("")) {
			orderService.setListener(orderCallback);
			orderService.refreshMyOrders(PrefsUtil
					.getString("customerid", ""));

			return;
		}
		OrderState state = loadOrderState();
		updateOrderState(state);
	}

	/**
	 * A RESULT_OK reply is expected to carry a Station under "simplestation".
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK_STATION) {
			if (resultCode == Activity.RESULT_OK) {
				Station seletedStation = (Station) data.getExtras()
						.getSerializable("simplestation");

			}
		}
		if (requestCode == REQUEST_RETURN_STATION) {
			if (resultCode == Activity.RESULT_OK) {
				Station seletedStation = (Station) data.getExtras()
						.getSerializable("simplestation");
			}
		}

	}

	public void onEventMainThread(Userinfo_Event event) {
		LogUtil.logError(tag, "接收到用户信息改变事件");
		if (stateHandler != null)
			stateHandler.showUserLocation();
	}

	public void onEventMainThread(AllStationsUpdateEvent event) {
		LogUtil.logError(tag, "更新所有站点");
		if (stateHandler != null)
			stateHandler.showStations(null);
	}


	public void onEventMainThread(UserLocationEvent event) {
		if (stateHandler != null)
			stateHandler.showUserLocation();
	}

	public void onEventMainThread(OrderChangedEvent event) {
		refreshCustomerState();
	}

	public void onEventMainThread(OrderRefreshEvent event) {
		refreshCustomerState();
	}

	public void onEventMainThread(EventPoster event) {
		stateHandler.refreshCarView();
	}

	/**
	 * Every cached count whose ssid matches the event's is overwritten, and then the stations are
	 * redrawn.
	 */
	public void onEventMainThread(StationUpdateEvent event) {
		if (stateHandler == null)
			return;
		if (event.getCanuseNum() == null || event.getCanuseNum() == null)
			return;
		if (this.canUseNums == null)
			return;
		for (StationCanuseNum stationCanuseNum : this.canUseNums) {
			if (stationCanuseNum.getSsid() == event.getCanuseNum()
					.getSsid()) {
				stationCanuseNum.setCanusenum(event.getCanuseNum()
						.getCanusenum());

			}
		}
		if (stateHandler != null)
			stateHandler.showStations(null);

	}


	/**
	 * A SQLException is printed and leaves list null. A null or empty result asks StationBusiness
	 * to update stations, but this call still returns that null or empty list.
	 */
	public List<StationInfo> queryStations(int cityCode) {
		List<StationInfo> list = null;
		try {
			list = new StationBusiness().loadStationsFromDb(getActivity());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null || list.size() == 0)
			new StationBusiness().updateStations(getActivity());
		return list;
	}

	public List<StationInfo> getStations() {
		return queryStations(0);
	}

	/**
	 * On error the previous counts are kept and nothing is redrawn.
	 */
	@Override
	public void onCanUseNumResult(List<StationCanuseNum> result, NetError errr) {
		if (errr == null) {
			canUseNums = result;
			if (stateHandler != null)
				stateHandler.showStations(null);
		}
	}

}
