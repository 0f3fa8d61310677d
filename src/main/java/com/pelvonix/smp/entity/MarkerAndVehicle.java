/*
 * Links one Baidu map Marker to the SpecialVehicle it shows, so code holding either one can reach
 * the other.
 */
package com.pelvonix.smp.entity;

import com.baidu.mapapi.map.Marker;

/** 地图上的专车标记和它对应的车辆 */
public class MarkerAndVehicle {
    private Marker marker;
    private SpecialVehicle vehicle;

    public Marker getMarker() { return marker; }
    public void setMarker(Marker marker) { this.marker = marker; }
    public SpecialVehicle getVehicle() { return vehicle; }
    public void setVehicle(SpecialVehicle vehicle) { this.vehicle = vehicle; }
}
