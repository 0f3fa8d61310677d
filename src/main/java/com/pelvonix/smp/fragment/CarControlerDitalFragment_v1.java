/*
 * Car control screen that shows position, speed, door state, range and charge, and locks, unlocks
 * or returns the car. onCreateView reads car number and id from the arguments, restores the
 * virtual key from preferences, wires the shared Bluetooth service and a CarControlService, then
 * starts key loading. Lock and unlock first try Bluetooth and fall back to the service when
 * sending fails, and a two-second handler message limits how often they can be pressed.
 * uploadCarStatus gathers saved vehicle status and either returns the car with cached coordinates
 * or locates first.
 */
package com.pelvonix.smp.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.pelvonix.iov.common.entity.icu.enums.ControlCmd;
import com.pelvonix.iov.common.entity.icu.enums.DoorStatus;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.bean.CarControlerDetilBean;
import com.pelvonix.smp.entity.BluetoothRequest;
import com.pelvonix.smp.entity.CarRunTimeinfo;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.entity.Vkey;
import com.pelvonix.smp.lib.bluttoth.BluetoothData;
import com.pelvonix.smp.lib.bluttoth.BluetoothService;
import com.pelvonix.smp.lib.map.MapManager;
import com.pelvonix.smp.mode.IcuInfo;
import com.pelvonix.smp.service.CarControlService;
import com.pelvonix.smp.service.bluetooth.BluetoothChecker;
import com.pelvonix.smp.service.order.OrderServiceImpl;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.view.ConfirmDialog2;
import taldabex.sdk.loading.LoadingDialog;

public class CarControlerDitalFragment_v1 extends BaseFragment implements View.OnClickListener {


	//蓝牙显示控件
	private ImageView bluetoothIconView;
	//蓝牙显示控件背景
	private LinearLayout bluetoothLayout;
	//蓝牙连接状态提示
	TextView connStatusText;

	//位置显示控件
	private TextView dwText;
	//速度显示控件
	private TextView speedText;
	//里程显示控件
	private TextView mileageText;
	//电量显示控件
	private TextView dlText;
	//控制管理对象
	CarControlService controlService;
	/**
	 * Shared service from MapManager; onCreateView sets its data and listener, and onDestroy
	 * destroys it.
	 */
	BluetoothService bluetoothService;
	//vkey 对象
	Vkey vkey = null;
	//地图客户端
	CarControlCommander mapClient;
	//定位客户端
	LocationClient locationClient;
	//车况对象
	IcuInfo icuInfo;
	//车辆编号
	String carNo;
	private String carId;
	//控制间隔判断
	boolean canOperate = true;

	ResetHandler resetHandler = new ResetHandler();
	Activity activity;
	private final String logTag = CarControlerDitalFragment_v1.class
			.getSimpleName();

	// 车况信息
	public static final String KEY_CARID = "carid";
	public static final String KEY_CARNO = "carno";
	public static final String KEY_STATUSTIME = "statustime";
	public static final String KEY_GPSTIME = "gpstime";
	public static final String KEY_LONGTITUDE = "longtitude";
	public static final String KEY_LATITUDE = "latitude";
	// 车门状态
	public static final String KEY_DOOR = "door";
	// 车钥匙
	public static final String KEY_FIREKEY = "firekey";
	// 车位置
	public static final String KEY_DW = "dw";
	// 车辆手刹
	public static final String KEY_PARKBRAKE = "parkbrake";

	//还车时使用的经纬度信息
	String cachedLatitude = "";
	String cachedLongitude = "";

	// 是否存在蓝牙连接
	boolean bluetoothConnected = false;

