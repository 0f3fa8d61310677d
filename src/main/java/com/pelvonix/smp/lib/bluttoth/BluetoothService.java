/*
 * Wraps one BluetoothManager link to the car. startBluetooth creates and starts a manager with the
 * name and pin from BluetoothData. The inner Event receives the manager's callbacks, updates the
 * connected flag and forwards them to the smaller set of BluetoothServiceListener states. sendMsg
 * encodes a Head frame with StreamParser and sends it only while connected. setmBluetoothData must
 * be called before startBluetooth, and destroy stops the manager.
 */
package com.pelvonix.smp.lib.bluttoth;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pelvonix.common.protocol.impl.StreamParser;
import com.pelvonix.common.util.ByteArrayUtil;
import com.pelvonix.iov.common.entity.Head;
import com.pelvonix.smp.App;
import com.pelvonix.smp.service.bluetooth.BluetoothEvent;
import com.pelvonix.smp.service.bluetooth.BluetoothManager;
import com.pelvonix.smp.util.ToastUtil;

/**
 * 连接车载蓝牙并发送协议帧；连接过程中的状态交给 BluetoothServiceListener。
 */
public class BluetoothService {
    private static final String TAG = "BluetoothService";

    /** 蓝牙连接状态 */
    public interface BluetoothServiceListener {
        void onScanning();

        void onScanFailed();

        void onBounding();

        void onConning();

        void onConned();

        void ondisBound();

        void onDisConned();
    }

    private final Context context;
    private BluetoothData mBluetoothData;
    private BluetoothServiceListener mBluetoothServiceListener;
    private BluetoothManager manager;
    /**
     * Set to true only by onConnSucces. It is cleared by onConnFiled, disconnected, startBluetooth
     * and destroy, and sendMsg checks it before encoding.
     */
    private boolean connected;

    public BluetoothService(Context context) {
        this.context = context;
    }

    public void setmBluetoothData(BluetoothData data) {
        this.mBluetoothData = data;
    }

    public void setmBluetoothServiceListener(BluetoothServiceListener listener) {
        this.mBluetoothServiceListener = listener;
    }

    /** 打开蓝牙，查找、配对并连接设备名为 BluetoothData.getName() 的车载蓝牙 */
    public void startBluetooth() {
        // Any earlier manager is stopped and the flag is reset, so a restart begins from the
        // disconnected state.
        if (manager != null) manager.destory();
        connected = false;
        // Needs an Activity context for the cast, and a BluetoothData set beforehand, whose name
        // and pin go straight to the manager.
        manager = new BluetoothManager((Activity) context, mBluetoothData.getName(), mBluetoothData.getPin(), new Event());
        manager.start();
    }

    /** 已连接时编码并发送；未连接返回 false（调用方改走网络） */
    public boolean sendMsg(Head msg) {
        // The && short-circuits, so when not connected the frame is not even encoded.
        return connected && BluetoothManager.send(new StreamParser<Head>().encode(msg));
    }

    /**
     * Works when no manager exists. Afterwards sendMsg returns false until a new connection
     * succeeds.
     */
    public void destroy() {
        if (manager != null) manager.destory();
        manager = null;
        connected = false;
    }

    /**
     * Maps BluetoothManager events onto the listener. onSearching and onOpening both report
     * onScanning, finded and BounSuccess both report onBounding, and onConnFiled and disconnected
     * both report onDisConned. Each forward is skipped when no listener is set.
     */
    private class Event implements BluetoothEvent {
        @Override
        public void test(byte[] message) {
            // Raw test bytes are only logged as hex, and only when App.DEBUG is set.
            if (App.DEBUG) Log.d(TAG, "test " + ByteArrayUtil.toHexString(message));
        }

        @Override
        public void onSearching() {
            if (mBluetoothServiceListener != null) mBluetoothServiceListener.onScanning();
        }

        @Override
        public void onOpening() {
            if (mBluetoothServiceListener != null) mBluetoothServiceListener.onScanning();
        }

        @Override
        public void onConnSucces() {
            connected = true;
            if (mBluetoothServiceListener != null) mBluetoothServiceListener.onConned();
        }

        @Override
        public void onConnFiled() {
            connected = false;
            if (mBluetoothServiceListener != null) mBluetoothServiceListener.onDisConned();
        }

        @Override
        public void findFaild() {
            if (mBluetoothServiceListener != null) mBluetoothServiceListener.onScanFailed();
        }

        @Override
        public void finded() {
            if (mBluetoothServiceListener != null) mBluetoothServiceListener.onBounding();
        }

        @Override
        public void Bounfiled() {
            if (mBluetoothServiceListener != null) mBluetoothServiceListener.ondisBound();
        }

        @Override
        public void BounSuccess() {
            if (mBluetoothServiceListener != null) mBluetoothServiceListener.onBounding();
        }

        @Override
        public void disconnected() {
            connected = false;
            if (mBluetoothServiceListener != null) mBluetoothServiceListener.onDisConned();
        }

        @Override
        public void receive_broadcast(String string) {
            if (App.DEBUG) Log.d(TAG, "broadcast " + string);
        }

        @Override
        public void openDoor() {
            if (App.DEBUG) Log.d(TAG, "door opened by bluetooth");
            // Door events from the car show a toast and do not reach the listener.
            ToastUtil.show("已开门");
        }

        @Override
        public void closeDoor() {
            if (App.DEBUG) Log.d(TAG, "door closed by bluetooth");
            ToastUtil.show("已锁门");
        }

        @Override
        public void connecting() {
            if (mBluetoothServiceListener != null) mBluetoothServiceListener.onConning();
        }

        @Override
        public void doordata(boolean open) {
            if (App.DEBUG) Log.d(TAG, "door open " + open);
        }
    }
}
