/*
 * Callback that reports a display message together with whether the link is connected.
 */
package com.pelvonix.smp.listener.bluetooth;

/** 蓝牙连接状态回调 */
public interface BluetoothCallback {
    void updateBluetoothState(String stateMessage, boolean connected);
}