	//重置操作间隔的handler
	public class ResetHandler extends Handler {
		/**
		 * Created with the no-argument Handler constructor, so messages run on the looper of the
		 * thread that builds the fragment; any message re-enables lock and unlock.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			canOperate = true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments must be set and carry the car number and id; both are read before initViews,
		// which writes the number into its text view.
		carNo = (String) getArguments().get(KEY_CARNO);
		carId = (String) getArguments().get(KEY_CARID);
		View view = inflater.inflate(R.layout.fragment_carcontrol_detil_v2,
				null);
		activity = getActivity();

		initViews(view);
		if (vkey != null) {
			vkey.getSysconfig();
		}
        mapClient = MapManager.getInstance(context);
        bluetoothService = MapManager.getBluetoothService(getActivity());
		// Bluetooth data and the state listener are set before any tap on the connect layout can
		// call startBluetooth.
		bluetoothService.setmBluetoothData(new BluetoothData("T723MI0W", ""));
		bluetoothService.setmBluetoothServiceListener(new BluetoothStateListener(this));
		controlService = new CarControlService(getActivity(), carId, carNo);
		controlService.setListener(new CarControlerDetailListener(this));

		// Hands the Bluetooth layout, status text and icon to the service along with the key
		// request.
		controlService.loadVkey(bluetoothLayout, connStatusText,
				bluetoothIconView);
		return view;

	}

	/**
	 * 初始化控件
	 *
	 * @param view
	 */
	private void initViews(View view) {

		dlText = (TextView) view.findViewById(R.id.im_carinfo_dl_str);

		speedText = (TextView) view.findViewById(R.id.carinfo_sudu);

		doorStatusText = (TextView) view.findViewById(R.id.tv_doorstatus);

		connStatusText = (TextView) view
				.findViewById(R.id.im_carinfo_connstats_str);

		dwText = (TextView) view.findViewById(R.id.carinfo_dw);

		mileageText = (TextView) view.findViewById(R.id.tv_carinf_xhlc);

		carNoText = (TextView) view.findViewById(R.id.tv_carinfo_no);
		carNoText.setText(carNo);
		bluetoothLayout = (LinearLayout) view.findViewById(R.id.ll_connblutooth);
		bluetoothLayout.setOnClickListener(this);
		bluetoothIconView = (ImageView) view
				.findViewById(R.id.im_buletooth_icon);
		view.findViewById(R.id.im_call_service).setOnClickListener(this);
		view.findViewById(R.id.tv_returncar).setOnClickListener(this);
		view.findViewById(R.id.rl_lockcar).setOnClickListener(this);
		view.findViewById(R.id.rl_unlockcar).setOnClickListener(this);


		// The key comes from the "VKEY" preference; when it is empty a toast shows and the
		// customer's orders are refreshed with no listener attached, leaving vkey null so lock and
		// unlock do nothing.
		String vkeyString = PrefsUtil.getString("VKEY", "");
		if (vkeyString.equals("")) {
			ToastUtil.show("获取权限中。");
			OrderServiceImpl orderService = new OrderServiceImpl();
			orderService.refreshMyOrders(PrefsUtil.getString("customerid", ""));
		} else {
			Gson gJson = new Gson();
			vkey = gJson.fromJson(vkeyString, Vkey.class);
		}
	}

	void handleDetailBean(CarControlerDetilBean carControlerDetil) {
	}

	/**
	 * 更新runtime实体
	 *
	 * @param entity
	 */
	void updateRunTimeInfo(CarRunTimeinfo entity) {

		dwText.setText(entity.getDw());
		// Speed is truncated, not rounded: 42.7 shows "42".
		speedText.setText((int) entity.getXssd() + "");
		if (isDoorUnlocked(entity.getCmzt())) {
			setDoorUnlockedText();
		} else {
			setDoorLockedText();
		}
		mileageText.setText(entity.getXhlc() + "");
		// Charge ratio becomes a truncated percent: "0.756" gives 75.
		dlText.setText((int) (Float.valueOf(entity.getDcdl()) * 100) + "");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 拨打电话
		case R.id.im_call_service:
			Intent intent = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse(getString(R.string.service_call));
			intent.setData(data);
			getActivity().startActivity(new Intent(intent));
			break;
		// 蓝牙连接请求
		case R.id.ll_connblutooth:
			bluetoothService.startBluetooth();
			break;
		// 锁车请求
		case R.id.rl_lockcar:
			if (canOperate) {
				canOperate = false;
				// The two-second interval starts even when no key is loaded, so a tap without a
				// key still blocks the next one.
				resetHandler.sendEmptyMessageDelayed(1, (long) 2000);
				if (vkey != null) {
					ToastUtil.show("正在锁定车门");

					BluetoothRequest requestBean = new BluetoothRequest();
					requestBean.command = ControlCmd.lockDoor;
					requestBean.smpId = PrefsUtil.getString("customerid", "");
					requestBean.vkey = vkey.getVkey().getVkey();

					// sendMsg returning false means Bluetooth could not take the request, so the
					// same command goes through the control service instead.
					boolean btEnable = bluetoothService.sendMsg(requestBean);
					if (!btEnable) {

						controlService
								.sendControlCommand(ControlCmd.lockDoor);
					}

				}
			}
			break;
		// 解锁车门请求
		case R.id.rl_unlockcar:
			if (canOperate) {
				canOperate = false;
				resetHandler.sendEmptyMessageDelayed(1, (long) 2000);
				if (vkey != null) {
					ToastUtil.show("正在解锁车门");

					BluetoothRequest msgBean = new BluetoothRequest();
					msgBean.command = ControlCmd.unlockDoor;
					msgBean.smpId = PrefsUtil.getString("customerid", "");
					msgBean.vkey = vkey.getVkey().getVkey();

					boolean btEnable = bluetoothService.sendMsg(msgBean);
					if (!btEnable) {
						controlService
								.sendControlCommand(ControlCmd.unlockDoor);
					}
				}
			}
			break;

		case R.id.tv_returncar:
			// Status requests start only with an active Bluetooth connection; the confirm dialog
			// appears either way and its listener handles the answer.
			if (bluetoothConnected) {
				controlService.startStatusRequests();
			}
			ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(getContext());
			confirmDialog2.setListener(new CarControlerClickListener(this));
			confirmDialog2.show(v,"您确定还车吗?");
			break;

		default:
			break;
		}

	}



