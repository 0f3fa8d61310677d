/*
 * Holds a station's coordinates, id and name, with both a no-argument and a full constructor. The
 * coordinates are public and also have accessors. stationId has a setter but no getter, and both
 * strings are package-private.
 */
package com.pelvonix.smp.sp;

/** 保存在偏好里 (JSON) 的取车/还车站点 */
public class StationSp {
    public double latitude;
    public double longitude;
    String stationId;
    String stationName;

    /**
     * Leaves the coordinates at 0.0 and both strings null until they are set.
     */
    public StationSp() {
    }

    public StationSp(double latitude, double longitude, String stationId, String stationName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.stationId = stationId;
        this.stationName = stationName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
