/*
 * Special-car vehicle with a numeric id, plate, type name and a nested GPS Location holding
 * coordinates, heading and fix time; all values are read-only.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

/** 专车车辆及其 GPS 位置 */
public class SpecialVehicle implements Serializable {
    private int id;
    private String license;     //车牌
    private String type;        //车型
    private Location location;

    public int getId() { return id; }
    public String getLicense() { return license; }
    public String getType() { return type; }
    public Location getLocation() { return location; }

    /** 车辆位置: 坐标, 方向角, 定位时间 */
    public static class Location implements Serializable {
        private double latitude;
        private double longtitude;
        /**
         * Bearing is a float heading, separate from the double coordinates.
         */
        private float bearing;
        /**
         * A long time value, which is 0 when never set.
         */
        private long time;

        public double getLatitude() { return latitude; }
        public double getLongtitude() { return longtitude; }
        public float getBearing() { return bearing; }
        public long getTime() { return time; }
    }
}
