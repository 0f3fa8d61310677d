/*
 * Describes one bookable car: its id, license plate, vehicle type name and the time ranges already
 * booked. It is Serializable, and so is the nested VehicleType, so it can travel in an Intent or
 * Bundle.
 */
package com.pelvonix.smp.model;

import java.io.Serializable;
import java.util.List;

/** 公务车可用车辆 */
public class OfficialCar implements Serializable {
    private String vehicleid;
    private String license;
    private VehicleType vehicleType;
    private List<OfficialCarSchedule> schedule;   //已被预约的时段

    public String getVehicleid() { return vehicleid; }
    public String getLicense() { return license; }
    public VehicleType getVehicleType() { return vehicleType; }
    public List<OfficialCarSchedule> getSchedule() { return schedule; }

    public static class VehicleType implements Serializable {
        private String vehicleTypeName;

        public String getVehicleTypeName() { return vehicleTypeName; }
    }
}
