/*
 * Shows official-car stations as markers on a map view supplied from outside, and runs the request
 * form for borrowing a car from them. Station lists arrive in onStationsLoaded, which redraws
 * every marker. Clicking a marker highlights it and asks for that station's available cars.
 * onCarsLoaded then picks the first car, fills the form and sets default times. Station and car
 * choices come back through onActivityResult, times through onStartTimeSet and onEndTimeSet, and
 * submitApply posts the form with the outcome reported in onApplySubmitted. One inflated station
 * view is reused to draw every station marker, so its icon and count are set just before each
 * marker is added or redrawn.
 */
package com.pelvonix.smp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.maplibrary.listener.MapEventListener;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.maplibrary.model.MarkDataBase;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.business.ApplyBusiness;
import com.pelvonix.smp.business.StationBusiness2;
import com.pelvonix.smp.event.OffEventApplyList;
import com.pelvonix.smp.listener.apply.ApplyTimeCallback;
import com.pelvonix.smp.listener.apply.DateSelectCallback;
import com.pelvonix.smp.listener.station.OfficialCarCallback;
import com.pelvonix.smp.listener.station.OfficialStationCallback;
import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.model.OfficialCar;
import com.pelvonix.smp.model.OfficialCarMarkData;
import com.pelvonix.smp.model.OfficialCarSchedule;
import com.pelvonix.smp.model.OfficialStation;
import com.pelvonix.smp.navigator.ApplyNavigator;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.view.chart.ScheduleChart;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 公务用车首页地图
 * 
 */
