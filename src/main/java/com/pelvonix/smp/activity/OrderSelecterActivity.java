/*
 * Lets the user set up a rental order from a pickup and return station, a return time, a vehicle
 * and optional services, with a price shown before posting. The first station comes from the
 * launching intent. VehicleBusiness does the loading and pricing and answers through the
 * OrderSelecterView callbacks. Station and vehicle choices come back through onActivityResult from
 * ChoiseStationActivity and ChangeVehicleActivity. Most changes end in recalculatePrice, which
 * reads the shared state: pickupTime, returnTime, both station ids, selectedVehicle and
 * selectedServiceIds. The same state is what gets posted to OrderServiceImpl.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelvonix.smp.R;
import com.pelvonix.smp.common.location.ActivityTracker;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.VehicleBusiness;
import com.pelvonix.smp.listener.OrderSelecterView;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.entity.CanOrderVehicle;
import com.pelvonix.smp.entity.OrderService;
import com.pelvonix.smp.entity.Station;
import com.pelvonix.smp.eventbus.StationUpdateEvent;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.order.OrderServiceImpl;
import com.pelvonix.smp.ui.ScrollListView;
import com.pelvonix.smp.util.NumberFormatUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import taldabex.sdk.loading.LoadingDialog;

public class OrderSelecterActivity extends BaseActivity implements OrderSelecterView {
	private static final String TAG = "OrderSelecterActivity";
	/**
	 * Request code for ChangeVehicleActivity; the station pickers use 2 for pickup and 3 for
	 * return.
	 */
	public static final int REQUEST_CHANGE_VEHICLE = 1;
	public static final String STATION_EXTRA_KEY = "MARK_INFO";


	String stationName;
	StationInfo station;
	String pickupStationId;
	private String returnStationId;
	private String returnStationName;
	private String pickupAreaId;
	private String returnAreaId;
	ScrollListView serviceList;
	ServiceAdapter serviceAdapter;
	List<OrderService> services = new ArrayList<>();

	private TextView pickupStationText;
	private TextView returnStationText;
	private TextView returnTimeText;
	private TextView amountText;
	private TextView licenseText;
	private TextView mileageText;
	@BindView(R.id.cartype_vp_image)
	ImageView cartypeVpImage;
	Activity activity;
	private VehicleBusiness priceHelper;
	private long pickupTime;
	private long returnTime;
	double latitude, longitude;
	LoadingDialog loadingDialog;

	CanOrderVehicle selectedVehicle;
	/**
	 * Service ids the user has checked. ServiceAdapter.onCheckedChanged keeps them free of
	 * duplicates, and they are cleared when the pickup station changes.
	 */
	private List<String> selectedServiceIds = new ArrayList<>();
	private ImageView noVehicleImage;
	private LinearLayout vehicleLayout;
	private int cityId;
	private String cityName = "";
	/**
	 * Vehicles at the pickup station; after a load or a vehicle change, the selected one sits at
	 * index 0.
	 */
	private List<CanOrderVehicle> vehicles = new ArrayList<>();

	private String emptyText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.orderselecter_activity);
		ButterKnife.bind(this);

		readIntentStation();
		activity = this;
		// bindViews must come before the adapter setup because it assigns serviceList.
		bindViews();

		serviceAdapter = new ServiceAdapter();
		serviceList.setAdapter(serviceAdapter);

		// priceHelper has to exist before loadFeeRules and fillStationInfo, which both call
		// through it.
		priceHelper = new VehicleBusiness();

		loadFeeRules();
		fillStationInfo();
		// Created before loadVehicles, which shows it at once.
		loadingDialog = new LoadingDialog(this); 
		
		loadVehicles(pickupStationId);
	}


	private void readIntentStation() {
		if (this.getIntent().getExtras() != null) {
			station = (StationInfo) this.getIntent().getExtras().getSerializable(STATION_EXTRA_KEY);
			// The city name is what loadFeeRules sends.
			cityName = ActivityTracker.location.getCity();
		}
	}

	@Override
	public void bindViews() {
		findViewById(R.id.orderselect_orderprice_info).setOnClickListener(this);
		findViewById(R.id.postorder).setOnClickListener(this);
		findViewById(R.id.ll_backtime).setOnClickListener(this);
		findViewById(R.id.im_back).setOnClickListener(this);

		serviceList = (ScrollListView) findView(R.id.orderselect_serviceitem);
		pickupStationText = (TextView) findViewById(R.id.tv_cargetStation);
		pickupStationText.setSelected(true); // open Marquee
		pickupStationText.setOnClickListener(this);
		returnStationText = (TextView) findViewById(R.id.tv_backstation);
		returnStationText.setSelected(true); //open Marquee
		returnStationText.setOnClickListener(this);
		amountText = (TextView) findViewById(R.id.order_amount);
		amountText.setOnClickListener(this);
		returnTimeText = (TextView) findViewById(R.id.tv_order_backtime);

		licenseText = (TextView) findViewById(R.id.tv_license);
		mileageText = (TextView) findViewById(R.id.tv_mileage);
		findViewById(R.id.btn_change).setOnClickListener(this);

		noVehicleImage = (ImageView) findViewById(R.id.iv_none_vehicle);
		vehicleLayout = (LinearLayout) findViewById(R.id.ll_vehicle);
	}

	public void fillStationInfo() {
		if (station != null) {
			latitude = station.getLatitude();
			longitude = station.getLongtitude();
			// Pickup and return start at the same station and area; the pickers can change them
			// later.
			pickupStationId = station.getSsid() + "";

			stationName = station.getStationname();
			latitude = station.getLatitude();
			longitude = station.getLongtitude();

			pickupAreaId = station.getAreaid() + "";
			returnAreaId = station.getAreaid() + "";
			returnStationName = station.getStationname();

			pickupStationText.setText(stationName);
			returnStationText.setText(stationName);
			returnStationId = pickupStationId;
			// Pickup is one minute from now and return one hour after that. For example, now 10:00
			// gives pickup 10:01 and a displayed return of 11:01.
			pickupTime = System.currentTimeMillis()+60*1000; //修正时间
			returnTime = pickupTime + 60 * 60 * 1000;
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			returnTimeText.setText(dateFormat.format(returnTime));
			loadServices();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.im_back:
				finish();
				break;
			case R.id.orderselect_orderprice_info:
				ActivityNavigator navi = new ActivityNavigator();
				navi.openWebView(this, "计费规则", NetConstants.WEB_URL + "/rental/price.do?cityid=" + cityId);
				break;
			case R.id.postorder:
				// With no vehicle there is nothing to order, so the user is asked to pick a
				// station that has one.
				if (selectedVehicle == null) {
					ToastUtil.show("请选择有可租车辆的网点");
					return;
				}

				OrderServiceImpl orderService = new OrderServiceImpl();
				orderService.setListener(new OrderSelecterCallback(this, orderService));

				if (selectedVehicle != null) {
					loadingDialog.showLoading(); 
					orderService.postOrderForCustomer(pickupStationId, returnStationId, selectedVehicle.getVehicletypeid(), selectedVehicle.getVehicleid(),
							new Date(pickupTime), new Date(returnTime), selectedServiceIds);
				}

				break;
			case R.id.btn_change:
				// With no vehicles loaded, the change screen is not opened.
				if(vehicles.size()<1){
					Toast.makeText(this,"暂无可预订车辆",Toast.LENGTH_SHORT).show();
					break;
				}
				Intent intent1 = new Intent(this, ChangeVehicleActivity.class);
				Bundle bundle = new Bundle();
				// The whole vehicle list goes to ChangeVehicleActivity under "list"; the pick
				// comes back as "item" along with its "position".
				bundle.putSerializable("list", (Serializable) vehicles);
				intent1.putExtras(bundle);
				startActivityForResult(intent1, REQUEST_CHANGE_VEHICLE);
				break;
			case R.id.tv_cargetStation:
				Intent intentP = new Intent(this, ChoiseStationActivity.class);
				// cityId is set by onCityChanged; the current area and station name preselect the
				// picker.
				intentP.putExtra("CITY_NAME", cityId + "");
				intentP.putExtra("simpleArea", pickupAreaId);
				intentP.putExtra("simplestation", stationName);
				startActivityForResult(intentP, 2);
				break;
			case R.id.tv_backstation:
				Intent intentR = new Intent(this, ChoiseStationActivity.class);
				intentR.putExtra("CITY_NAME", cityId + "");
				intentR.putExtra("simpleArea", returnAreaId);
				intentR.putExtra("simplestation", returnStationName);
				startActivityForResult(intentR, 3);
				break;
			case R.id.ll_backtime:
				priceHelper.showReturnTimePicker(this, v, this);
				break;

			case R.id.order_amount:
				// Only onPriceLoaded sets this tag, after a failed calculation, so a tap retries
				// just in that case and clears the mark first.
				if (amountText.getTag() != null) {
					amountText.setTag(null);
					recalculatePrice();
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CHANGE_VEHICLE && resultCode == RESULT_OK) {

			// Moves the chosen vehicle to the front: it is removed at its returned position and
			// reinserted at 0. For example, picking position 2 of [A,B,C] gives [C,A,B]. Then only
			// index 0 is flagged as selected.
			selectedVehicle = (CanOrderVehicle) data.getSerializableExtra("item");
			int position = data.getIntExtra("position",0);
			vehicles.remove(position);

			recalculatePrice();

			vehicles.add(0, selectedVehicle);
						showVehicleInfo(selectedVehicle.getLicense(), selectedVehicle.getMileage(), selectedVehicle.getImgurl());

			for (CanOrderVehicle vehicle : vehicles) {
				vehicle.setmIsSelect(false);
			}
			vehicles.get(0).setmIsSelect(true);

		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			// A new pickup station sets the return station to the same one and drops the services
			// and their selection, because services and vehicles are loaded per pickup station.
			Station simpleStation = (Station) data.getSerializableExtra("simplestation");
			pickupAreaId = data.getStringExtra("simpleArea");
			latitude = simpleStation.getLatitude();
			longitude = simpleStation.getLongtitude();

			pickupStationId = simpleStation.getId();
			services.clear();
			selectedServiceIds.clear();
			serviceAdapter.notifyDataSetChanged();
			loadServices();
			loadVehicles(pickupStationId);
			stationName = simpleStation.getStationname();
			pickupStationText.setText(simpleStation.getStationname());
			returnStationText.setText(simpleStation.getStationname());
			returnStationId = simpleStation.getId();
			returnAreaId = pickupAreaId;
			returnStationName = simpleStation.getStationname();
		} else if (requestCode == 3 && resultCode == RESULT_OK) {
			// Changing only the return station keeps the vehicle and services and just reprices.
			Station returnstation = (Station) data.getSerializableExtra("simplestation");
			returnAreaId = data.getStringExtra("simpleArea");
			returnStationName = returnstation.getStationname();
			returnStationText.setText(returnstation.getStationname());
			returnStationId = returnstation.getId();
			recalculatePrice();
		}

	}

	/**
	 * Shows 0 when no vehicle is chosen. Otherwise it asks VehicleBusiness to price the current
	 * times, stations, vehicle type and services, and the answer arrives in onPriceLoaded.
	 */
	private void recalculatePrice() {

		if (selectedVehicle == null) {
			amountText.setText("0");
		} else {
			// A return time that is not after pickup requests nothing and leaves the old amount on
			// screen.
			if (returnTime <= pickupTime) {
				return;
			}
			amountText.setText("正在计算");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			priceHelper.calculateRental(sdf.format(new Date(pickupTime)), sdf.format(new Date(returnTime)), pickupStationId, returnStationId, selectedVehicle.getVehicletypeid(), selectedServiceIds, this);
		}

	}

	private void loadFeeRules() {
		priceHelper.loadCities(cityName, this);
	}

	private void loadVehicles(String stationId) {
		loadingDialog.showLoading();
		priceHelper.loadVehicles(stationId, this);
	}

	private void showVehicleInfo(String license, String mileage, String imageUrl) {
		licenseText.setText("车牌号：" + license);
		mileageText.setText("剩余里程：" + mileage + "km");
		// Glide shows a placeholder while loading and a failure image on error, which includes the
		// empty URL used when no vehicle is available.
		Glide.with(this).load(imageUrl).placeholder(R.drawable.ic_vehicle_loading).error(R.drawable.ic_vehicle_load_fail).into(cartypeVpImage);

	}

	void loadServices() {
		priceHelper.loadServices(pickupStationId, this);
	}

	@Override
	public void onServicesLoaded(List<OrderService> services) {
		// A null or empty result leaves the current service list as it is.
		if (services != null && services.size() > 0) {
			this.services.clear();
			this.services.addAll(services);
			serviceAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onVehiclesLoaded(List<CanOrderVehicle> vehicles,NetError error) {
				loadingDialog.hideLoading();
		if (error != null){
			ToastUtil.show(error.getErrorInfo());
		}else {
			//写入可用车辆数
			if (null != station && (station.getSsid() + "").equals(pickupStationId) && vehicles.size() != station.getCanusenum()){
				station.setCanusenum(vehicles.size());
				new StationUpdateEvent().setStation(station).post();
			}
			if (this.vehicles.size() > 0) {
				this.vehicles.clear();
			}
			if (vehicles != null && vehicles.size() >= 1) {
				this.vehicles.addAll(vehicles);

				noVehicleImage.setVisibility(View.GONE);
				vehicleLayout.setVisibility(View.VISIBLE);
				// The first vehicle becomes the default choice and is priced right away.
				selectedVehicle = this.vehicles.get(0);
				selectedVehicle.setmIsSelect(true);

				showVehicleInfo(this.vehicles.get(0).getLicense(), this.vehicles.get(0).getMileage(), this.vehicles.get(0).getImgurl());
				recalculatePrice();
			} else {
				// With no selection, posting shows the no-vehicle toast and recalculatePrice shows
				// 0.
				selectedVehicle = null;
				showVehicleInfo("", "", "");

				vehicleLayout.setVisibility(View.GONE);
				noVehicleImage.setVisibility(View.VISIBLE);


			}
		}
	}

	@Override
	public void onCityChanged(int cityId) {
		// Kept for the fee-rules page URL and the station pickers.
		this.cityId = cityId;
		station.setCityid(cityId + "");

	}

	@Override
	public void onPriceLoaded(String price) {
		if (price == null) {//计算未完成，标记后可点击重新计算
			amountText.setText("点击重新计算");
			amountText.setTag("replay");
		} else {
			amountText.setText(NumberFormatUtil.formatDecimal(price));
		}
	}

	@Override
	public void onReturnTimeChanged(long returnTime) {
		// Stored before recalculatePrice so the new time is the one priced; the label is updated
		// afterwards.
		this.returnTime = returnTime;
		recalculatePrice();

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String returnTimeStr = dateFormat.format(this.returnTime);
		returnTimeText.setText(returnTimeStr);
	}


	public class ServiceViewHolder {
		public CheckBox checkBox;
		public TextView nameText;
		public TextView priceText;

	}

	/**
	 * Backs the service list. A tap on a row or on its checkbox toggles that service, which
	 * updates the activity's selectedServiceIds and reprices.
	 */
	public class ServiceAdapter extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
		private List<String> selectedIds = new ArrayList<>();

		@Override
		public int getCount() {
			return services == null ? 0 : services.size();
		}

		@Override
		public Object getItem(int position) {
			return services.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Log.d(TAG, "getView() returned: " + "");
			ServiceViewHolder holder;

			if (convertView == null) {
				holder = new ServiceViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.orderselect_servicetem_item, null);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.orderselect_serviceitem_checkbox);
				holder.nameText = (TextView) convertView.findViewById(R.id.orderselect_serviceitem_servicename);
				holder.priceText = (TextView) convertView.findViewById(R.id.orderselect_serviceitem_serviceprice);
				convertView.setTag(holder);
				convertView.setOnClickListener(this);
				holder.checkBox.setOnCheckedChangeListener(this);
			} else {
				holder = (ServiceViewHolder) convertView.getTag();
			}

			OrderService service = services.get(position);
			// The id is set before setChecked, so that if setChecked changes the state and fires
			// onCheckedChanged, the listener reads this row's id. The initial state is checked
			// when getIsselect equals 1.
			holder.checkBox.setTag(service.getId());
			holder.checkBox.setChecked(service.getIsselect() == 1);
			holder.nameText.setText("“" + service.getName() + "“");
			// A price of exactly the string "0" is shown as a free gift; any other value is shown
			// in parentheses with the yuan unit.
			if ("0".equals(service.getPrice())) {
				holder.priceText.setText("(当前免费赠送)");
			} else {
				holder.priceText.setText("(" + service.getPrice() + "元)");
			}

			return convertView;
		}


		public List<String> getSelectedIds() {
			return selectedIds;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			Log.d(TAG, "onCheckedChanged() returned: " + isChecked);
			String id = (String) buttonView.getTag();
			if (isChecked) {
				// The indexOf check keeps an id from being added twice.
				if (selectedServiceIds.indexOf(id) == -1) {
					selectedServiceIds.add(id);
				}
			} else {
				selectedServiceIds.remove(id);
			}
			recalculatePrice();
		}

		@Override
		public void onClick(View v) {
			ServiceViewHolder h = (ServiceViewHolder) v.getTag();
			// A row tap flips the checkbox, which then runs onCheckedChanged.
			h.checkBox.setChecked(!h.checkBox.isChecked());
		}
	}

}
