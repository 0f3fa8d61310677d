/*
 * Drives remote control and status display for one car from an Activity. Control commands go to
 * the server through CarControlerApi. Runtime and car status are polled through a second session
 * object whose listener, CarStatusListener, re-posts handler messages two seconds after each reply
 * while polling is true. A Bluetooth path loads a stored vehicle key and connects with that key's
 * SSID and password. It then runs a receive loop on a PollingThread and sends encoded status
 * requests. Results reach the screen through CarControlListener.
 */
package com.pelvonix.smp.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvonix.common.protocol.impl.StreamParser;
import com.pelvonix.iov.common.entity.MessageType;
import com.pelvonix.iov.common.entity.icu.enums.ControlCmd;
import com.pelvonix.iov.common.entity.smp.SmpMessageType;
import com.pelvonix.iov.common.entity.smp.enums.EnumSmpMessageType;
import com.pelvonix.smp.bean.CarControlerDetilBean;
import com.pelvonix.smp.entity.BluetoothVstatusRequest;
import com.pelvonix.smp.entity.CarRunTimeinfo;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.Vkey;
import com.pelvonix.smp.entity.Vkeysysconfig;
import com.pelvonix.smp.net.CarControlerApi;
import com.pelvonix.smp.service.bluetooth.BluetoothChecker;
import com.pelvonix.smp.service.bluetooth.BluetoothConnectionListener;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import taldabex.sdk.loading.LoadingDialog;

/**
 * 类描述 : 车辆服务
 */
public class CarControlService extends ApiSessionBase {
    /**
     * Null until connectBluetooth creates it from a loaded key. disconnect closes it and sets it
     * back to null.
     */
    private BluetoothChecker connector;
    /**
     * Set only by loadVkey. connectBluetooth and sendBluetoothMessage depend on it.
     */
    private Vkey vkey;
    private String plateNumber = "车牌号";
    Activity activity;
    LoadingDialog progressDialog;
    /**
     * Also read by CarStatusListener, which posts the delayed polling messages here.
     */
    CarControlHandler handler;
    PollingThread pollingThread;
    /**
     * Checked by CarStatusListener before each reschedule. Once it is false, the next reply
     * schedules nothing and the cycle ends.
     */
    boolean polling = true;
    private String carId;
    CarControlListener listener;

    /**
     * The superclass constructor has already loaded customerid and sessionkey. The session
     * listener is set here so that replies reach this instance from the first request.
     */
    public CarControlService(Activity activity, String carId, String plateNumber) {
        this.activity = activity;
        this.progressDialog = new LoadingDialog(activity);
        this.handler = new CarControlHandler();
        this.carId = carId;
        this.plateNumber = plateNumber;
        carSession = new com.pelvonix.smp.service.order.CarControlService();
        carSession.setListener(new CarStatusListener(this));
    }

    /**
     * Clears BluetoothChecker's static running flag, then closes and drops the connector, then
     * interrupts the receive loop. The loop holds its own reference to the connector, so the
     * interrupt is what ends it.
     */
    public void disconnect() {
        if (connector != null) {
            BluetoothChecker.running = false;
            connector.close();
            connector = null;
        }
        if (pollingThread != null && !pollingThread.isInterrupted()) {
            pollingThread.interrupt();
        }
    }

    public void forwardMessage(String carID) {
        sendMessage(carID);
    }

    /**
     * Shows the loading dialog and sends the command's numeric value. The customer id is read
     * fresh from preferences, while the session key is the one loaded at construction.
     */
    public void sendControlCommand(ControlCmd cmd) {
        progressDialog.showLoading();
        CarControlerApi.controlCarById(PrefsUtil.getString("customerid", ""), sessionkey, carId, String.valueOf(cmd.getValue()), new
                ControlCarCallback(this));
    }

    /**
     * Gives the current connector and key to a new thread. That thread starts the receive loop if
     * needed and then sends three status requests.
     */
    public void startStatusRequests() {
        StatusRequestThread thread = new StatusRequestThread(connector, vkey);
        thread.start();

    }

