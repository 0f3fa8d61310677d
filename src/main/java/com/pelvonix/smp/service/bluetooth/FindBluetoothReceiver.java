/*
 * A broadcast receiver that hands every intent it gets, together with its context, to the
 * BluetoothManager given at construction. Which actions arrive depends on the filter it is
 * registered with.
 */
package com.pelvonix.smp.service.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 把蓝牙适配器和设备的广播交给 BluetoothManager */
public class FindBluetoothReceiver extends BroadcastReceiver {
    private final BluetoothManager manager;

    public FindBluetoothReceiver(BluetoothManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.onReceiveBroadcast(context, intent);
    }
}
