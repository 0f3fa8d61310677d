/*
 * Receives each stage of the Bluetooth link: adapter ready, searching, binding, connecting,
 * connected or lost, door events as lock or power requests, raw data and error text.
 * BluetoothChecker calls all of these except onBinding.
 */
package com.pelvonix.smp.service.bluetooth;

/**
 * 蓝牙连接过程的各个状态（BluetoothChecker 在主线程回调）
 */
public interface BluetoothConnectionListener {
    void onInitialized();

    void onConnectLost();

    void onConnected();

    void onSearching();

    void onSearchFailed();

    void onBindStarted();

    void onConnectError();

    void onBinding();

    void onBound();

    void onConnecting();

    void onReconnectRequired();

    void onLockRequested();

    void onPowerRequested();

    void onDataReceived(byte[] data);

    void onErrorMessage(String msg);
}
