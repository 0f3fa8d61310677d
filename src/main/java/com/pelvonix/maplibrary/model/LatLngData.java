/*
 * Serializable coordinate value that records which datum its latitude and longitude use, so
 * CoordinateConverter can decide whether conversion is needed. A bearing and a millisecond time
 * travel with it.
 */
package com.pelvonix.maplibrary.model;

import java.io.Serializable;

/** 带坐标系的经纬度，可附带方向与时间 */
public class LatLngData implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 坐标系：BAIDU 为 bd09ll，GPS 为 wgs84 */
    public enum LatLngType {
        BAIDU, GPS
    }

    private double latitude;
    private double longitude;
    /**
     * Defaults to BAIDU, so the no-argument constructor yields a value that CoordinateConverter
     * passes through unconverted.
     */
    private LatLngType type = LatLngType.BAIDU;
    private float bearing;
    /** 时间戳（毫秒） */
    private long time;

    public LatLngData() {
    }

    public LatLngData(double latitude, double longitude, LatLngType type) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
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

    public LatLngType getType() {
        return type;
    }

    public void setType(LatLngType type) {
        this.type = type;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public long getTime() {
        return time;
    }

    /**
     * Takes a double but stores a long; the cast drops any fraction, so 1500.9 becomes 1500.
     */
    public void setTime(double time) {
        this.time = (long) time;
    }

    @Override
    public String toString() {
        // Prints, for example, GPS(31.2,121.5).
        return type + "(" + latitude + "," + longitude + ")";
    }
}
