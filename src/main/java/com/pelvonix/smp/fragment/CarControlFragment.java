/*
 * Shows live status of the rented vehicle and sends door, Bluetooth, navigation and return-car
 * actions for the current order. onCreate reads the arguments, restores the order from saved
 * preferences, then asks CarCommandManager for runtime info and the virtual key; the results come
 * back through the listener methods this fragment implements. onRunTimeInfo fills the views, and
 * onVkeyLoaded keeps the key that the door and Bluetooth clicks need. Each of those clicks reloads
 * the key afterwards. Error callbacks either refresh the order list, close the host activity or
 * show the message.
 */
package com.pelvonix.smp.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelvonix.iov.common.entity.icu.enums.ControlCmd;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.business.CarCommandManager;
import com.pelvonix.smp.business.VehicleBusiness;
import com.pelvonix.smp.callback.car.BluetoothCallback;
import com.pelvonix.smp.callback.car.RunTimeInfoListener;
import com.pelvonix.smp.callback.car.VkeyListener;
import com.pelvonix.smp.callback.car.BluetoothStateListener;
import com.pelvonix.smp.listener.order.OrderCancelListener;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.OrderSp;
import com.pelvonix.smp.helper.PhoneUtil;
import com.pelvonix.smp.lib.bluttoth.BluetoothData;
import com.pelvonix.smp.lib.map.MapManager;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.request.responsebody.ResBodyCarRunTimeInfo;
import com.pelvonix.smp.net.Request.responsebody.ResBodyGetvKey;
import com.pelvonix.smp.service.order.OrderServiceImpl;
import com.pelvonix.smp.util.NumberFormatUtil;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.view.MessageDialog;

/**
 * Acts as the callback target for Bluetooth, runtime info, key, Bluetooth state and order cancel
 * events, so one instance receives the results of requests started from onCreate and from the
 * click handlers.
 */
public class CarControlFragment extends BaseFragment implements View.OnClickListener,BluetoothCallback,RunTimeInfoListener,VkeyListener,BluetoothStateListener,OrderCancelListener {

    ImageView speedIcon;
    TextView energyText, carNoText, carTypeText, positionText, doorStateText,
            lockText, handbrakeText,mileageText;
    ProgressBar mileageBar;
    ImageView bluetoothIcon;
    TextView bluetoothText,onlineText;
    /**
     * Virtual key and Bluetooth config, null until onVkeyLoaded delivers a non-null result; while
     * it is null, door and Bluetooth clicks only reload it.
     */
    ResBodyGetvKey vkey;
    VehicleBusiness backCarManager;
    CarCommandManager carCommandManager;
    /**
     * Order parsed by loadOrder from the "orderjson" preference; stays null when that preference
     * is empty.
     */
    OrderSp order;
    /**
     * Comes from the arguments and is replaced by the vehicle id in updateCarInfo; it is the id
     * handed to runtime info, key loading and door commands.
     */
    private String orderId;
    private String vehicleLicense;
    private String imgUrl;
    private String carType;
    ImageView carTypeIcon;

