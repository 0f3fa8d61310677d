/*
 * Turns each Bluetooth service state callback into a fixed Chinese status label on the fragment's
 * connection status text view, so whichever callback ran last decides what stays on screen.
 */
package com.pelvonix.smp.fragment;

import com.pelvonix.smp.lib.bluttoth.BluetoothService;

class BluetoothStateListener implements BluetoothService.BluetoothServiceListener {
    final CarControlerDitalFragment_v1 fragment;

    BluetoothStateListener(CarControlerDitalFragment_v1 fragment) {
        this.fragment = fragment;
    }

    /**
     * Each callback overwrites the same view and keeps no state, so nothing here checks the order
     * of the scan, bind and connect phases.
     */
    @Override
    public void onScanning() {
        fragment.connStatusText.setText("扫描中");
    }

    @Override
    public void onScanFailed() {
        fragment.connStatusText.setText("未发现蓝牙");
    }

    @Override
    public void onBounding() {
        fragment.connStatusText.setText("绑定中");
    }

    @Override
    public void onConned() {
        fragment.connStatusText.setText("连接成功");
    }

    @Override
    public void ondisBound() {
        fragment.connStatusText.setText("绑定失败");
    }

    @Override
    public void onDisConned() {
        fragment.connStatusText.setText("连接失败");
    }

    @Override
    public void onConning() {
        fragment.connStatusText.setText("创建连接中");
    }
}
