/*
 * Translates BluetoothService connection events into status text and a connected flag for the
 * owning BluetoothConnector's statusListener. The listener is read afresh on each event, so it may
 * be set or cleared at any time; while it is null, events are dropped.
 */
package com.pelvonix.smp.business;

import com.pelvonix.smp.lib.bluttoth.BluetoothService;

class BluetoothStateListener implements BluetoothService.BluetoothServiceListener{

    /**
     * 扫描中
     */
    @Override
    public void onScanning(){
        if(connector.statusListener != null){
            connector.statusListener.onStatusChanged("扫描中...", false);
        }
    }

    /**
     * 未发现蓝牙
     */
    @Override
    public void onScanFailed(){
        if(connector.statusListener != null){
            connector.statusListener.onStatusChanged("未发现蓝牙", false);
        }
    }

    /**
     * 绑定中
     */
    @Override
    public void onBounding(){
        if(connector.statusListener != null){
            connector.statusListener.onStatusChanged("绑定中", false);
        }
    }

    /**
     * 连接中
     */
    @Override
    public void onConning(){
        if(connector.statusListener != null){
            connector.statusListener.onStatusChanged("连接中...", false);
        }
    }

    /**
     * 已连接
     */
    @Override
    public void onConned() {
        if(connector.statusListener != null){
            // Only this event reports true; every other state, including scanning and connecting,
            // reports false.
            connector.statusListener.onStatusChanged("已连接", true);
        }
    }

    /**
     * 解除绑定
     */
    @Override
    public void ondisBound() {
        if(connector.statusListener != null){
            // Unbinding and disconnection show the same reconnect prompt, so the UI cannot tell
            // them apart.
            connector.statusListener.onStatusChanged("点击重连", false);
        }
    }

    /**
     * 连接断开
     */
    @Override
    public void onDisConned() {
        if(connector.statusListener != null){
            connector.statusListener.onStatusChanged("点击重连", false);
        }
    }

    /**
     * Owner whose statusListener receives every update; fixed at construction.
     */
    final BluetoothConnector connector;

    BluetoothStateListener(BluetoothConnector bluetoothconnector)
    {
        connector = bluetoothconnector;
    }
}
