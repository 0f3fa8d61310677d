/*
 * Finds a Bluetooth device by name, pairs with it, opens an RFCOMM socket to it and starts a
 * GetMsgThread that reads from it, reporting progress to a BluetoothHandler as numeric message
 * codes. The constructor registers the broadcast receiver, and start() either asks the adapter to
 * turn on or calls find(). find() connects at once to a bonded device with the target name;
 * otherwise it starts discovery, and onReceiveBroadcast then bonds a matching found device and
 * connects once bonding completes. The device, the socket and the two status strings are static,
 * so the static send() and GetMsgThread share them with every instance. destory() unregisters the
 * receiver and closes the socket.
 */
package com.pelvonix.smp.service.bluetooth;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.pelvonix.common.protocol.Wrapper;
import com.pelvonix.common.protocol.impl.WrapperBSC;
import com.pelvonix.common.util.ByteArrayUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

public class BluetoothManager {
	private final static String TAG = "BluetoothManager";
	private String mSeverName = "";
	private BluetoothHandler mHandler;
	private static Thread thisThread = null;
	private Activity mContext;
	// 状态变量
	private static String mDeviceStatus = "INIT";
	/**
	 * Like mDeviceStatus, holds "INIT", "ERROR" or a broadcast action string; doDeviceEvent and
	 * doAdapterEvent switch on these values, so they must never be null.
	 */
	private static String mAdapterStatus = "INIT";
	// 蓝牙变量
	private static BluetoothDevice mBluetoothDevice;
	private static BluetoothAdapter mAdapter = BluetoothAdapter
			.getDefaultAdapter();
	/**
	 * Static so that the static send() can write to the socket that createConn opened.
	 */
	private static BluetoothSocket mBluetoothSocket;
	private static final String UUID_FORMAT = "00001101-0000-1000-8000-00805F9B34FB";
	private GetMsgThread mMsgThread;
	private FindBluetoothReceiver mBluetoothReceiver;
	private String mPin = "";

	private int curentBluetoothState;
	private int beforBluetoothState;

	/**
	 * Registers the receiver at once against the given activity, so destory() must later be called
	 * with the same instance to unregister it.
	 */
	public BluetoothManager(Activity context, String severName, String pin,
			BluetoothEvent bluetoothEvent) {
		this.mContext = context;
		this.mSeverName = severName;
		this.mPin = pin;
		this.mHandler = new BluetoothHandler();
		mHandler.setBluetoothEvent(bluetoothEvent);
		registerReceiver();
	}

	/**
	 * 启动蓝牙
	 */
	public void start() {
		curentBluetoothState = mAdapter.getState();
		// When the adapter is off, enable() only starts turning it on; STATE_ON arrives later as
		// ACTION_STATE_CHANGED, and onReceiveBroadcast then calls find().
		if (!mAdapter.isEnabled()) {
			mHandler.sendEmptyMessage(0);
			mAdapter.enable();
		} else {
			find();
		}
	}

	public static void setDeviceStatus(String value) {
		// A switch on a null String throws NullPointerException, so null is stored as "INIT".
		mDeviceStatus = value == null ? "INIT" : value;
	}

	public static void setAdapterStatus(String value) {
		mAdapterStatus = value == null ? "INIT" : value;
	}

