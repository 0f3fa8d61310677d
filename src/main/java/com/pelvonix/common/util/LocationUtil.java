/*
 * Computes great-circle distance with the haversine formula on a sphere of radius 6378137 m,
 * taking arguments in degrees.
 */
package com.pelvonix.common.util;

public class LocationUtil {
    private static final double EARTH_RADIUS = 6378137.0;

    /** 两点间球面距离（米） */
    public static double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1), radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2, b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // s is the central angle in radians: 2·asin of the square root of the haversine sum.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
