// Stand-in for the Baidu location SDK (com.baidu.location): reports the position set by system properties smp.lat / smp.lng.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps, needAddress, ignoreKillProcess = true;
    String coorType = "gcj02";
    int scanSpan;

    public void setOpenGps(boolean b) {
        openGps = b;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public void setScanSpan(int ms) {
        scanSpan = ms;
    }

    public void setIsNeedAddress(boolean b) {
        needAddress = b;
    }

    public void setIgnoreKillProcess(boolean b) {
        ignoreKillProcess = b;
    }
}
