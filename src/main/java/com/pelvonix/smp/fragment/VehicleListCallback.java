/*
 * Keeps the fragment's map markers in step with the nearby vehicle list. The first non-empty
 * result adds a marker for each vehicle; later results are merged with the previous list. Vehicles
 * in both lists have their markers moved, vehicles only in the old list lose their markers, and
 * vehicles only in the new list gain markers. The shared state is the fragment's vehicles list and
 * its vehicleMarkers map keyed by vehicle id, and vehicles is replaced by the new list at the end.
 */
package com.pelvonix.smp.fragment;

import android.util.Log;

import com.pelvonix.smp.listener.NearbyVehicleListener;
import com.pelvonix.smp.entity.MarkerAndVehicle;
import com.pelvonix.smp.entity.SpecialVehicle;
import com.pelvonix.smp.net.NetError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合并新获取的车辆列表，更新地图上的车辆标记
 */
class VehicleListCallback implements NearbyVehicleListener {
    final SpecialNormalFragment fragment;

    VehicleListCallback(SpecialNormalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVehiclesLoaded(List<SpecialVehicle> list, NetError netError) {
        // Nothing happens before the map is ready or when the list is null or empty, so an empty
        // result leaves all existing markers in place.
        if (fragment.mapReady && list != null && list.size() >= 1) {
            // An empty previous list leaves nothing to reconcile, so each received vehicle gets a
            // marker stored under its id.
            if (fragment.vehicles.size() < 1) {
                for (SpecialVehicle vehicle : list) {
                    MarkerAndVehicle markerAndVehicle = new MarkerAndVehicle();
                    markerAndVehicle.setMarker(fragment.addVehicleMarker(vehicle));
                    markerAndVehicle.setVehicle(vehicle);
                    fragment.vehicleMarkers.put(vehicle.getId(), markerAndVehicle);
                }
                fragment.vehicles.addAll(list);
            } else {
                // Old vehicles come first and a repeated id takes the later object, so for an id in
                // both lists the map keeps the new one. Example: old {1,2} and new {2,3} leave 2
                // flagged, 1 and 3 unflagged.
                List<SpecialVehicle> vehicles1 = new ArrayList<>();
                vehicles1.addAll(fragment.vehicles);
                vehicles1.addAll(list);
                // 新旧列表中都出现的车辆 flag 为 true
                Map<Integer, SpecialNormalFragment.FlaggedVehicle> vehicleMap = new HashMap<>();
                for (int i = 0; i < vehicles1.size(); i++) {
                    SpecialVehicle vehicle = vehicles1.get(i);
                    // An id seen a second time sets the flag, whether it comes from the other list
                    // or is repeated within one list.
                    if (!vehicleMap.containsKey(vehicle.getId())) {
                        vehicleMap.put(vehicle.getId(), new SpecialNormalFragment.FlaggedVehicle(false, vehicle));
                    } else {
                        SpecialNormalFragment.FlaggedVehicle vehicle1 = vehicleMap.get(vehicle.getId());
                        vehicle1.flag = true;
                        vehicle1.vehicle = vehicle;
                        vehicleMap.put(vehicle.getId(), vehicle1);
                    }
                }
                List<SpecialVehicle> vehicleList = new ArrayList<>();
                Map<Integer, Boolean> reviewMap = new HashMap<>();
                // A flagged id appears in vehicles1 at least twice, so reviewMap keeps it from
                // being added twice; the object added is the later one held in the map.
                for (SpecialVehicle vehicle : vehicles1) {
                    if (vehicleMap.containsKey(vehicle.getId()) && !reviewMap.containsKey(vehicle.getId())) {
                        SpecialNormalFragment.FlaggedVehicle vehicle1 = vehicleMap.get(vehicle.getId());
                        if (vehicle1.flag) {
                            vehicleList.add(vehicle1.vehicle);
                            reviewMap.put(vehicle.getId(), true);
                        }
                    }
                }
                // Moves each marker from the vehicle stored with it to the newly received vehicle;
                // ids without a marker entry are skipped.
                for (SpecialVehicle vehicle : vehicleList) {
                    if (fragment.vehicleMarkers.containsKey(vehicle.getId())) {
                        Log.i(fragment.TAG, "改变的id:" + vehicle.getId());
                        MarkerAndVehicle markerAndVehicle = fragment.vehicleMarkers.get(vehicle.getId());
                        fragment.moveVehicleMarker(markerAndVehicle.getVehicle(), vehicle, markerAndVehicle.getMarker());
                    }
                }
                // Old vehicles with unflagged ids are absent from the new list, so their markers
                // are removed from the map and from vehicleMarkers.
                for (SpecialVehicle vehicle : fragment.vehicles) {
                    if (vehicleMap.containsKey(vehicle.getId())) {
                        SpecialNormalFragment.FlaggedVehicle vehicle1 = vehicleMap.get(vehicle.getId());
                        if (!vehicle1.flag) {
                            MarkerAndVehicle markerAndVehicle = fragment.vehicleMarkers.get(vehicle1.vehicle.getId());
                            markerAndVehicle.getMarker().remove();
                            fragment.vehicleMarkers.remove(vehicle1.vehicle.getId());
                            Log.i(fragment.TAG, "remove :" + fragment.vehicleMarkers.size());
                        }
                    }
                }

                // New vehicles with unflagged ids had no match in the old list, so each gets a
                // fresh marker.
                for (SpecialVehicle vehicle : list) {
                    if (vehicleMap.containsKey(vehicle.getId())) {
                        SpecialNormalFragment.FlaggedVehicle vehicle1 = vehicleMap.get(vehicle.getId());
                        if (!vehicle1.flag) {
                            MarkerAndVehicle markerAndVehicle = new MarkerAndVehicle();
                            markerAndVehicle.setMarker(fragment.addVehicleMarker(vehicle1.vehicle));
                            markerAndVehicle.setVehicle(vehicle1.vehicle);
                            fragment.vehicleMarkers.put(vehicle1.vehicle.getId(), markerAndVehicle);
                        }
                    }
                }
                // The new list becomes the baseline for the next merge, so the next call compares
                // against exactly these ids; for old {1,2} and new {2,3}, marker 2 moves, 1 is
                // removed, 3 is added and vehicles becomes [2,3].
                fragment.vehicles.clear();
                fragment.vehicles.addAll(list);
            }
        }
    }
}