public class OffCarMapFragment extends BaseFragment implements View.OnClickListener, DateSelectCallback, ApplyTimeCallback,
OfficialCarCallback, OfficialStationCallback{

	/** 地图显示控制帮助类 */
	CarControlCommander mapHelper;

	/** 地图视图 */
	MapView mapView;

	/** 用户位置视图 */
	View userLocationView;
	/**
	 * Avatar image inside userLocationView; showUserFace loads the saved face URL into it.
	 */
	ImageView userFaceView;

	/**
	 * Station marker view, inflated once in initMap and reused for every station marker.
	 * addStationMarker and highlightMarker set its icon and count right before handing it to
	 * mapHelper.
	 */
	private View stationView;
	private ImageView stationIconView;
	private TextView stationCarNumView;

	/** 搜索地址视图 */
	TextView addressView;
	/**
	 * Locate button shown while the form is hidden. showApplyInfo and hideApplyInfo always set it
	 * to the opposite visibility of applyInfoLayout.
	 */
	private ImageView locationNormalView;
	/**
	 * Request form container; it is also passed to the time picker and animated out after a
	 * successful submission.
	 */
	private LinearLayout applyInfoLayout;

	/**
	 * Tapping this row opens the car picker, which is limited to the start station.
	 */
	private RelativeLayout applyCarInfoLayout;
	private TextView carLicenseView;
	private TextView carTypeView;

	/** 取车站点 */
	OfficialStation startStation;
	/** 还车站点 */
	OfficialStation endStation;
	/** 所选车辆信息 */
	private OfficialCar selectedCar;
	/** 申请选择-起点站点 */
	private RelativeLayout startStationLayout;
	/** 申请选择-起点站点-站点名称 */
	private TextView startStationNameView;
	/** 申请选择-起点站点-站点地址 */
	private TextView startStationAddressView;
	/** 申请选择-终点站点 */
	private RelativeLayout endStationLayout;
	/** 申请选择-终点站点-站点名称 */
	private TextView endStationNameView;
	/** 申请选择-终点站点-站点详细地址 */
	private TextView endStationAddressView;
	/** 申请选择-起步时间 */
	private TextView startTimeView;
	/** 申请选择-还车时间 */
	private TextView endTimeView;
	/** 申请选择-备注 */
	private EditText remarkEdit;
	/** 申请选择-提交按钮 */
	private Button submitButton;
	/**
	 * Second locate control; in onClick it triggers the same locateUser call as
	 * locationNormalView.
	 */
	private ImageView locationView;
	/**
	 * Request codes given to ApplyNavigator and matched in onActivityResult, so the three values
	 * must stay distinct.
	 */
	private final int REQUEST_START_STATION = 1;
	private final int REQUEST_END_STATION = 2;
	private final int REQUEST_CAR = 3;

	/** 点击的站点标注与当前高亮的站点标注 */
	private Marker clickedMarker,highlightedMarker;
	/** 车辆日程显示容器 */
	ScheduleChart scheduleChart;
	/**
	 * Account passed to station polling and to the station picker; onStart only starts polling
	 * when it is non-empty.
	 */
	String accountId;

	/**
	 * 60 * 1000 ms, so the station list is polled once a minute.
	 */
	private final long POLL_INTERVAL = 60 * 1000;
	/**
	 * Runs both the periodic station polling and the per-station car lookups, with this fragment
	 * as the callback for each. Results land in onStationsLoaded and onCarsLoaded.
	 */
	StationBusiness2 vehicleQuery;

	private ApplyNavigator applyNavigator;

	/** 公务用车站点信息 */	
	private List<OfficialStation> stations;
	/** 站点可用车辆信息 */
	private List<OfficialCar> cars;
	/** 当前站点 */
	OfficialStation currentStation;

	private ApplyBusiness applyBusiness;
	/** 标注 */
	Marker carMarker;

	
	

	/**
	 * Fragments need a public no-argument constructor so the system can re-create them.
	 */
	public OffCarMapFragment() {
		super();
	}

	/**
	 * The map view is injected here rather than inflated, so it must be set before onCreateView,
	 * because initMap uses it.
	 */
	public static OffCarMapFragment newInstance(MapView mapView) {
		OffCarMapFragment fragment = new OffCarMapFragment();
		fragment.setMapView(mapView);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_official_car_map, null);
		// The order matters: bindViews supplies the views used later, initMap creates mapHelper,
		// initData registers another listener on mapHelper, and click listeners are attached last.
		bindViews(view);
		initMap();
		initData();
		bindListeners();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Polling runs only between onStart and onStop, so no station requests are issued while
		// the fragment is stopped.
		if (!TextUtils.isEmpty(accountId)) {
			vehicleQuery.startStationPolling(accountId, this, POLL_INTERVAL);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		vehicleQuery.stopStationPolling();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cast selects the MapEventListener overload of setListener. Clearing it keeps map
		// events from reaching this fragment after its views are gone.
		mapHelper.setListener((MapEventListener) null);
	}

	private void bindViews(View view) {
		addressView = (TextView) view.findViewById(R.id.tv_address);

		locationNormalView = (ImageView) view.findViewById(R.id.iv_location_normal);
		applyInfoLayout = (LinearLayout) view.findViewById(R.id.ll_official_car_apply_info);
		applyCarInfoLayout = (RelativeLayout) view.findViewById(R.id.rl_apply_car_info);
		carLicenseView = (TextView) view.findViewById(R.id.tv_apply_car_license);
		carTypeView = (TextView) view.findViewById(R.id.tv_apply_car_type);
		startStationLayout =  (RelativeLayout) view.findViewById(R.id.rl_apply_start_station);
		startStationNameView =  (TextView) view.findViewById(R.id.tv_start_station_name);
		startStationAddressView =  (TextView) view.findViewById(R.id.tv_start_station_address);
		startStationAddressView.setSelected(true);
		endStationLayout =  (RelativeLayout) view.findViewById(R.id.rl_apply_end_station);
		endStationNameView =  (TextView) view.findViewById(R.id.tv_end_station_name);
		endStationAddressView =  (TextView) view.findViewById(R.id.tv_end_station_address);
		endStationAddressView.setSelected(true);
		locationView = (ImageView) view.findViewById(R.id.iv_location);
		startTimeView =  (TextView) view.findViewById(R.id.tv_start_time);
		endTimeView =  (TextView) view.findViewById(R.id.tv_end_time);
		remarkEdit =  (EditText) view.findViewById(R.id.et_apply_remark);
		submitButton =  (Button) view.findViewById(R.id.btn_add_apply);
		scheduleChart = (ScheduleChart) view.findViewById(R.id.schedule_chart);
	}

	private void initMap() {
		mapHelper = new CarControlCommander(getActivity());
		mapHelper.setMapView(mapView);
		mapView.showZoomControls(false);
		userLocationView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_user_location, null);
		userFaceView = (ImageView) userLocationView.findViewById(R.id.iv_location_user_face);

		stationView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_official_car_station, null);
		stationIconView = (ImageView) stationView.findViewById(R.id.iv_station_icon);
		stationCarNumView = (TextView) stationView.findViewById(R.id.tv_station_car_num);

		// Registers the marker-click and map-center listeners, each holding a reference to this
		// fragment.
		mapHelper.setListener(new OfficialCarMarkClickListener(this));

		mapHelper.setListener(new MapCenterListener(this));
	}

	private void initData() {
		vehicleQuery = new StationBusiness2();
		applyNavigator = new ApplyNavigator();
		applyBusiness = new ApplyBusiness( getActivity());
		// Registered here rather than in initMap, but still only after initMap has created
		// mapHelper.
		mapHelper.setListener(new UserLocationCallback( this));
	}

	private void bindListeners() {
		startTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		startStationLayout.setOnClickListener(this);
		endStationLayout.setOnClickListener(this);
		applyCarInfoLayout.setOnClickListener(this);

		locationView.setOnClickListener(this);
		locationNormalView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Both station rows and both time fields pass a type of 0 for start and 1 for end. Both
		// locate icons share one action.
		int id = view.getId();
		switch (id) {
		case R.id.rl_apply_start_station:
			pickStation(0);
			break;
		case R.id.rl_apply_end_station:
			pickStation(1);
			break;
		case R.id.tv_start_time:
			showTimePicker(0);
			break;
		case R.id.tv_end_time:
			showTimePicker(1);
			break;
		case R.id.iv_location:
		case R.id.iv_location_normal:
			locateUser();
			break;
		case R.id.rl_apply_car_info:
			pickCar();
			break;

		case R.id.btn_add_apply:
			submitApply();
			break;
		}
	}

	private void locateUser() {
		// Location is requested by registering a new LocationFallbackCallback on mapHelper. This
		// also runs after every successful station load.
		mapHelper.setListener(new LocationFallbackCallback( this));
	}

	/** 在地址栏显示提示 */
	void showMessage(String message) {
		addressView.setText(message);
	}

	void queryAddress(LatLngData latLngData) {
		// The placeholder text stays in the address bar until ReverseGeocodeListener2 reports a
		// result.
		addressView.setText("正在查询...");
		mapHelper.reverseGeocode(latLngData, new ReverseGeocodeListener2( this));
	}

	void showUserFace(final LatLngData mapPosition) {
		// Loads the avatar URL stored under the preference key "userFace" into userFaceView. The
		// same drawable is shown while loading and on failure. UserLocationImageCallback receives
		// the map position to use once the image is handled.
		BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
		BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();
		bigPicDisplayConfig.setLoadFailedDrawable(getResources().getDrawable(R.drawable.headimge_on));
		bigPicDisplayConfig.setLoadingDrawable(getResources().getDrawable(R.drawable.headimge_on));
		String faceUrl = PrefsUtil.getString("userFace", "");
		bitmapUtils.display(userFaceView, faceUrl, bigPicDisplayConfig, new UserLocationImageCallback( this, mapPosition));
	}

	private void addStationMarker(OfficialStation station) {
		// Wraps the station and its coordinates, typed as Baidu coordinates, in marker data tagged
		// as a station marker, so click handling can recover the station later.
		LatLngData latLng = new LatLngData(station.getLatitude(), station.getLongtitude(), LatLngData.LatLngType.BAIDU);
		MarkDataBase<OfficialCarMarkData> markerData = new MarkDataBase<>();
		OfficialCarMarkData data = new OfficialCarMarkData();
		data.setLatLngData(latLng);
		data.setOfficialStation(station);
		data.setMarkerType(OfficialCarMarkData.MarkerType.station);
		markerData.setData(data);
		// The current station is drawn blue and its marker is remembered in highlightedMarker.
		// Every other station is drawn green, and each marker shows the station's usable-car
		// count.
		if (station.equals(currentStation)) {
			stationIconView.setImageResource(R.drawable.ic_station_blue);
			stationCarNumView.setText(currentStation.getCanUseNum());
			highlightedMarker = mapHelper.addMarker(stationView, latLng, markerData);
		} else {
			stationIconView.setImageResource(R.drawable.ic_station_green);
			stationCarNumView.setText(station.getCanUseNum());
			mapHelper.addMarker(stationView, latLng, markerData);
		}
	}

	
	void onStationMarkerClick(OfficialCarMarkData data, Marker marker) {
		// Only one marker stays blue: the previously highlighted marker is first redrawn green,
		// then the clicked one is drawn blue and recorded. The station id string is parsed to an
		// int for the car lookup, whose result arrives in onCarsLoaded.
		if (highlightedMarker != null) {
			highlightMarker(highlightedMarker, R.drawable.ic_station_green);

		}
		clickedMarker = marker;
		highlightMarker(clickedMarker, R.drawable.ic_station_blue);
		highlightedMarker = clickedMarker;
		OfficialStation officialStation = data.getOfficialStation();
		vehicleQuery.getCanUseVehicleList(Integer.valueOf(officialStation.getId()), this);
	}

	/** 以指定图标重绘站点标注 */
	private void highlightMarker(Marker marker, int iconId) {
		// The station is read back from the marker's "marker_data" extra, so the redrawn marker
		// keeps its own car count and position.
		MarkDataBase data = (MarkDataBase) marker.getExtraInfo().getSerializable("marker_data");
		OfficialCarMarkData markerData = (OfficialCarMarkData) data.getData();
		stationIconView.setImageResource(iconId);
		stationCarNumView.setText(markerData.getOfficialStation().getCanUseNum());
		mapHelper.updateMarker(marker, stationView, markerData.getLatLngData());
	}

	private void showTimePicker(int pickType) {
		// The pick type (0 for start, 1 for end) is forwarded along with this fragment as the
		// callback. The chosen date returns through onStartTimeSet or onEndTimeSet.
		applyBusiness.showTimePicker(getActivity(), applyInfoLayout, pickType, this);
	}

	private void submitApply(){
		// The form must already hold startStation, endStation and selectedCar, because their ids
		// are parsed to ints here. Times are sent exactly as displayed, in yyyy-MM-dd HH:mm, and
		// an empty remark is replaced by a fixed placeholder before posting.
		String takingTime =  startTimeView.getText().toString();
		String returnTime =  endTimeView.getText().toString();
		int takingStation =  Integer.valueOf(startStation.getId());
		int returnStation =  Integer.valueOf(endStation.getId());
		int vehicleid =  Integer.valueOf(selectedCar.getVehicleid());
		String remarks =  remarkEdit.getText().toString();
		if (TextUtils.isEmpty(remarks)) {
			remarks = "暂无";
		}
		applyBusiness.postApply2( remarks, takingTime, returnTime, takingStation, returnStation, vehicleid, this);

	}

	public void setMapView(MapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public void onStationsLoaded(NetError error, List<OfficialStation> stations) {
		// A null list means failure, and the error text is shown as a toast. On success, every
		// marker is cleared and both marker references are reset, since they would otherwise point
		// at removed markers. The markers are then redrawn, so on each one-minute poll only
		// currentStation comes back highlighted.
		if (stations != null) {
			this.stations = stations;
			mapHelper.clearMarkers();
			highlightedMarker = null;
			clickedMarker = null;
			for (OfficialStation station : this.stations) {
				addStationMarker(station);
			}
			locateUser();
		} else {
			if (App.DEBUG) Log.e( "OffCarMapFragment", "getStation() return " + error.toString());
			ToastUtil.show( error.getErrorInfo());
		}

	}

	@Override
	public void onCarsLoaded(NetError error, List<OfficialCar> cars) {
		// With at least one car, the first car becomes the selection, the form is shown and filled
		// from startStation and endStation, and the chart is drawn. An empty list hides the form
		// and shows a toast instead.
		if (cars != null) {
			this.cars = cars;
			if (App.DEBUG) Log.e( "OffCarMapFragment", "getCanUseVehicle() return " + new Gson().toJson(cars));
			if (this.cars.size() > 0) {
				selectedCar = this.cars.get(0);
				showApplyInfo();
				carLicenseView.setText(selectedCar.getLicense());
				String carTypeName = selectedCar.getVehicleType().getVehicleTypeName();
				carTypeView.setText( TextUtils.isEmpty(carTypeName) ? "未知" :  carTypeName);
				startStationNameView.setText(startStation.getStationnName());
				startStationAddressView.setText(startStation.getStationAddress());
				endStationNameView.setText(endStation.getStationnName());
				endStationAddressView.setText(endStation.getStationAddress());
				// 默认用车时长为一小时
				String takingTime = DateUtil2.formatDate(DateUtil2.getCurrentDate(),"yyyy-MM-dd HH:mm");
				// 60*1000*60 = 3,600,000 ms, so a car loaded at 09:15 gets a return time of 10:15.
				String returnTime = DateUtil2.formatDate(new Date(System.currentTimeMillis() + 60*1000*60), "yyyy-MM-dd HH:mm");
				startTimeView.setText(takingTime);
				endTimeView.setText(returnTime);
				updateScheduleFromText(takingTime, returnTime);
			} else {
				ToastUtil.show("选择站点暂无可用车辆");
				hideApplyInfo();
			}
		} else {
			if (App.DEBUG) Log.e( "OffCarMapFragment", "getCanUseVehicle() return " + error.toString());
			ToastUtil.show( error.getErrorInfo());
		}
	}


	@Override
	public void onStartTimeSet(Date date) {
		// If the new start is at or after the shown return time, the return is moved to start plus
		// one hour. For example, start 14:30 with return 14:00 gives a return of 15:30. If the
		// return text cannot be parsed, the stack trace is printed and neither the shift nor the
		// chart update happens.
		startTimeView.setText( DateUtil2.formatDate(date, "yyyy-MM-dd HH:mm"));
		try {
			Date  returnDate = DateUtil2.parseDate( endTimeView.getText().toString(), "yyyy-MM-dd HH:mm");
			if (date.getTime() >= returnDate.getTime()) {
				returnDate.setTime(date.getTime() + 60 * 1000 * 60);
				endTimeView.setText(DateUtil2.formatDate(returnDate, "yyyy-MM-dd HH:mm"));
			}
			updateSchedule(date, returnDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onEndTimeSet(Date date) {
		// Unlike onStartTimeSet, this does not compare the return time with the start. It only
		// redraws the chart, using the start time parsed from its text.
		endTimeView.setText(DateUtil2.formatDate(date, "yyyy-MM-dd HH:mm"));
		try {
			Date takingDate = DateUtil2.parseDate(startTimeView.getText().toString(), "yyyy-MM-dd HH:mm");
			updateSchedule(takingDate, date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onApplySubmitted(Apply apply, NetError e) {
		// A null error means success. A refresh event is posted for the request list, and the form
		// slides out; ApplyDetailAnimationListener holds the new apply for when the animation
		// ends.
		if(e==null){
			ToastUtil.show(  "提交申请成功");
			if (App.DEBUG) Log.e( "OffCarMapFragment", "onPostApply() return " + apply.toString());
			 new OffEventApplyList().refresh().post();  
			Animation anim = AnimationUtils.loadAnimation(getContext(),
					R.anim.view_down_exit);
			anim.setAnimationListener(new ApplyDetailAnimationListener( OffCarMapFragment.this, apply));
			applyInfoLayout.startAnimation(anim);
		}else{
			ToastUtil.show(  e.getErrorInfo() );
		}
	}

	private void pickStation(int stationType) {
		// Type 0 maps to REQUEST_START_STATION and type 1 to REQUEST_END_STATION; any other value
		// opens nothing.
		if (stationType == 0) {
			applyNavigator.selectStation(this, stationType, accountId, REQUEST_START_STATION);
		} else if (stationType == 1) {
			applyNavigator.selectStation(this, stationType, accountId, REQUEST_END_STATION);
		}
	}

	private void pickCar() {
		// The car list is requested for the start station's id, parsed from its string form.
		applyNavigator.selectCar(this, Integer.valueOf(startStation.getId()), REQUEST_CAR);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, and a null data intent leaves everything unchanged. A new
		// start station that differs from currentStation triggers a fresh car lookup, and
		// onCarsLoaded then resets the selected car and both times. An end station choice only
		// updates the labels. A car choice updates its labels and redraws the chart for the times
		// already shown.
		super.onActivityResult(requestCode, resultCode, data);
		if (App.DEBUG) Log.e( "OffCarMapFragment", "onActivityResult() return " + requestCode);
		if (REQUEST_START_STATION == requestCode) {
			if (data != null) {
				startStation = (OfficialStation) data.getSerializableExtra("select_station");
				startStationNameView.setText(startStation.getStationnName());
				startStationAddressView.setText( startStation.getStationAddress());
				startStationAddressView.setSelected(true);
				if (startStation.equals(currentStation)) {
					if (App.DEBUG) Log.e( "OffCarMapFragment", "取车站点与当前站点相同");
				} else {
					if (App.DEBUG) Log.e( "OffCarMapFragment", "取车站点与当前站点不同,更新站点车辆信息");
					vehicleQuery.getCanUseVehicleList(Integer.valueOf(startStation.getId()), this);
				}
			}
		} else if (REQUEST_END_STATION == requestCode) {
			if (data != null) {
				endStation = (OfficialStation) data.getSerializableExtra("select_station");
				endStationNameView.setText(endStation.getStationnName());
				endStationAddressView.setText(endStation.getStationAddress());
				endStationAddressView.setSelected(true);
			}
		} else if (REQUEST_CAR == requestCode) {
			if (data != null) {
				selectedCar = (OfficialCar) data.getSerializableExtra("select_car");
				carLicenseView.setText(selectedCar.getLicense());
				String carTypeName = selectedCar.getVehicleType().getVehicleTypeName();
				carTypeView.setText(TextUtils.isEmpty(carTypeName) ? "未知" : carTypeName);
				updateScheduleFromText(startTimeView.getText().toString(), endTimeView.getText().toString());
			}
		}
	}

	private void updateSchedule(Date startDate, Date endDate) {
		// The chart gets the selected car's schedule through setOwnSchedules and a single entry
		// spanning the requested start and end through setOtherSchedules. invalidate then redraws
		// it.
		List<OfficialCarSchedule> list = new ArrayList<>();
		list.add(new OfficialCarSchedule(startDate.getTime(), endDate.getTime()));
		scheduleChart.setOwnSchedules(selectedCar.getSchedule());
		scheduleChart.setOtherSchedules(list);
		scheduleChart.invalidate();
	}

	private void updateScheduleFromText(String startTime, String endTime) {
		try {
			// Both strings are parsed as yyyy-MM-dd HH:mm; on a parse failure the chart is left
			// unchanged.
			updateSchedule( DateUtil2.parseDate(startTime,"yyyy-MM-dd HH:mm"), DateUtil2.parseDate(endTime, "yyyy-MM-dd HH:mm"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private void showApplyInfo() {
		// Shows the form and hides locationNormalView; hideApplyInfo does the reverse.
		if (applyInfoLayout.getVisibility() != View.VISIBLE) {
			applyInfoLayout.setVisibility(View.VISIBLE);
		}
		locationNormalView.setVisibility(View.GONE);
	}

	final void hideApplyInfo() {
		if (applyInfoLayout.getVisibility() != View.GONE) {
			applyInfoLayout.setVisibility(View.GONE);
		}
		locationNormalView.setVisibility(View.VISIBLE);
	}

	
}