    /**
     * Builds a request of the given type that carries the customer id and the key string taken
     * from vkey. It encodes the request with StreamParser and sends the bytes through
     * BluetoothChecker's static send. loadVkey must already have set vkey.
     */
    public void sendBluetoothMessage(MessageType type) {
        BluetoothVstatusRequest request = new BluetoothVstatusRequest(type);
        request.smpId = PrefsUtil.getString("customerid", "");
        request.vkey = vkey.getVkey().getVkey();

        StreamParser<BluetoothVstatusRequest> parser = new StreamParser<>();
        byte[] content = parser.encode(request);
        BluetoothChecker.send(content);
    }

    public void sendMessage(String carId) {
        carSession.loadRuntimeInfo(carId);
    }

    /**
     * Requests the customer's car. The reply arrives at CarStatusListener.onCarUpdated, which
     * schedules message 2 again.
     */
    private void requestSessionStatus() {
        String customerid = PrefsUtil.getString("customerid", "");
        carSession.loadMyCar(customerid);
    }

    public class PollingThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Loops until interrupted, calling receive on the connector captured at start.
            BluetoothChecker current = connector;
            while (!Thread.currentThread().isInterrupted()) {
                current.receive();
            }

        }
    }

    /**
     * Replies that arrive later find polling false and post nothing more. Messages already queued
     * still run once. The -1 message itself does nothing in the handler.
     */
    public void pausePolling() {
        handler.sendEmptyMessage(-1);
        polling = false;
    }

    /**
     * polling is set before the messages are posted because the replies check it. Message 1 starts
     * the runtime cycle and message 2 starts the car cycle, and CarStatusListener repeats each one
     * two seconds after its reply. Each call posts one more of each message.
     */
    public void resumePolling() {
        polling = true;
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(2);
    }

    public class StatusRequestThread extends Thread {
        Handler handler;
        private BluetoothChecker connector;
        private Vkey vkey;

        public StatusRequestThread(BluetoothChecker connector, Vkey vkey) {
            this.connector = connector;
            this.vkey = vkey;
        }

        @Override
        public void run() {
            // A new receive loop starts only when none exists or the last one was interrupted.
            if (pollingThread == null || pollingThread.isInterrupted()) {
                pollingThread = new PollingThread();
                pollingThread.start();
            }
            // Sends the VSTATUS, VCAN and VGPS requests in that order. Each goes through
            // sendBluetoothMessage, which uses the outer vkey.
            sendBluetoothMessage(new SmpMessageType(EnumSmpMessageType.VSTATUS_REQ));
            sendBluetoothMessage(new SmpMessageType(EnumSmpMessageType.VCAN_REQ));
            sendBluetoothMessage(new SmpMessageType(EnumSmpMessageType.VGPS_REQ));
        }
    }

    public class CarControlHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 requests runtime info for carId and what 2 requests the car. -1 and any other
            // value do nothing.
            if (msg.what == 1) {
                forwardMessage(carId);
            } else {
                switch (msg.what) {
                    case -1:
                        break;
                    case 1:
                        break;
                    case 2:
                        requestSessionStatus();
                        break;
                }
            }
        }
    }

    /**
     * Maps connection events to the status text and the button. The button is enabled only where
     * tapping it retries: connection lost, search failed, connect error or reconnect required. It
     * is disabled while searching, binding, bound, connecting or connected. A null button is
     * skipped.
     */
    private class BluetoothStateListener implements BluetoothConnectionListener {
        private View button;
        private TextView statusText;
        private ImageView iconView;

        public BluetoothStateListener(View button, TextView statusText, ImageView iconView) {
            this.button = button;
            this.statusText = statusText;
            this.iconView = iconView;
        }

        @Override
        public void onInitialized() {
        }

        @Override
        public void onConnectLost() {
            if (button != null) {
                button.setEnabled(true);
            }
            statusText.setText("点击重新连接");
        }

        @Override
        public void onConnected() {
            if (button != null) {
                button.setEnabled(false);
            }
            // Starts the receive loop once the link is up, stopping any previous one.
            if (pollingThread != null) {
                pollingThread.interrupt();
            }
            pollingThread = new PollingThread();
            pollingThread.start();
            statusText.setText("连接成功");
        }

        @Override
        public void onSearching() {
            if (button != null) {
                button.setEnabled(false);
            }
            statusText.setText("搜索中..");
        }

        @Override
        public void onSearchFailed() {
            if (button != null) {
                button.setEnabled(true);
            }
            statusText.setText("点击重新搜索");
        }

        @Override
        public void onBindStarted() {
            if (button != null) {
                button.setEnabled(false);
            }
            statusText.setText("正在绑定");
        }

        @Override
        public void onConnectError() {
            if (button != null) {
                button.setEnabled(true);
            }
            statusText.setText("点击重新连接");
        }

        @Override
        public void onBinding() {
            if (button != null) {
                button.setEnabled(false);
            }
            statusText.setText("绑定中...");
        }

        @Override
        public void onBound() {
            if (button != null) {
                button.setEnabled(false);
            }
            statusText.setText("已绑定");

        }

        @Override
        public void onConnecting() {
            if (button != null) {
                button.setEnabled(false);
            }
            statusText.setText("正在连接");
        }

        @Override
        public void onReconnectRequired() {
            if (button != null) {
                button.setEnabled(true);
            }
            statusText.setText("点击重新连接");
        }

        /**
         * Lock and power requests reach the listener with true only. Nothing here reports false.
         */
        @Override
        public void onLockRequested() {
            if(listener!=null){
                listener.onLockStateChanged(true);
            }
        }

        @Override
        public void onPowerRequested() {
            if (listener != null) {
                listener.onPowerStateChanged(true);
            }
        }

        @Override
        public void onDataReceived(byte[] data) {
        }

        /**
         * Shows the error text as a toast.
         */
        @Override
        public void onErrorMessage(String msg) {
            ToastUtil.show(msg);
        }
    }

    /**
     * Parses the vehicle key stored as JSON under VKEY. When nothing is stored, it only shows a
     * waiting toast and keeps any key already loaded. The log lines print the key's Bluetooth
     * SSID, or null when it has no sysconfig.
     */
    public void loadVkey(View button, TextView statusText, ImageView iconView) {
        Log.i("time", System.currentTimeMillis() + "time");
        String url = PrefsUtil.getString("VKEY", "");
        if ("".equals(url)) {
            ToastUtil.show("正在获取车钥匙，请稍等");
        } else {
            Gson gson = new Gson();
            Vkey vkey = gson.fromJson(url, Vkey.class);
            Log.i("vkey", String.valueOf(vkey.getSysconfig() == null ? null : vkey.getSysconfig().getBluetoothssid()));
            this.vkey = gson.fromJson(url, Vkey.class);
            Log.i("vkey", String.valueOf(this.vkey.getSysconfig() == null ? null : this.vkey.getSysconfig().getBluetoothssid()));
        }

    }

    /**
     * Does nothing unless a key with a sysconfig is loaded. The first call builds the connector
     * from the key's Bluetooth SSID and password, with a state listener bound to the given views.
     * Later calls reuse that connector, so views passed then are not used.
     */
    public void connectBluetooth(View button, TextView statusText, ImageView iconView) {
        if (connector == null && vkey != null && vkey.getSysconfig() != null) {
            Vkeysysconfig sysconfig = vkey.getSysconfig();
            connector = new BluetoothChecker(activity, sysconfig.getBluetoothssid(), sysconfig.getBluetoothpwd(), new BluetoothStateListener(button,
                    statusText, iconView));
            connector.connect();

        } else if (connector != null && vkey != null && vkey.getSysconfig() != null) {
            connector.connect();

        }
    }

    public CarControlListener getListener() {
        return listener;
    }

    public void setListener(CarControlListener listener) {
        this.listener = listener;
    }

    /**
     * Runtime and car replies reach this interface through CarStatusListener, and lock and power
     * events through BluetoothStateListener.
     */
    public interface CarControlListener {
        void onDetailReceived(CarControlerDetilBean detail);

        void onRunTimeReceived(CarRunTimeinfo runTimeInfo);

        void onOrderReceived(OrderCar order);

        void onLockStateChanged(boolean locked);

        void onPowerStateChanged(boolean powerOn);
    }

    /**
     * Session object from the order package that performs the runtime and car requests. It is
     * assigned in the constructor.
     */
    com.pelvonix.smp.service.order.CarControlService carSession;

}
