/*
 * Describes one listed vehicle: its ID and licence plate as text, a nested
 * ResBodyVehicleList_vehicle_vehicletype and a ResBody_Location, both held by reference and
 * possibly null. It has the same fields as ResBodyTakeCar_vehicle but a different nested type
 * class. The two cannot be used in place of each other without copying.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyVehicleList_vehicle implements Serializable {
    String vehicleid;//车辆ID
    String license;//车牌号码
    ResBodyVehicleList_vehicle_vehicletype vehicletype;//车型信息
    ResBody_Location location;//坐标

    public String getVehicleid() {
        return vehicleid;
    }
    public void setVehicleid(String vehicleid) {
        this.vehicleid = vehicleid;
    }
    public String getLicense() {
        return license;
    }
    public void setLicense(String license) {
        this.license = license;
    }
    public ResBodyVehicleList_vehicle_vehicletype getVehicletype() {
        return vehicletype;
    }
    public void setVehicletype(ResBodyVehicleList_vehicle_vehicletype vehicletype) {
        this.vehicletype = vehicletype;
    }
    public ResBody_Location getLocation() {
        return location;
    }
    public void setLocation(ResBody_Location location) {
        this.location = location;
    }

    @Override
    public String toString() {
        // Embeds the nested objects' own toString output, or null when they are unset.
        return "ResBodyVehicleList_vehicle{" +
                "vehicleid='" + vehicleid + '\'' +
                ", license='" + license + '\'' +
                ", vehicletype=" + vehicletype +
                ", location=" + location +
                '}';
    }
}
