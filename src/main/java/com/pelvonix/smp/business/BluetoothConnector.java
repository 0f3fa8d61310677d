/*
 * Starts the shared Bluetooth service for one vehicle. It sets the connection data, attaches a
 * BluetoothStateListener built around this connector, starts the service and returns it.
 */
package com.pelvonix.smp.business;

import android.content.Context;

import com.pelvonix.smp.lib.bluttoth.BluetoothData;
import com.pelvonix.smp.lib.bluttoth.BluetoothService;
import com.pelvonix.smp.lib.map.MapManager;

/** 连接车载蓝牙，把连接状态文字交给 statusListener（见 BluetoothStateListener） */
public class BluetoothConnector {

    public interface StatusListener {
        void onStatusChanged(String status, boolean connected);
    }

    StatusListener statusListener;

    public BluetoothService connect(Context context, BluetoothData data, StatusListener listener) {
        // The listener is stored before the service starts, on the connector that the state
        // listener is given.
        statusListener = listener;
        BluetoothService service = MapManager.getBluetoothService(context);
        service.setmBluetoothData(data);
        service.setmBluetoothServiceListener(new BluetoothStateListener(this));
        service.startBluetooth();
        return service;
    }
}
