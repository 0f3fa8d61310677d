/*
 * Turns Messages posted to this Handler into calls on one registered BluetoothEvent. Status codes
 * map directly to listener methods. GATDATA messages carry raw bytes, which WrapperBSC splits into
 * frames; each frame is dispatched on the message type in its Head. Control responses become
 * `openDoor`/`closeDoor` calls, while status and GPS responses are stored as strings in the shared
 * LRU cache. `setBluetoothEvent` must be called before the first handled message, because the
 * listener is used without a null check.
 */
package com.pelvonix.smp.service.bluetooth;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.pelvonix.common.protocol.Parser;
import com.pelvonix.common.protocol.WrapperCallback;
import com.pelvonix.common.protocol.impl.StreamParser;
import com.pelvonix.common.protocol.impl.WrapperBSC;
import com.pelvonix.common.util.ByteArrayUtil;
import com.pelvonix.iov.common.entity.Head;
import com.pelvonix.iov.common.entity.smp.enums.EnumSmpMessageType;
import com.pelvonix.smp.cache.CacheManager;
import com.pelvonix.smp.entity.BluetoothVstatusRespond;
import com.pelvonix.smp.entity.Bluetooth_Response;

public class BluetoothHandler extends Handler{
	public static final int BT_OPENING = 0;
	public static final int BOND_SUCESS = 1;
	public static final int CONN_SUCESS = 2;
	public static final int UN_CONN= 4;
	public static final int SEARCHING=5;
	public static final int CONN_FAILD=6;
	public static final int FIND_FAILD=7;
	public static final int FINDED=8;
	public static final int BOUND_FALD=9;
	public static final int BOUND_DISCONNECTED=10;
	public static final int RECEIVE_BROADCAST=11;
	/**
	 * 连接中
	 */
	public static final int CONNECTING=12;
	/**
	 * For this code `msg.obj` must be a byte array; `receive` casts it directly.
	 */
	public static final int GATDATA=100;
	/**
	 * Null until `setBluetoothEvent` runs; any handled message before then throws.
	 */
	private BluetoothEvent mBluetoothEvent;
	
	public void setBluetoothEvent(BluetoothEvent mBluetoothEvent) {
		this.mBluetoothEvent = mBluetoothEvent;
	}
	@Override
	public void handleMessage(Message msg) {
		// A `what` value with no case here, such as UN_CONN, is dropped silently.
		switch (msg.what) {
		case BT_OPENING:
			mBluetoothEvent.onOpening();
			break;
		case BOND_SUCESS:
			mBluetoothEvent.BounSuccess();
			break;
		case CONN_SUCESS:
			mBluetoothEvent.onConnSucces();
			break;
		case SEARCHING:
			mBluetoothEvent.onSearching();
			break;
		case CONN_FAILD:
			mBluetoothEvent.onConnFiled();
			break;
		case FIND_FAILD:
			mBluetoothEvent.findFaild();
			break;
		case FINDED:
			mBluetoothEvent.finded();
			break;
		case BOUND_FALD:
			mBluetoothEvent.Bounfiled();
			break;
		case BOUND_DISCONNECTED:
			mBluetoothEvent.disconnected();
			break;
		case RECEIVE_BROADCAST:
			// A missing bundle or missing "status" key drops the message without notifying the
			// listener.
			Bundle b=msg.getData();
			if (b!=null) {
				String status=b.getString("status");
				if (status!=null) {
					mBluetoothEvent.receive_broadcast(status);
				}
			}
			break;
		case GATDATA:
			receive(msg);
			break;
		case CONNECTING:
			mBluetoothEvent.connecting();
			break;
		}
	}
	private void receive(Message msg){
		final byte[] bytes = (byte[]) msg.obj;
		// Calling `toString` on an array logs its type and identity hash, not the bytes
		// themselves.
		Log.i("byte",bytes.toString());
		WrapperBSC bsc = new WrapperBSC();
		bsc.split(bytes, new WrapperCallback<byte[]>() {
			@Override
			public void exec(byte[] object) {
				Head head = new Head(object);
				Log.i("head",""+head.toString());
				// The cast assumes every frame's message type maps to an EnumSmpMessageType.
				EnumSmpMessageType enumSmpMessageType = (EnumSmpMessageType) head.msgType.toEnum();
				switch (enumSmpMessageType) {
				case VCONTROL_RSP:
					Parser<Bluetooth_Response, byte[]> parser = new StreamParser<>();
					Bluetooth_Response data = new Bluetooth_Response();
					parser.decode(data, object);
					// With result 0, the command echoed in the response decides the event. Any
					// other result falls back to the vehicle's reported state. For example, a
					// nonzero result with state `lock` still yields `closeDoor`.
					if (data.getResult()==0) {
						switch (data.getControlCmd()) {
						case unlockDoor:
							Log.i("carcontroler","opendoor");
							mBluetoothEvent.openDoor();
							break;
						case lockDoor:
							Log.i("carcontroler","close");
							mBluetoothEvent.closeDoor();
							break;

						default:
							break;
						}
					}else {
						// Only `lock` reports a closed door. `open`, `unlock` and `unknown` all
						// report `openDoor`, so an unknown state is treated as open.
						switch (data.getCurrentStatus()) {
						case lock:
							Log.i("carcontroler","close");
							mBluetoothEvent.closeDoor();
							break;
						case open:
						case unlock:
						case unknown:
							Log.i("carcontroler","opendoor");
							mBluetoothEvent.openDoor();
							break;
						default:
							break;
						}
					}
					break;
				// 还车前请求的车况与定位，存入缓存供还车时上送（VehicleBusiness.requestBackCar）
				case VSTATUS_RSP:
					BluetoothVstatusRespond status = new BluetoothVstatusRespond();
					new StreamParser<BluetoothVstatusRespond>().decode(status, object);
					LruCache<String, String> cache = CacheManager.getInstance().getLruCache();
					// Each response overwrites the previous values under these fixed keys. Every
					// value is stored as a string, so readers must parse it back.
					cache.put("STATETIME", String.valueOf(status.getTime()));
					cache.put("DOOR", String.valueOf(status.getDoorStatus()));
					cache.put("ACC", String.valueOf(status.getAcc()));
					cache.put("SS", String.valueOf(status.getHandBrakeStatus()));
					break;
				case VGPS_RSP:
					// 11 定位时间(秒)，15 纬度、19 经度(百万分之一度)
					cache = CacheManager.getInstance().getLruCache();
					cache.put("GPSTIME", String.valueOf(ByteArrayUtil.toInt(object, 11, 4)));
					// Dividing by 1e6 turns the raw integer into degrees, for example 31230000
					// becomes "31.23".
					cache.put("LAT", String.valueOf(ByteArrayUtil.toInt(object, 15, 4) / 1e6));
					cache.put("LON", String.valueOf(ByteArrayUtil.toInt(object, 19, 4) / 1e6));
					break;
				default:
					break;
				}
			}
		});
		
	}
}
