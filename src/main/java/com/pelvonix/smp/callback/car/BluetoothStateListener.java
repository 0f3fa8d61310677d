/*
 * Reports a Bluetooth state change as a message and a connected flag.
 */
package com.pelvonix.smp.callback.car;

/** 蓝牙连接状态回调 */
public interface BluetoothStateListener {
    void onBluetoothState(String stateMessage, boolean connected);
}
