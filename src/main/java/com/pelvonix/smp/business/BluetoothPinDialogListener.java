/*
 * Handles the two buttons of the pairing-code dialog. Confirm starts a Bluetooth connection
 * through a new BluetoothConnector, keeps the returned service in business.bluetoothService and
 * forwards each status change to the callback. Cancel reports a disconnected state with the "点击重连"
 * text instead.
 */
package com.pelvonix.smp.business;

import android.content.Context;
import android.view.View;

import com.pelvonix.smp.lib.bluttoth.BluetoothData;
import com.pelvonix.smp.listener.bluetooth.BluetoothCallback;
import com.pelvonix.smp.view.ConfirmDialog2;

/** 用户看过配对码并确认后连接车载蓝牙，状态交给 listener */
class BluetoothPinDialogListener implements ConfirmDialog2.ConfirmDialogListener {
    final CarBusiness business;
    final Context context;
    final BluetoothData data;
    final BluetoothCallback listener;

    BluetoothPinDialogListener(CarBusiness business, Context context, BluetoothData data, BluetoothCallback listener) {
        this.business = business;
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void onConfirm(View view) {
        // This replaces whatever service business held before.
        business.bluetoothService = new BluetoothConnector().connect(context, data, new BluetoothConnector.StatusListener() {
            @Override
            public void onStatusChanged(String status, boolean connected) {
                listener.updateBluetoothState(status, connected);
            }
        });
    }

    @Override
    public void onCancel(View view) {
        listener.updateBluetoothState("点击重连", false);
    }
}