    //<editor-fold>生命周期
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            orderId = args.getString(CarCommandManager.ARG_ORDER_ID);
            vehicleLicense = args.getString(CarCommandManager.ARG_VEHICLE_LICENSE);
            imgUrl = args.getString("imgurl");
            carType = args.getString("cartype");
        }

        // The order has to be restored before the key request below, which needs its order id;
        // without saved order JSON the key is not requested here and a refresh of the order list
        // starts instead.
        loadOrder();

        backCarManager = new VehicleBusiness();

        carCommandManager = new CarCommandManager();
        // Runtime info is requested even when no order was found; its result lands in
        // onRunTimeInfo.
        carCommandManager.loadRunTimeInfo(orderId, this);
        if (order != null) carCommandManager.loadVkey(getContext(), order.getOrderid(), orderId, this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup titleViewGroup, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_carcontrol, null);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the command manager active only while the fragment is resumed; onPause clears the
        // flag again.
        carCommandManager.setActive(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        carCommandManager.setActive(false);
    }

    @Override
    public void onDestroy() {
        // Tears down the Bluetooth service obtained from MapManager before the fragment itself
        // goes away.
        MapManager.getBluetoothService(getActivity()).destroy();
        super.onDestroy();
    }
    //</editor-fold>

    //<editor-fold>数据和视图
    //region 数据和视图
    private void initViews(View contentView) {

        speedIcon = (ImageView) contentView.findViewById(R.id.im_car_speed);
        energyText = (TextView) contentView.findViewById(R.id.tv_energy_str);
        carNoText = (TextView) contentView.findViewById(R.id.tv_car_no);
        carTypeText = (TextView) contentView.findViewById(R.id.tv_car_type);
        mileageText = (TextView) contentView.findViewById(R.id.tv_car_mileage);
        mileageBar = (ProgressBar) contentView.findViewById(R.id.pb_mileage);
        positionText = (TextView) contentView.findViewById(R.id.tv_car_position);
        doorStateText = (TextView) contentView.findViewById(R.id.tv_car_door_state);
        lockText = (TextView) contentView.findViewById(R.id.tv_car_islock);
        handbrakeText = (TextView) contentView.findViewById(R.id.tv_car_handbrake);

        bluetoothIcon = (ImageView) contentView.findViewById(R.id.im_bluetooth_state);
        bluetoothText = (TextView) contentView.findViewById(R.id.tv_bluetooth_state);
        onlineText = (TextView) contentView.findViewById(R.id.tv_car_isonline);

        carTypeIcon = (ImageView)contentView.findViewById(R.id.iv_car_type);

        contentView.findViewById(R.id.bt_car_close_door).setOnClickListener(this);
        contentView.findViewById(R.id.bt_car_open_door).setOnClickListener(this);
        contentView.findViewById(R.id.bt_car_navigation).setOnClickListener(this);
        // Each of these buttons routes to onClick, which dispatches on the view id.
        contentView.findViewById(R.id.bt_back_car).setOnClickListener(this);


        bluetoothIcon.setOnClickListener(this);
        contentView.findViewById(R.id.im_call_service).setOnClickListener(this);


    }

    //endregion
    //</editor-fold>

    //<editor-fold>点击事件
    //region 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_bluetooth_state:
                try{
                    // Any exception while connecting, such as missing config inside the key, is
                    // swallowed; the finally block still runs, so a fresh key is requested on
                    // every tap.
                    if (vkey != null) carCommandManager.connectBluetooth(getActivity(), new BluetoothData(vkey.getSysconfig().getBluetoothssid(), vkey.getSysconfig().getBluetoothpwd()), this);
                }catch (Exception e){
                }finally {
                    ToastUtil.show("正在获取蓝牙配置");
                    carCommandManager.loadVkey(getContext(), order.getOrderid(), orderId, this);
                }

                break;
            case R.id.bt_car_close_door:
                try{
                    // Locks over Bluetooth with the stored SSID, password and key string;
                    // afterwards the key is reloaded whether or not the send threw.
                    if (vkey != null) carCommandManager.sendCommand(getActivity(), new BluetoothData(vkey.getSysconfig().getBluetoothssid(), vkey.getSysconfig().getBluetoothpwd()), vkey.getVkey().getVkey(), ControlCmd.lockDoor, orderId, this);
                }catch (Exception e){
                }finally {
                    carCommandManager.loadVkey(getContext(), order.getOrderid(), orderId, this);
                }
                break;
            case R.id.bt_car_open_door:
                try{
                    // Unlocking follows the same path as locking, only with the unlock command.
                    if (vkey != null) carCommandManager.sendCommand(getActivity(), new BluetoothData(vkey.getSysconfig().getBluetoothssid(), vkey.getSysconfig().getBluetoothpwd()), vkey.getVkey().getVkey(), ControlCmd.unlockDoor, orderId, this);
                }catch (Exception e){
                }finally {
                    carCommandManager.loadVkey(getContext(), order.getOrderid(), orderId, this);
                }
                break;
            case R.id.bt_car_navigation:
                showMapChoice();
                break;
            case R.id.bt_back_car:
                // Returning the car needs a saved order with an id; otherwise the tap only reloads
                // the order from preferences so a later tap can succeed.
                if ((order != null) && (order.getOrderid() != null)) {
                    try {
                        backCarManager.confirmReturnCar(getActivity(),MapManager.getBluetoothService(getActivity()),vkey, order.getOrderid(), this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    loadOrder();
                }
                break;
            case R.id.im_call_service:
                PhoneUtil.call(getActivity(),"400-555-0100");
                break;
            default:
                break;
        }
    }
    //endregion
    //</editor-fold>


    @Override
    public void onNetError(NetError error) {

        // Error code 6015 triggers a refresh of the customer's orders through
        // OrderResponseListener; the message is shown as a toast after the check.
        if (error != null && error.getErrorCode().equals("6015")) {
            OrderServiceImpl orderStateService = new OrderServiceImpl();
            orderStateService.setListener(new OrderResponseListener(this));
            orderStateService.refreshMyOrders(PrefsUtil.getString("customerid", ""));
        }

        if (App.DEBUG) Log.d("CarControlFragment", "conrolDoor() return " + error);
        ToastUtil.show(error.getErrorInfo());
    }

    /**
     * Only stores the new vehicle data; the views show it on the next onRunTimeInfo call, and from
     * then on orderId holds the vehicle id.
     */
    public void updateCarInfo(OrderCar o){
        orderId = o.getVehicleid();
        vehicleLicense = o.getVehiclelicense();
        carType = o.getVehicletype().getVehicletypename();
        imgUrl = o.getVehicletype().getImgurl();

    }



    //<editor-fold>运行时信息
    //region 运行时信息
    @Override
    public void onRunTimeInfo(ResBodyCarRunTimeInfo info) {
        if (App.DEBUG) Log.d("CarControlFragment", "onCarRuntTimeInfo() return " + info);
        // Returns early only when info is null and the fragment is not resumed; a null info on a
        // resumed fragment still refreshes the license, image and type before the second check
        // stops it.
        if (info == null && !isResumed()) {
            return;
        }
        carNoText.setText(vehicleLicense);
        // Glide shows the loading drawable while the image downloads and the failure drawable if
        // it cannot load.
        Glide.with(this)
                .load(imgUrl)
                .placeholder(R.drawable.ic_vehicle_loading)
                .error(R.drawable.ic_vehicle_load_fail)
                .into(carTypeIcon);
        carTypeText.setText(carType);

        if (info == null) {
            return;
        }

        handbrakeText.setText(ResBodyCarRunTimeInfo.getSSstate(info.getSs()));
        lockText.setText(ResBodyCarRunTimeInfo.getAccstate(info.getDhys()));
        positionText.setText(info.getDw());
        mileageText.setText("续航" + NumberFormatUtil.formatInteger(info.getXhlc()) + " Km");
        // The bar's range is the remaining driving range, and its progress is that range scaled by
        // the charge ratio.
        mileageBar.setMax(info.getXhlc());
        // With a range of 200 and a ratio of 0.75 the product is 150, which is formatted, parsed
        // back to an int and set as progress out of 200.
        mileageBar.setProgress(Integer.valueOf(NumberFormatUtil.formatInteger(info.getXhlc() * info.getDcdl())));
        // The charge ratio maps to half a turn: 0.75 rotates the speed icon by 135 degrees, 1.0 by
        // 180.
        speedIcon.setRotation(info.getDcdl() * 180);
        // Shows the charge ratio as a percent, e.g. 0.75 gives the formatted 75 followed by "%".
        energyText.setText(NumberFormatUtil.formatInteger(info.getDcdl() * 100) + "%");
        doorStateText.setText(ResBodyCarRunTimeInfo.getCarDoorState(info.getCmzt()));
        onlineText.setText(ResBodyCarRunTimeInfo.getIsonline(info.getZxzt()));
        // Online states 0 and 1 each pick a background and text color; any other value keeps the
        // previous styling.
        switch (info.getZxzt()){
            case 0:
                onlineText.setBackgroundResource(R.drawable.bg_round_yellow);
                onlineText.setTextColor(getResources().getColor(R.color.mycouponabout));
                break;
            case 1:
                onlineText.setBackgroundResource(R.drawable.bg_round_green);
                onlineText.setTextColor(getResources().getColor(R.color.appthem));
                break;
        }



    }
    //endregion
    //</editor-fold>

    @Override
    public void onVkeyLoaded(ResBodyGetvKey vkey) {
        // A null result leaves any earlier key in place and only shows a failure toast.
        if (vkey != null) {
            this.vkey = vkey;
        } else {
            ToastUtil.show("获取蓝牙配置失败");
        }
    }

    @Override
    public void onBluetoothState(String connectString, boolean isEnableBT) {
        bluetoothText.setText(connectString);
        // While Bluetooth is on the icon is disabled so tapping it cannot start another
        // connection; when off it is enabled again to allow reconnecting.
        if (isEnableBT) {
            bluetoothIcon.setEnabled(false);
            bluetoothIcon.setImageResource(R.drawable.ic_carcontrol_bluetoothon);
        } else {
            bluetoothIcon.setEnabled(true);
            bluetoothIcon.setImageResource(R.drawable.ic_carcontrol_bluetoothoff);
        }
    }

    @Override
    public void onServerError(NetError error) {
        if (error != null) {
            // Error code 5009 shows its message and closes the host activity, falling back to the
            // stored context cast to Activity when getActivity returns null.
            if ("5009".equals(error.getErrorCode())) {
                ToastUtil.show(error.getErrorInfo());
                if (getActivity() != null) {
                    getActivity().finish();
                } else {
                    if (context != null) {
                        ((Activity) context).finish();
                    }
                }
            } else {
                // Other errors appear in a MessageDialog when an activity or context is available,
                // and as a toast otherwise.
                if (getActivity() != null) {
                    new MessageDialog(getActivity()).showMessage(error.getErrorInfo());
                } else {
                    if (context != null) {
                        new MessageDialog(context).showMessage(error.getErrorInfo());
                    } else {
                        ToastUtil.show(error.getErrorInfo());
                    }
                }
            }
        }
    }

    /**
     * Restores the current order from the "orderjson" preference; when it is empty it asks the
     * server for the customer's orders, with OrderResponseListener receiving the result, and
     * leaves order unchanged.
     */
    public void loadOrder() {
        String orderString = PrefsUtil.getString("orderjson", "");
        if (orderString.equals("")) {
            ToastUtil.show("订单数据错误");
            OrderServiceImpl orderService = new OrderServiceImpl();
            orderService.setListener(new OrderResponseListener(this));
            orderService.refreshMyOrders(PrefsUtil.getString("customerid", ""));
        } else {
            Gson gJson = new Gson();
            order = gJson.fromJson(orderString, OrderSp.class);
        }
    }

    private void showMapChoice() {

        // The dialog is shown first, and only then is its window content replaced with the map
        // choice layout and given the bottom menu animation.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.choice_map);

        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.bottom_menu_style);

        Button cancel = (Button) window.findViewById(R.id.cancel_btn);
        Button btnBaiduMap = (Button) window.findViewById(R.id.btn_baidu_map);
        Button btnGaoDeMap = (Button) window.findViewById(R.id.btn_gaode_map);

        // Each listener gets this fragment and the dialog; there is one button per map app plus a
        // cancel button.
        btnBaiduMap.setOnClickListener(new CarControlDialogConfirmListener(this, dialog));

        btnGaoDeMap.setOnClickListener(new GaodeNavClickListener(this, dialog));

        cancel.setOnClickListener(new CancelClickListener(this, dialog));

    }

}
