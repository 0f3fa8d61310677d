/*
 * Holds two groups of three strings each: wifissid, wifipwd and wifienable, then bluetoothssid,
 * bluetoothpwd and bluetoothenable. The accessors do no parsing or checking.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyGetvKey_sysconfig implements Serializable {
    String wifissid;
    String wifipwd;
    /**
     * The enable flags are strings, not booleans, so callers must compare against the exact text
     * supplied; the value is null when never set.
     */
    String wifienable;

    public String getWifissid() {
        return wifissid;
    }

    public void setWifissid(String wifissid) {
        this.wifissid = wifissid;
    }

    public String getWifipwd() {
        return wifipwd;
    }

    public void setWifipwd(String wifipwd) {
        this.wifipwd = wifipwd;
    }

    public String getWifienable() {
        return wifienable;
    }

    public void setWifienable(String wifienable) {
        this.wifienable = wifienable;
    }

    public String getBluetoothssid() {
        return bluetoothssid;
    }

    public void setBluetoothssid(String bluetoothssid) {
        this.bluetoothssid = bluetoothssid;
    }

    public String getBluetoothpwd() {
        return bluetoothpwd;
    }

    public void setBluetoothpwd(String bluetoothpwd) {
        this.bluetoothpwd = bluetoothpwd;
    }

    public String getBluetoothenable() {
        return bluetoothenable;
    }

    public void setBluetoothenable(String bluetoothenable) {
        this.bluetoothenable = bluetoothenable;
    }

    String bluetoothssid;
    String bluetoothpwd;
    String bluetoothenable;

    @Override
    public String toString() {
        // The output includes wifipwd and bluetoothpwd verbatim along with every other field, so
        // anywhere this string is written, those values are written too.
        return "ResBodyGetvKey_sysconfig{" +
                "wifissid='" + wifissid + '\'' +
                ", wifipwd='" + wifipwd + '\'' +
                ", wifienable='" + wifienable + '\'' +
                ", bluetoothssid='" + bluetoothssid + '\'' +
                ", bluetoothpwd='" + bluetoothpwd + '\'' +
                ", bluetoothenable='" + bluetoothenable + '\'' +
                '}';
    }
}
