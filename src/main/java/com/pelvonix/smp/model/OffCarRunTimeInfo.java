/*
 * Read-only holder for a car's real-time data: a nested Location with latitude and longitude plus
 * an OffCarRunTimeDetail. There are no setters or constructors, so the fields are filled only by
 * reflection, for example by a JSON parser.
 */
package com.pelvonix.smp.model;

/** 公务车实时信息: 位置和运行数据 */
public class OffCarRunTimeInfo {
    private Location location;
    private OffCarRunTimeDetail vechicleData;

    public Location getLocation() { return location; }
    public OffCarRunTimeDetail getVechicleData() { return vechicleData; }

    public static class Location {
        private double latitude;
        private double longitude;

        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
    }
}
