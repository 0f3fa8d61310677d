/*
 * Immutable event wrapping one UseVehicleInfo, fixed at construction.
 */
package com.pelvonix.smp.service.eventbus;

import com.pelvonix.smp.entity.UseVehicleInfo;

/** 行程中车辆信息 (来自长连接) */
public class VehicleInfoEvent {
    private final UseVehicleInfo vehicleInfo;

    public VehicleInfoEvent(UseVehicleInfo vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public UseVehicleInfo getVehicleInfo() { return vehicleInfo; }
}
