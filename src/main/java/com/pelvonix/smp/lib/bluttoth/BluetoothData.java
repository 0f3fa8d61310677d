/*
 * Immutable pair of the car Bluetooth device name and pin, which BluetoothService hands to
 * BluetoothManager when it starts a connection.
 */
package com.pelvonix.smp.lib.bluttoth;

/** 车载蓝牙的设备名与配对码（来自 getvkey 的 sysconfig） */
public class BluetoothData {
    private final String name;
    private final String pin;

    public BluetoothData(String name, String pin) {
        this.name = name;
        this.pin = pin;
    }

    public String getName() {
        return name;
    }

    public String getPin() {
        return pin;
    }
}
