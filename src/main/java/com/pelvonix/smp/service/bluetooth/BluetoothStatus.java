/*
 * Names four Bluetooth progress stages: started, found, paired, connected.
 */
package com.pelvonix.smp.service.bluetooth;

public enum BluetoothStatus {
	STARTED, FOUND, PAIRED, CONNECTED
}
