/*
 * Copies latitude, longitude and city out of a Baidu BDLocation in the constructor, so readers
 * need not hold the SDK object. The fields never change after that.
 */
package com.pelvonix.smp.lib.map.model;

import com.baidu.location.BDLocation;

/** 一次定位结果（百度坐标） */
public class LocationData {
    private double mLatitude;
    private double mLongitude;
    private String mCity;

    public LocationData(BDLocation location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        mCity = location.getCity();
    }

    public double getmLatitude() {
        return mLatitude;
    }

    public double getmLongitude() {
        return mLongitude;
    }

    public String getmCity() {
        return mCity;
    }
}