	private TextView doorStatusText;
	TextView carNoText;

	final void setDoorUnlockedText() {
		doorStatusText.setText("解锁");
	}

	final void setDoorLockedText() {
		doorStatusText.setText("锁定");
	}

	/**
	 * Only the lock status counts as locked; every other DoorStatus value is shown as unlocked.
	 */
	private boolean isDoorUnlocked(int doorState) {
		DoorStatus ds = DoorStatus.valueOf(Integer.valueOf(doorState));
		switch (ds) {
			case lock:
				return false;
		}

		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Polling runs only while resumed; onStop also pauses it and disconnects the service.
		controlService.resumePolling();
	}

	@Override
	public void onPause() {
		super.onPause();
		controlService.pausePolling();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (controlService != null) {
			controlService.pausePolling();
			controlService.disconnect();
		}

	}

	@Override
	public void onDestroy() {
		if (bluetoothService != null) {
			bluetoothService.destroy();
		}
		super.onDestroy();
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	final void uploadCarStatus() {
		// Reads the saved order and car JSON; missing either one ends the method after IcuInfo is
		// built, with no request sent.
		String orderString = PrefsUtil.getString("orderjson", "");
		String orderCarString = PrefsUtil
				.getString("CarControlerSP", "");
		icuInfo = new IcuInfo();
		Gson gJson = new Gson();
		Vkey vkey = gJson.fromJson(PrefsUtil.getString("VKEY", ""),
				Vkey.class);
		if (vkey != null) {
			icuInfo.setVkey(vkey.getVkey().getVkey());
		}
		icuInfo.setDw(PrefsUtil.getString(KEY_DW, ""));
		icuInfo.setLatitude(PrefsUtil.getString(KEY_LATITUDE, ""));
		icuInfo.setLongtitude(PrefsUtil.getString(KEY_LONGTITUDE, ""));
		icuInfo.setParkbrake(PrefsUtil.getString(KEY_PARKBRAKE, ""));
		icuInfo.setFirekey(PrefsUtil.getString(KEY_FIREKEY, ""));
		icuInfo.setDoor(PrefsUtil.getString(KEY_DOOR, ""));
		icuInfo.setGpstime(PrefsUtil.getString(KEY_GPSTIME, ""));
		icuInfo.setStatustime(PrefsUtil.getString(KEY_STATUSTIME, ""));

		// IcuInfo is discarded unless Bluetooth is available and connected, so the return request
		// then carries null status.
		if (!(BluetoothChecker.isBluetoothAvailable() && bluetoothConnected)) {
			icuInfo = null;
		}

		if (orderString.equals("") || orderCarString.equals("")) {
			return;
		}

		Gson gson = new Gson();
		OrderSp order = gson.fromJson(orderString, OrderSp.class);
		OrderCar car = gson.fromJson(orderCarString, OrderCar.class);

		OrderServiceImpl orderService = new OrderServiceImpl();

		//请求等待进度框
		LoadingDialog loadDialog = new LoadingDialog(getActivity());
		// The loading dialog is shown before any request and passed to the callback and to the
		// location listener.
		loadDialog.show();
		orderService.setListener(new CarControlerRequestCallback(this, loadDialog));
		//没有保存过经纬度时先定位再还车

		if ("".equals(cachedLongitude)) {
			if (mapClient == null) {
				mapClient = MapManager.getInstance(context);
			}
			mapClient.requestLocation(new OrderLocationListener(this,
					loadDialog, orderService, order, car));
		} else {
			orderService.returnCar(order.getOrderid(),
					car.getVehicleid(), cachedLatitude, cachedLongitude,
					icuInfo);
		}

	}

}
