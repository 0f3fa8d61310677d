/*
 * Backs the vehicle control screen with network and Bluetooth calls that share the inherited
 * customerid and sessionkey. Runtime-info polling chains itself: setActive(true) posts a poll at
 * once, each response schedules the next one 10 seconds later while active, and setActive(false)
 * cancels the pending run. Door commands go to the shared Bluetooth service first and use the
 * network only when sendMsg returns false.
 */
package com.pelvonix.smp.business;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.iov.common.entity.icu.enums.ControlCmd;
import com.pelvonix.smp.callback.car.BluetoothCallback;
import com.pelvonix.smp.callback.car.BluetoothStateListener;
import com.pelvonix.smp.callback.car.RunTimeInfoListener;
import com.pelvonix.smp.callback.car.VkeyListener;
import com.pelvonix.smp.entity.BluetoothRequest;
import com.pelvonix.smp.lib.bluttoth.BluetoothData;
import com.pelvonix.smp.lib.bluttoth.BluetoothService;
import com.pelvonix.smp.lib.map.MapManager;
import com.pelvonix.smp.net.CarControlerApi;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.Request.responsebody.ResBodyGetvKey;
import com.pelvonix.smp.net.request.responsebody.ResBodyCarRunTimeInfo;
import com.pelvonix.smp.service.ApiSessionBase;
import com.pelvonix.smp.util.ToastUtil;

/**
 * 车辆控制界面的业务：运行信息（界面可见时每 10 秒刷新）、车钥匙、蓝牙连接，
 * 以及开关门（先走蓝牙，发不出去再走网络）。
 */
public class CarCommandManager extends ApiSessionBase {
    /** 界面参数：车辆 id 与车牌 */
    public static final String ARG_ORDER_ID = "vehicleid", ARG_VEHICLE_LICENSE = "vehiclelicense";
    /**
     * 10 * 1000 = 10000 ms, counted from the end of one runtime-info response to the next request.
     */
    private static final int POLL_MS = 10 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean active;
    private String vehicleId;
    private RunTimeInfoListener runTimeListener;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (active && vehicleId != null) loadRunTimeInfo(vehicleId, runTimeListener);
        }
    };

    /** 界面可见时刷新运行信息 */
    public void setActive(boolean active) {
        this.active = active;
        // Removing any pending poll first means a repeated setActive(true) does not queue an extra
        // run.
        handler.removeCallbacks(poll);
        if (active) handler.post(poll);
    }

    public void loadRunTimeInfo(String vehicleId, final RunTimeInfoListener listener) {
        // These are remembered so later polls repeat this request with the same listener. The
        // pending poll is removed because this request's response schedules the next one.
        this.vehicleId = vehicleId;
        this.runTimeListener = listener;
        handler.removeCallbacks(poll);
        CarControlerApi.getCarRuntimeInfo(customerid, sessionkey, vehicleId, new Callback(listener) {
            @Override
            void onBody(String body) {
                // On any failure the body is null, so the listener receives null instead of a
                // parsed object.
                listener.onRunTimeInfo(body == null ? null : new Gson().fromJson(body, ResBodyCarRunTimeInfo.class));
                // This also runs after failures, because Callback.error passes null to onBody, so
                // polling continues. After setActive(false) nothing is rescheduled.
                if (active) handler.postDelayed(poll, POLL_MS);
            }
        });
    }

    /** 取车钥匙（含蓝牙名与配对码），失败时回调 null */
    public void loadVkey(Context context, String orderId, String vehicleId, final VkeyListener listener) {
        // Errors reach this listener only as a null result, since Callback passes NetError objects
        // only to BluetoothCallback targets.
        CarControlerApi.getVkey(customerid, vehicleId, sessionkey, new Callback(listener) {
            @Override
            void onBody(String body) {
                listener.onVkeyLoaded(body == null ? null : new Gson().fromJson(body, ResBodyGetvKey.class));
            }
        });
    }

    public void connectBluetooth(Activity activity, BluetoothData data, final BluetoothStateListener listener) {
        new BluetoothConnector().connect(activity, data, new BluetoothConnector.StatusListener() {
            @Override
            public void onStatusChanged(String status, boolean connected) {
                listener.onBluetoothState(status, connected);
            }
        });
    }

    /** 已连上车载蓝牙时经蓝牙发送，否则经网络控车 */
    public void sendCommand(Activity activity, BluetoothData data, String vkey, final ControlCmd command,
                            String vehicleId, final BluetoothCallback listener) {
        BluetoothRequest request = new BluetoothRequest();
        request.smpId = customerid;
        request.vkey = vkey;
        request.command = command;
        BluetoothService service = MapManager.getBluetoothService(activity);
        service.setmBluetoothData(data);
        // A true result ends the method with no toast and no network call; only false falls
        // through to the network request.
        if (service.sendMsg(request)) return;
        CarControlerApi.controlCarById(customerid, sessionkey, vehicleId, String.valueOf(command.getValue()), new Callback(listener) {
            @Override
            void onBody(String body) {
                // A null body means the error already went to listener.onNetError, so no success
                // toast is shown.
                if (body != null) ToastUtil.show(command == ControlCmd.lockDoor ? "已锁门" : "已开门");
            }
        });
    }

    /** 结果码 1000 时交出 body，其它结果交出 null 并把错误报给 BluetoothCallback */
    private abstract class Callback extends RequestCallBack<String> {
        /**
         * The listener given at construction. Only a BluetoothCallback receives NetError objects;
         * other listener types see only the null body.
         */
        final Object errorTarget;

        Callback(Object errorTarget) {
            this.errorTarget = errorTarget;
        }

        abstract void onBody(String body);

        @Override
        public void onSuccess(ResponseInfo<String> info) {
            int code = isSuccess(info.result);
            // Only result code 1000 delivers getBody's text. Any other code, for example 1001,
            // becomes a NetError carrying that code and the reply's error info.
            if (code == 1000) {
                onBody(getBody(info.result));
            } else {
                error(new NetError(String.valueOf(code), getEroorinfo(info.result)));
            }
        }

        @Override
        public void onFailure(HttpException e, String msg) {
            // Transport failures are reported with code "-1" and a fixed message; the exception
            // and msg are not passed on.
            error(new NetError("-1", "网络连接失败，请检查网络"));
        }

        private void error(NetError error) {
            // The error is reported first, then onBody(null) always follows, so the caller still
            // gets a completion, for example to reschedule polling.
            if (errorTarget instanceof BluetoothCallback) ((BluetoothCallback) errorTarget).onNetError(error);
            onBody(null);
        }
    }
}
