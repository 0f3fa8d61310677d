/*
 * Immutable event wrapping one SpecialVehicle, fixed at construction.
 */
package com.pelvonix.smp.service.eventbus;

import com.pelvonix.smp.entity.SpecialVehicle;

/** 司机车辆位置 (来自长连接) */
public class VehicleLocationEvent {
    private final SpecialVehicle vehicle;

    public VehicleLocationEvent(SpecialVehicle vehicle) {
        this.vehicle = vehicle;
    }

    public SpecialVehicle getVehicle() { return vehicle; }
}
