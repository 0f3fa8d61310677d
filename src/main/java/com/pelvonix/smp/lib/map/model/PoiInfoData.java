/*
 * Immutable place record whose name, address, city and coordinates are set only in the
 * constructor; city is stored but has no getter here.
 */
package com.pelvonix.smp.lib.map.model;

/** 检索到的地点，以 JSON 保存为常用地址 */
public class PoiInfoData {
    private String name;
    private String address;
    private String city;
    private double latitude;
    private double longitude;

    /**
     * The coordinates are taken as given, with no range check.
     */
    public PoiInfoData(String name, String address, String city, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
