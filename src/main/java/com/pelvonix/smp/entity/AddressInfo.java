/*
 * Pick-up or drop-off place whose three values are fixed at construction; it has no setters.
 */
package com.pelvonix.smp.entity;

/** 专车上下车地点 */
public class AddressInfo {
    private String address;
    private double latitude;
    private double longtitude;

    /**
     * Coordinates are passed latitude first, then longitude.
     */
    public AddressInfo(String address, double latitude, double longtitude) {
        this.address = address;
        this.latitude = latitude;
        this.longtitude = longtitude;
    }

    public String getAddress() { return address; }
    public double getLatitude() { return latitude; }
    public double getLongtitude() { return longtitude; }
}
