/*
 * Reads bytes from a connected Bluetooth socket on its own thread and posts each chunk to the
 * handler as message 100. Each run stores its thread in a static marker, and interrupt() clears
 * that marker. The loop stops after a read returns and finds the marker changed, so starting a
 * newer reader also retires the older one. A read failure posts code 10, and failing to get the
 * stream sets BluetoothManager's status to "ERROR".
 */
package com.pelvonix.smp.service.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pelvonix.common.util.ByteArrayUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p><b>类描述：</b>蓝牙数据接收线程</p>
 */

public class GetMsgThread extends Thread{
	private BluetoothSocket mBluetoothSocket;
	private Handler mHandler;
	private InputStream ins;
	private String TAG="BluetoothManager";
	/**
	 * Static and volatile, so one marker is shared by all readers and its changes are seen across
	 * threads.
	 */
	private static volatile Thread thisThread;
	
	public GetMsgThread(BluetoothSocket bluetoothSocket, Handler mHandler) {
		this.mBluetoothSocket = bluetoothSocket;
		this.mHandler = mHandler;
	}
	@Override
	public void run() {
		if (mBluetoothSocket== null) {
			return;
		}
		Thread currThread=currentThread();
		thisThread=currThread;
		try {
			ins = mBluetoothSocket.getInputStream();
			
			if (ins != null) {
				int num = 0;
				// A read fills at most 256 bytes. A 10-byte arrival is copied into a 10-byte
				// array, and chunks need not match protocol frames.
				byte[] data = new byte[256];
				byte[] newData;
				try {
					// The marker is checked only after read() returns, so a blocked reader waits
					// until data arrives, the stream ends or the socket closes.
					while ((num = ins.read(data)) != -1&&currThread==thisThread) {
						newData=new byte[num];
						System.arraycopy(data, 0, newData, 0, num);
						Message message = Message.obtain();
						message.what = 100;
						message.obj = newData;
						String str="receive from bluetooth:"+ByteArrayUtil.toHexString(newData);
						Log.d(TAG, str);
						mHandler.sendMessage(message);
					}
				} catch (IOException e) {
					Log.d(TAG, "getMsgThread run error...");
					mHandler.sendEmptyMessage(10);
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			BluetoothManager.setDeviceStatus("ERROR");
			e.printStackTrace();
		}
		
	}
	// 只清除当前读取线程标记，读取循环据此退出
	@Override
	public void interrupt() {
		// Clears the shared marker without calling Thread.interrupt, so a blocked read is not
		// woken by this call.
		thisThread=null;
	}
	
}
