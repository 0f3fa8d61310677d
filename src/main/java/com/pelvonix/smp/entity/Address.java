/*
 * Serializable place with a text address and coordinates; it has no setters, so only
 * deserialization fills it.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

/** 专车订单的地点 */
public class Address implements Serializable {
    private String addr;        //地址
    private double latitude;
    private double longtitude;

    public String getAddr() { return addr; }
    public double getLatitude() { return latitude; }
    public double getLongtitude() { return longtitude; }
}
