/*
 * Adapts BluetoothManager events into BluetoothConnectionListener calls and buffers incoming data.
 * The manager delivers data through test(), which only queues it. Data is handed on only when the
 * owner calls receive(), which waits up to one second per call and posts the data to the UI
 * thread. connect() sets the static running flag before starting the manager, and receive() drops
 * data while that flag is false. send() is static and goes straight to BluetoothManager without
 * needing an instance.
 */
package com.pelvonix.smp.service.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 旧版车辆控制的蓝牙连接：查找、配对、连接由 BluetoothManager 完成，
 * 它的事件转给 BluetoothConnectionListener（车门开：onLockRequested → 显示解锁；车门关：onPowerRequested → 显示锁定，
 * 见 CarControlerDetailListener）；receive() 取出收到的数据交给监听器。
 */
public class BluetoothChecker implements BluetoothEvent {
    /** 接收循环是否继续 */
    public static boolean running;
    private final Activity activity;
    private final BluetoothConnectionListener listener;
    private final BluetoothManager manager;
    /**
     * Filled by test() on the manager's thread and drained by receive(); offer does not block.
     */
    private final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();

    public BluetoothChecker(Activity activity, String name, String pin, BluetoothConnectionListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The checker passes itself as the manager's event sink, so every manager event comes back
        // through the overrides below.
        this.manager = new BluetoothManager(activity, name, pin, this);
    }

    public static boolean isBluetoothAvailable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // False when the device has no adapter (getDefaultAdapter returns null) or Bluetooth is
        // switched off.
        return adapter != null && adapter.isEnabled();
    }

    public void connect() {
        // Set before start, so data arriving right after connecting is not discarded by receive().
        running = true;
        manager.start();
    }

    public static boolean send(byte[] content) {
        return BluetoothManager.send(content);
    }

    public void close() {
        // Only stops the manager; the static running flag is left unchanged.
        manager.destory();
    }

    /** 等待下一段收到的数据（最多 1 秒），在主线程交给监听器 */
    public void receive() {
        try {
            // Blocks the calling thread for up to one second, and null means nothing arrived in
            // that time. Calling this on the UI thread would therefore stall it; data is final so
            // the Runnable below can capture it.
            final byte[] data = received.poll(1, TimeUnit.SECONDS);
            // Data already taken from the queue is dropped when running is false.
            if (data != null && running) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        listener.onDataReceived(data);
                    }
                });
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the calling loop can see the interruption and stop.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void test(byte[] message) {
        // Called by the manager with each received chunk; delivery waits until the next receive().
        received.offer(message);
    }

    @Override
    public void onSearching() {
        listener.onSearching();
    }

    @Override
    public void onOpening() {
        // The manager's opening stage is reported as onInitialized.
        listener.onInitialized();
    }

    @Override
    public void onConnSucces() {
        listener.onConnected();
    }

    @Override
    public void onConnFiled() {
        listener.onConnectError();
    }

    @Override
    public void findFaild() {
        listener.onSearchFailed();
    }

    @Override
    public void finded() {
        listener.onBindStarted();
    }

    @Override
    public void Bounfiled() {
        // A failed bond is reported as needing a reconnect.
        listener.onReconnectRequired();
    }

    @Override
    public void BounSuccess() {
        listener.onBound();
    }

    @Override
    public void disconnected() {
        listener.onConnectLost();
    }

    @Override
    public void receive_broadcast(String string) {
        // Broadcast text is passed to the listener as an error message.
        listener.onErrorMessage(string);
    }

    @Override
    public void openDoor() {
        listener.onLockRequested();
    }

    @Override
    public void closeDoor() {
        listener.onPowerRequested();
    }

    @Override
    public void connecting() {
        listener.onConnecting();
    }

    @Override
    public void doordata(boolean open) {
        // doordata(true) acts like openDoor() and doordata(false) acts like closeDoor().
        if (open) listener.onLockRequested();
        else listener.onPowerRequested();
    }
}
