/*
 * Read-only holder of a vehicle terminal's Bluetooth name and pairing code; it is Serializable, so
 * it can be put into an Intent or Bundle.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

/** 车载终端配置 (蓝牙名称和配对码) */
public class Vkeysysconfig implements Serializable {
    private String bluetoothssid;
    private String bluetoothpwd;

    public String getBluetoothssid() { return bluetoothssid; }
    public String getBluetoothpwd() { return bluetoothpwd; }
}