	public static void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
		mBluetoothDevice = bluetoothDevice;
	}

	/**
	 * 发送数据
	 */
	public static boolean send(byte[] msg) {
		// Frames the payload with WrapperBSC, then writes and flushes it. Returns false when no
		// socket exists or the write fails.
		if (mBluetoothSocket != null) {
			try {
				Wrapper<byte[]> wrapper=new WrapperBSC();
				byte[] bscMsg=wrapper.wrap(msg);
				String str="send to bluetooth:"+ByteArrayUtil.toHexString(bscMsg);
				Log.d(TAG, str);
				OutputStream mOutputStream = mBluetoothSocket
						.getOutputStream();
				mOutputStream.write(bscMsg);
				mOutputStream.flush();
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				// The "ERROR" case of doDeviceEvent later closes and clears the socket.
				mDeviceStatus = "ERROR";
			}
		}
		return false;
	}

	// 注册广播接受者
	private void registerReceiver() {
		if (mBluetoothReceiver == null) {
			mBluetoothReceiver = new FindBluetoothReceiver(this);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(android.bluetooth.BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		filter.addAction(android.bluetooth.BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		filter.addAction(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(android.bluetooth.BluetoothDevice.ACTION_FOUND);
		filter.addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_CONNECTED);
		filter.addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED);
		filter.addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
		filter.addAction(android.bluetooth.BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		mContext.registerReceiver(mBluetoothReceiver, filter);
	}

	private void unRegisterReceiver() {
		if (mBluetoothReceiver != null) {
			mContext.unregisterReceiver(mBluetoothReceiver);
		}
	}

	// 当接受到广播是，在外部调用此方法
	public void onReceiveBroadcast(Context context, Intent intent) {

		Log.i(TAG, "Action" + intent.getAction() + mAdapter.getState());
		switch (intent.getAction()) {
		case android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED:// 蓝牙适配器状态改变
			// Reads the adapter's current state rather than the intent's extra, so it reflects the
			// state at handling time.
			int state = mAdapter.getState();
			if (state == BluetoothAdapter.STATE_ON) {
				find();
			}
			if (state == BluetoothAdapter.STATE_OFF) {
				mHandler.sendEmptyMessage(6);
			}
			break;
		case android.bluetooth.BluetoothDevice.ACTION_FOUND:// 发现设备
		{
			// Found devices are ignored when there is no target name.
			if (mSeverName == null || "".equals(mSeverName)) {
				return;
			}
			BluetoothDevice device = (BluetoothDevice) intent
					.getParcelableExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE);
			if (device == null) {
				return;
			}
			// Only an unbonded device whose name equals the target exactly, without the trim used
			// in find(), is bonded here. Bonded devices are taken up by find().
			if (device.getBondState() != BluetoothDevice.BOND_BONDED
					&& mSeverName.equals(device.getName())) {
				// Discovery is cancelled before bonding. The stored device then makes the
				// DISCOVERY_FINISHED case skip code 7.
				mAdapter.cancelDiscovery();
				setBluetoothDevice(device);
				try {
					mHandler.sendEmptyMessage(1);
					// createBond is reached by reflection. Its result arrives later as
					// ACTION_BOND_STATE_CHANGED, and any reflection failure posts code 9.
					Method createBondMethod = BluetoothDevice.class
							.getMethod("createBond");
					Log.d(TAG, "开始绑定");
					Boolean returnValue = (Boolean) createBondMethod
							.invoke(mBluetoothDevice);
				} catch (Exception e) {
					mHandler.sendEmptyMessage(9);
					e.printStackTrace();
				}
			}
		}

			break;
		case android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED:// 断开配对
			mHandler.sendEmptyMessage(6);

			break;
		case android.bluetooth.BluetoothAdapter.ACTION_DISCOVERY_FINISHED:// 停止查找
			// String.valueOf keeps a null target name from throwing. Code 7 is posted when
			// discovery ends without a stored device that has the target name.
			if (mBluetoothDevice == null || !String.valueOf(mSeverName).equals(mBluetoothDevice.getName())) {
				mHandler.sendEmptyMessage(7);
			}
			break;
		case android.bluetooth.BluetoothDevice.ACTION_BOND_STATE_CHANGED:// 绑定状态
			if (mBluetoothDevice == null) {
				break;
			}
			// Checks the stored device's bond state, not the device carried by the intent.
			if (mBluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
				Log.d(TAG, "onReceiveBroadcast() returned: " + "绑定成功");
				// createConn blocks in connect(), so it runs on its own thread rather than the
				// thread handling the broadcast.
				new Thread(new Runnable() {

					@Override
					public void run() {
						createConn();
					}
				}).start();
			} 
			if (mBluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
				mHandler.sendEmptyMessage(9);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Dispatches on mDeviceStatus. Its shown caller, createConn, is synchronized on the same
	 * object, so the lock is simply re-entered.
	 */
	private synchronized void doDeviceEvent() {
		Log.d(TAG, "mDeviceStatus:" + mDeviceStatus + ",mAdapterStatus:"
				+ mAdapterStatus);
		switch (mDeviceStatus) {
		case "INIT":
			doAdapterEvent();
			break;
		case BluetoothDevice.ACTION_ACL_CONNECTED:
			if (mBluetoothDevice != null
					&& mBluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
				// Clears the old reader's marker before a new reader is started on the socket.
				if (mMsgThread != null && !mMsgThread.isInterrupted()) {
					mMsgThread.interrupt();
					mMsgThread = null;
				}
				// Normally reuses the socket that createConn just connected.
				if (mBluetoothSocket == null) {
					mBluetoothSocket = initSocket();
				}
				if (mBluetoothSocket == null) {
					mHandler.sendEmptyMessage(6);
					Log.i(TAG, "BluetoothSocket is null");
				} else {

					mMsgThread = new GetMsgThread(mBluetoothSocket, mHandler);
					mMsgThread.start();
					mHandler.sendEmptyMessage(2);
				}

			}
			break;
		case BluetoothDevice.ACTION_ACL_DISCONNECTED:
			mHandler.sendEmptyMessage(10);
			// Marks the device as failed and clears it, then find() runs and searching starts
			// again.
			mDeviceStatus = "ERROR";
			mBluetoothDevice = null;

			if (mBluetoothDevice == null
					|| mBluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
				find();
			}
			break;
		case "ERROR":
			// Closes and clears the socket and device, then resets to "INIT" so the next dispatch
			// goes through doAdapterEvent.
			if (mBluetoothSocket != null) {

				try {
					mBluetoothSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mBluetoothSocket = null;
				mBluetoothDevice = null;
			}
			mDeviceStatus = "INIT";
			break;
		case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
			if (mBluetoothDevice == null) {

				mHandler.sendEmptyMessage(7);
				return;
			}
			Log.d(TAG, "Bondstate:" + mBluetoothDevice.getBondState());
			// Bond state decides the step: none starts bonding (code 9 on a false result or a
			// failure), bonding posts 8, and bonded connects on a new thread when no reader is
			// running.
			switch (mBluetoothDevice.getBondState()) {
			case BluetoothDevice.BOND_NONE:
				try {
					Method createBondMethod = BluetoothDevice.class
							.getMethod("createBond");
					Log.d(TAG, "开始配对");
					Boolean returnValue = (Boolean) createBondMethod
							.invoke(mBluetoothDevice);
					Log.d(TAG, "配对结果：" + returnValue);
					if (!returnValue) {
						mHandler.sendEmptyMessage(9);
					}
				} catch (Exception e) {
					mHandler.sendEmptyMessage(9);
					e.printStackTrace();
				}
				break;
			case BluetoothDevice.BOND_BONDING:
				Log.i(TAG, "绑定蓝牙");
				mHandler.sendEmptyMessage(8);
				break;
			case BluetoothDevice.BOND_BONDED:
				// GetMsgThread.interrupt() does not set the thread's interrupt flag, so this only
				// drops a reader whose flag was set some other way.
				if (mMsgThread != null && mMsgThread.isInterrupted()) {
					mMsgThread = null;
				}
				if (mMsgThread == null) {
					mHandler.sendEmptyMessage(12);
					new Thread(new Runnable() {

						@Override
						public void run() {
							createConn();
						}
					}).start();
				}
				break;
			}
			break;
		case "android.bluetooth.device.action.FOUND":
			mHandler.sendEmptyMessage(5);
			if (mBluetoothDevice == null) {
				mHandler.sendEmptyMessage(7);
				return;
			}

		}
	}

	/**
	 * Only reached from the "INIT" case of doDeviceEvent. After DISCOVERY_FINISHED it sleeps 1000
	 * ms on the calling thread before searching again.
	 */
	private void doAdapterEvent() {
		switch (mAdapterStatus) {
		case BluetoothAdapter.ACTION_STATE_CHANGED:
		case BluetoothAdapter.ACTION_SCAN_MODE_CHANGED:
			if (mAdapter.isEnabled()) {
				find();// 再找一次
			}
			break;
		case "INIT":
			find();
			break;
		case "android.bluetooth.adapter.action.DISCOVERY_STARTED":
			mHandler.sendEmptyMessage(5);
			break;
		case "android.bluetooth.adapter.action.DISCOVERY_FINISHED":
			trySleep(1000);
			find();
			break;
		}
	}

	/**
	 * An interrupt during the sleep is logged and swallowed, and the caller carries on.
	 */
	private void trySleep(long ts) {
		try {
			Thread.sleep(ts);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 发现设备
	 * 
	 */
	public void find() {
		// While discovery runs, results still arrive as ACTION_FOUND, so a second search is not
		// started.
		if (mAdapter.isDiscovering()) {
			return;
		}
		mHandler.sendEmptyMessage(5);
		Log.i(TAG, "查找");
		// Checks bonded devices first. A trimmed name match stores the device, sets the statuses
		// to the bonded path and connects on a new thread without discovery.
		Set<BluetoothDevice> set = mAdapter.getBondedDevices();
		if (set.size() > 0) {
			// Without a target name, neither bonded devices nor discovery are tried.
			if (mSeverName == null || "".equals(mSeverName)) {
				return;
			}
			for (BluetoothDevice bluetoothDevice : set) {
				if (bluetoothDevice.getName() != null
						&& bluetoothDevice.getName().trim().equals(mSeverName)) {
					Log.i(TAG, "有配对");
					mDeviceStatus = BluetoothDevice.ACTION_BOND_STATE_CHANGED;
					mAdapterStatus = BluetoothAdapter.ACTION_DISCOVERY_FINISHED;
					setBluetoothDevice(bluetoothDevice);
					new Thread(new Runnable() {

						@Override
						public void run() {
							createConn();
						}
					}).start();
					return;
				}
			}
		}
		// 已配对设备中没有目标设备时开始搜索
		Log.i(TAG, "搜索蓝牙设备");

		// startDiscovery returns at once, and progress arrives through the registered broadcasts.
		mAdapter.startDiscovery();
	}

	/**
	 * Synchronized, so connection attempts from find(), broadcasts and doDeviceEvent run one at a
	 * time. Returns true if the socket is already connected or connect() succeeds. Returns false
	 * with no stored device or when no socket can be made. On IOException it also sets "ERROR" and
	 * posts code 6.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public synchronized boolean createConn() {
		boolean flag = false;
		Log.d(TAG, "createConn() returned: " + System.currentTimeMillis() + "开始连接");
		if (mBluetoothDevice != null) {

			try {
				if (mBluetoothSocket != null) {
					// A socket that is left unconnected after a failed attempt is closed and
					// replaced, so each attempt starts from a fresh socket.
					if (!mBluetoothSocket.isConnected()) {
						mBluetoothSocket.close();
						mBluetoothSocket = null;
					} else {
						return true;
					}
				}
				if (mBluetoothSocket == null) {
					mBluetoothSocket = initSocket();
				}
				if (mBluetoothSocket != null) {
					mBluetoothSocket.connect();
					Log.d(TAG, "createConn() returned: "
							+ System.currentTimeMillis() + "连接成功");
					// 连接建立：按 ACL_CONNECTED 启动接收线程并通知连接成功
					mDeviceStatus = BluetoothDevice.ACTION_ACL_CONNECTED;
					// Under the "ACL_CONNECTED" status, doDeviceEvent starts the reader thread and
					// posts code 2.
					doDeviceEvent();
					flag = true;
				}
			} catch (IOException e) {
				Log.d(TAG, "createConn() returned: "
						+ System.currentTimeMillis() + "连接失败");
				mDeviceStatus = "ERROR";
				mHandler.sendEmptyMessage(6);

				e.printStackTrace();
			}
		}
		return flag;
	}

	/**
	 * Calls createRfcommSocket(int) on channel 1 by reflection. Any reflection failure is logged
	 * and gives null, which callers treat as a failed connection.
	 */
	private BluetoothSocket initSocket() {
		BluetoothSocket socket = null;
		Method m;
		try {
			m = mBluetoothDevice.getClass().getMethod(
					"createRfcommSocket",
					new Class[] { int.class });
			socket = (BluetoothSocket) m.invoke(mBluetoothDevice,
					Integer.valueOf(1));
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return socket;
	}

	/**
	 * Unregisters the receiver, stops the reader's loop and closes the socket. The static device
	 * and status strings keep their values.
	 */
	public void destory() {
		unRegisterReceiver();
		thisThread = null;
		if (mMsgThread != null) {
			mMsgThread.interrupt();
		}
		try {
			if (mBluetoothSocket != null) {
				mBluetoothSocket.close();
				mBluetoothSocket = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
