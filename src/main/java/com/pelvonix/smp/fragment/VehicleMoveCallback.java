package com.pelvonix.smp.fragment;

import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.pelvonix.maplibrary.listener.RouteSearchListener;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.entity.MarkerAndVehicle;
import com.pelvonix.smp.entity.SpecialVehicle;

/**
 * Moves a vehicle's marker to its new position once the route between the two fixes is known
 * (or none is found), and keeps the new fix for the next merge.
 */
class VehicleMoveCallback implements RouteSearchListener {
    final SpecialNormalFragment fragment;
    final SpecialVehicle vehicle;
    final Marker marker;
    final View view;

    VehicleMoveCallback(SpecialNormalFragment fragment, SpecialVehicle vehicle, SpecialVehicle lastVehicle, Marker marker, View view) {
        this.fragment = fragment;
        this.vehicle = vehicle;
        this.marker = marker;
        this.view = view;
    }

    @Override
    public void onDrivingRouteResult(DrivingRouteResult result) {
        move();
    }

    @Override
    public void onNoResult() {
        move();
    }

    private void move() {
        if (!fragment.mapReady) return;
        LatLngData to = new LatLngData(vehicle.getLocation().getLatitude(), vehicle.getLocation().getLongtitude(), LatLngData.LatLngType.BAIDU);
        fragment.mapHelper.updateMarker(marker, view, to);
        MarkerAndVehicle markerAndVehicle = fragment.vehicleMarkers.get(vehicle.getId());
        if (markerAndVehicle != null) markerAndVehicle.setVehicle(vehicle);
    }
}
