package com.pelvonix.smp.service.bluetooth;

/**
 * BluetoothHandler calls these on the thread of the Looper it was created on, one message at a
 * time.
 */
public interface BluetoothEvent {
	
	//向蓝牙设备发送命令或者接收打开蓝牙的广播是错误会收到此消息
	void test(byte[] message);
	
	//搜索蓝牙设备
	void onSearching();
	//开启蓝牙
	void onOpening();
	//连接成功
	void onConnSucces();
	//连接失败
	void onConnFiled();
	//没有找到绑定的蓝牙设备
	void findFaild();
	//找到绑定的设备
	void finded();
	//绑定失败
	void Bounfiled();
	//绑定成功
	void BounSuccess();
	//断开绑定
	void disconnected();
	//接收蓝牙状态的广播
	void receive_broadcast(String string);
	//蓝牙设备通知打开车门
	void openDoor();
	//蓝牙设备通知关闭车门
	void closeDoor();
	//连接状态
	void connecting();
	
	void doordata(boolean open);
	
}
