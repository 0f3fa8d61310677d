/*
 * Shows one car assigned to an application and lets the user lock, unlock, connect by bluetooth,
 * navigate or return it. onCreate reads the car and application ids from the arguments and asks
 * CarBusiness for the car record and the vkey. The vkey's bluetooth settings and key string are
 * needed by every door and bluetooth action. Between onResume and onPause, CarBusiness polls
 * runtime data, and each result in onRunTimeInfoLoaded refreshes the views that initViews found. A
 * successful or cancelled return posts list-refresh and COMPLETE car-state events, then closes the
 * activity.
 */
package com.pelvonix.smp.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvonix.iov.common.entity.icu.enums.ControlCmd;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.business.CarBusiness;
import com.pelvonix.smp.business.VehicleBusiness;
import com.pelvonix.smp.listener.car.ControlCarListener;
import com.pelvonix.smp.listener.car.CarRunTimeListener;
import com.pelvonix.smp.listener.car.RunTimeCallback;
import com.pelvonix.smp.listener.car.ReturnCarCallback;
import com.pelvonix.smp.listener.bluetooth.BluetoothCallback;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.entity.Vkey;
import com.pelvonix.smp.event.OffEventApplyList;
import com.pelvonix.smp.event.OffEventCarState;
import com.pelvonix.smp.helper.PhoneUtil;
import com.pelvonix.smp.lib.bluttoth.BluetoothData;
import com.pelvonix.smp.lib.map.MapManager;
import com.pelvonix.smp.model.OffCarRunTimeDetail;
import com.pelvonix.smp.model.OffCarRunTimeInfo;
import com.pelvonix.smp.model.OfficialCarStatus;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.util.NumberFormatUtil;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.view.ConfirmDialog2;

/**
 * Implements the car, runtime, return and bluetooth listener interfaces so that each CarBusiness
 * call can take this fragment as its callback.
 */
