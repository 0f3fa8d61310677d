/*
 * Writes one byte array to a Bluetooth socket on its own thread. The constructor stores the socket
 * and the bytes; run gets the socket's output stream, writes the bytes, flushes, and prints any
 * IOException.
 */
package com.pelvonix.smp.service;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;

/**
 * @描述 发送线程
 */
public class SendMsgThread extends Thread {
    private OutputStream mOutputStream; // 数据输出流
    private BluetoothSocket mBluetoothSocket; // 蓝牙连接
    private byte[] mbyts; // 发送的数据

    public SendMsgThread(BluetoothSocket bluetoothSockets, byte[] mbyts) {
        this.mBluetoothSocket = bluetoothSockets;
        this.mbyts = mbyts;
    }

    /**
     * 开线程 发送消息
     */
    @Override
    public void run() {

        try {
            mOutputStream = mBluetoothSocket.getOutputStream();
            mOutputStream.write(mbyts); // 发送消息
            mOutputStream.flush(); // 发送
        } catch (IOException e) {
            e.printStackTrace();

        }
    }
}
