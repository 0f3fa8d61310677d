/*
 * Plain bean of terminal readings sent when a car is returned. Every value, coordinates and times
 * included, is kept as a String exactly as set, with no parsing or validation.
 */
package com.pelvonix.smp.mode;

/** 还车时上送的车载终端状态 */
public class IcuInfo {
    /**
     * Vehicle key string, stored as given.
     */
    private String vkey;
    private String dw;          //档位
    private String latitude;
    /**
     * The field and its accessors use the spelling longtitude, so renaming the field changes the
     * bean property name.
     */
    private String longtitude;
    private String parkbrake;   //手刹
    private String firekey;     //钥匙位置
    private String door;        //车门
    /**
     * gpstime and statustime are opaque strings; no format is enforced here.
     */
    private String gpstime;
    private String statustime;

    public String getVkey() { return vkey; }
    public void setVkey(String vkey) { this.vkey = vkey; }
    public String getDw() { return dw; }
    public void setDw(String dw) { this.dw = dw; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongtitude() { return longtitude; }
    public void setLongtitude(String longtitude) { this.longtitude = longtitude; }
    public String getParkbrake() { return parkbrake; }
    public void setParkbrake(String parkbrake) { this.parkbrake = parkbrake; }
    public String getFirekey() { return firekey; }
    public void setFirekey(String firekey) { this.firekey = firekey; }
    public String getDoor() { return door; }
    public void setDoor(String door) { this.door = door; }
    public String getGpstime() { return gpstime; }
    public void setGpstime(String gpstime) { this.gpstime = gpstime; }
    public String getStatustime() { return statustime; }
    public void setStatustime(String statustime) { this.statustime = statustime; }
}