public class OffCar_CarControlFragment extends BaseOffCarFragment implements View.OnClickListener, ControlCarListener, CarRunTimeListener, RunTimeCallback, ReturnCarCallback,
        BluetoothCallback, com.pelvonix.smp.listener.car.FetchCarListener {

    private String carNo;
    private String carType;
    private int carId;
    
    OrderSp order;
    int applyId;

    VehicleBusiness operationPresenter;
    CarBusiness       controlPresenter;
    /**
     * Null until onVKeyResult gets code "200". The door and bluetooth cases in onClick test it
     * before use and request it again when it is missing.
     */
    Vkey vkey;

    ImageView bluetoothImage;
    TextView onlineText;
    TextView bluetoothText;
    ImageView speedImage;
    TextView energyText;
    TextView carNoText;
    TextView carTypeText;
    TextView mileageText;
    TextView positionText;
    TextView doorStateText;
    TextView lockStateText;
    TextView handbrakeText;
    ProgressBar mileageBar;

    /**
     * The bundle keys written here must match the ones onCreate reads back.
     */
    public static OffCar_CarControlFragment newInstance(String carNo, int carId, int applyId,String carType) {
        OffCar_CarControlFragment fragment = new OffCar_CarControlFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CAR_NO", carNo);
        bundle.putInt("CAR_ID", carId);
        bundle.putInt("APPLY_ID", applyId);
        bundle.putString("CAR_TYPE", carType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments, carId and applyId stay 0 and the strings stay null, so the two
        // requests below run with car id 0.
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            carId = bundle.getInt("CAR_ID");
            carNo = bundle.getString("CAR_NO");
            carType = bundle.getString("CAR_TYPE");
            applyId = bundle.getInt("APPLY_ID");
        }

        operationPresenter = new VehicleBusiness();
        controlPresenter = new CarBusiness();

        // Both requests start before any view exists. Their results come back through
        // onGetCarResult and onVKeyResult.
        controlPresenter.fetchCar(carId, this);
        controlPresenter.fetchVkey(getActivity(),carId, applyId, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_carcontrol, null);
        initViews(inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling runs only while the fragment is resumed; onPause stops it, so runtime updates do
        // not continue in the background.
        controlPresenter.startPolling(carId, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        controlPresenter.stopPolling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared MapManager instance that is tied to this activity.
        MapManager.getInstance(getActivity()).destroy();
    }

    private void initViews(View rootView) {
        speedImage = (ImageView) rootView.findViewById(R.id.im_car_speed);
        energyText = (TextView) rootView.findViewById(R.id.tv_energy_str);
        carNoText = (TextView) rootView.findViewById(R.id.tv_car_no);
        carTypeText = (TextView) rootView.findViewById(R.id.tv_car_type);
        mileageText = (TextView) rootView.findViewById(R.id.tv_car_mileage);
        mileageBar = (ProgressBar) rootView.findViewById(R.id.pb_mileage);
        positionText = (TextView) rootView.findViewById(R.id.tv_car_position);
        doorStateText = (TextView) rootView.findViewById(R.id.tv_car_door_state);
        lockStateText = (TextView) rootView.findViewById(R.id.tv_car_islock);
        handbrakeText = (TextView) rootView.findViewById(R.id.tv_car_handbrake);
        bluetoothImage = (ImageView) rootView.findViewById(R.id.im_bluetooth_state);
        bluetoothText = (TextView) rootView.findViewById(R.id.tv_bluetooth_state);
        onlineText = (TextView) rootView.findViewById(R.id.tv_car_isonline);

        rootView.findViewById(R.id.bt_car_close_door).setOnClickListener(OffCar_CarControlFragment.this);
        rootView.findViewById(R.id.bt_car_open_door).setOnClickListener(OffCar_CarControlFragment.this);
        rootView.findViewById(R.id.bt_car_navigation).setOnClickListener(OffCar_CarControlFragment.this);
        rootView.findViewById(R.id.bt_back_car).setOnClickListener(OffCar_CarControlFragment.this);
        bluetoothImage.setOnClickListener(OffCar_CarControlFragment.this);
        rootView.findViewById(R.id.im_call_service).setOnClickListener(this);

        // When the argument is empty, the layout's default text stays in place.
        if (!TextUtils.isEmpty(carNo)) {
            carNoText.setText(carNo);
        }

        if (!TextUtils.isEmpty(carType)) {
            carTypeText.setText(carType);
        }
    }


    /**
     * 点击事件的监听
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.im_bluetooth_state:
                if (vkey != null) {
                    // BluetoothData is built from the vkey's sysconfig SSID and password. The
                    // outcome is reported back through updateBluetoothState.
                    controlPresenter.setBluetoothStatusChange(getActivity(), new BluetoothData(vkey.getSysconfig().getBluetoothssid(), vkey.getSysconfig().getBluetoothpwd()),
                            this);
                } else {
                    ToastUtil.show("正在获取蓝牙配置");
                    // The user has to tap again once the vkey arrives; this tap only starts the
                    // request.
                    controlPresenter.fetchVkey(getActivity(), carId,applyId,this );
                }
                break;

            case R.id.bt_car_close_door:
                if (vkey != null) {
                    // Sends lockDoor together with the inner key string and the car id. Failures
                    // are reported through onControlError.
                    controlPresenter.controlCar(getActivity(), new BluetoothData(vkey.getSysconfig().getBluetoothssid(), vkey.getSysconfig().getBluetoothpwd()), vkey.getVkey().getVkey(), carId,
                            ControlCmd.lockDoor, this);
                } else {
                	// Unlike the bluetooth case, this requests the vkey without a toast, so the
                	// door command is not sent until the user taps again.
                	controlPresenter.fetchVkey(getActivity(), carId,applyId,this );
                }
                break;

            case R.id.bt_car_open_door:
            	 if (vkey != null) {
                     controlPresenter.controlCar(getActivity(), new BluetoothData(vkey.getSysconfig().getBluetoothssid(), vkey.getSysconfig().getBluetoothpwd()), vkey.getVkey().getVkey(), carId,
                             ControlCmd.unlockDoor, this);
                 } else {
                	 controlPresenter.fetchVkey(getActivity(), carId,applyId,this );
                 }
                break;

            case R.id.bt_car_navigation:
                showMapChooser();
                break;

            case R.id.bt_back_car:
                showReturnCarDialog();
                break;
            case R.id.im_call_service:
                PhoneUtil.call(getActivity(), "400-000-0000");
                break;
            default:
                break;
        }


    }

    /**
     * 显示确认还车的窗口
     */
    private void showReturnCarDialog() {

        // Uses the context field inherited from the base fragment. The callback wrapper receives
        // this fragment.
        ConfirmDialog2 dialog = new ConfirmDialog2(context);
        dialog.setListener(new OffCarCarControlCallback(this));
        dialog.show(null, "您是否确定还车?");
    }

    @Override
    public void updateBluetoothState(String stateMessage, boolean isEnable) {
        bluetoothText.setText(stateMessage);
        // While bluetooth is on, the icon is disabled so it cannot be tapped again. When off, it
        // stays clickable so the user can retry the connection.
        if (isEnable) {
            bluetoothImage.setEnabled(false);
            bluetoothImage.setImageResource(R.drawable.ic_carcontrol_bluetoothon);
        } else {
            bluetoothImage.setEnabled(true);
            bluetoothImage.setImageResource(R.drawable.ic_carcontrol_bluetoothoff);
        }
    }

    @Override
    public void onControlError(NetError netError) {
        showToast(netError.getErrorInfo());
    }

    @Override
    public void onGetCarResult(NetError e) {
        showToast(e.getErrorInfo());
    }

    @Override
    public void onVKeyResult(NetError error, Vkey vKey) {
        if (App.DEBUG) {
            Log.e("OffCarControlFragment", "getVKey() return " + error.toString());
            Log.e("OffCarControlFragment", "vKey is " + vKey);
        }
        // The error code is compared as the string "200". On any other code, vkey keeps its
        // previous value, which may be null, and two toasts are shown.
        if ("200".equals(error.getErrorCode())) {
        	this.vkey = vKey;
        }else{
        	showToast(error.getErrorInfo());
        	showToast("获取蓝牙配置失败");
        }
    }

    @Override
    public void onRunTimeInfoLoaded(NetError error, OffCarRunTimeInfo vi) {
        if (App.DEBUG) {
            Log.e("CarControlFragment", "onCarRuntTimeInfo() return " + vi);
        }
        // A null result is ignored, so the views keep the last values they displayed.
        if (vi != null) {
        	OffCarRunTimeDetail vehicle = vi.getVechicleData();
            carNoText.setText(carNo);
            handbrakeText.setText(vehicle.getHandBreakState(vehicle.getHandbrake()));
            lockStateText.setText(vehicle.getIgnState(vehicle.getIgn()));
            positionText.setText(vehicle.getDw());
            mileageText.setText("续航里程 " + NumberFormatUtil.formatInteger(vehicle.getXhlc()) + " Km");
            // The bar's maximum is getXhlc and its progress is getXhlc scaled by getDcdl. For
            // example, 200 with 0.5 gives progress 100 out of 200.
            mileageBar.setMax(vehicle.getXhlc());
            mileageBar.setProgress(Integer.valueOf(NumberFormatUtil.formatInteger(vehicle.getXhlc() * vehicle.getDcdl())).intValue()); // 设置续航里程
            // Turns the dial by 180 degrees times getDcdl. A getDcdl of 0.5 rotates it 90 degrees,
            // and the same value shows as "50%" below.
            speedImage.setRotation(180 * vehicle.getDcdl());
            energyText.setText(NumberFormatUtil.formatInteger(vehicle.getDcdl() * 100) + "%");
            doorStateText.setText(vehicle.getCarDoorState(vehicle.getCmzt()));
            onlineText.setText(vehicle.getIsOnline(vehicle.getZxzt()));
            // Only status values 0 and 1 restyle the label. Any other value leaves the previous
            // background and colour in place.
            switch (vehicle.getZxzt()) {
                case 0:
                    onlineText.setBackgroundResource(R.drawable.bg_round_yellow);
                    onlineText.setTextColor(getResources().getColor(R.color.mycouponabout));
                    break;
                case 1:
                    onlineText.setBackgroundResource(R.drawable.bg_round_green);
                    onlineText.setTextColor(getResources().getColor(R.color.appthem));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onReturnCarResult(NetError err) {
        // Posts both events before finishing, so other screens can refresh their lists and car
        // state once this activity closes.
        if (err.getErrorCode().equals("200")) {
            showToast("还车成功");
            new OffEventApplyList().refresh().post();
            new OffEventCarState().setStatus(OfficialCarStatus.COMPLETE).post();
            getActivity().finish();
        } else if (err.getErrorCode().equals("9011")) {
        	//9011错误表示申请以取消
        	showToast("该申请已被取消");
        	new OffEventApplyList().refresh().post();
            new OffEventCarState().setStatus(OfficialCarStatus.COMPLETE).post();
            getActivity().finish();
        } else {
            // On any other code, the screen stays open and the error text is shown, so the user
            // can try returning the car again.
            if (App.DEBUG) {
                Log.e("OffCarControlFragment", "returnCar() return " + err.toString());
            }
            showToast(err.getErrorInfo());
        }
    }

    /**
     * 显示地图选项
     */
    private void showMapChooser() {

        AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
        // show() must run before setContentView, because AlertDialog installs its own content when
        // it is first shown; that would replace the custom layout.
        alert.show();
        Window window = alert.getWindow();
        window.setContentView(R.layout.choice_map);
        window.setWindowAnimations(R.style.bottom_menu_style);
        Button baiduBtn = (Button) window.findViewById(R.id.btn_baidu_map);
        // The first map button gets OffCarCarControlConfirmListener and the second gets
        // OffCarCarControlCancelListener. Each receives this fragment and the dialog.
        baiduBtn.setOnClickListener(new OffCarCarControlConfirmListener(this, alert));
        Button gaodeBtn = (Button) window.findViewById(R.id.btn_gaode_map);
        gaodeBtn.setOnClickListener(new OffCarCarControlCancelListener(this, alert));

        Button cancleBtn = (Button) window.findViewById(R.id.cancel_btn);
        // The cancel button gets its own listener, which also receives this fragment and the
        // dialog.
        cancleBtn.setOnClickListener(new OffCarCarControlDismissListener(this, alert));
    }
}
