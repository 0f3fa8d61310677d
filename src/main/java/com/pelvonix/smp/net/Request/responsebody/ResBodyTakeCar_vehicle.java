/*
 * Describes one vehicle: its ID and licence plate as text, a nested
 * ResBodyTakeCar_vehicle_vehicletype for model details, and a ResBody_Location for position. Both
 * nested objects are held by reference and may be null. toString embeds their own toString output,
 * or the word null.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/**
 * Java serialization of this object also serializes a non-null vehicletype and location, so their
 * classes must be serializable too.
 */
public class ResBodyTakeCar_vehicle implements Serializable {
    String vehicleid;//车辆ID
    String license;//车牌号码
    ResBodyTakeCar_vehicle_vehicletype vehicletype;//车型信息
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
    public ResBodyTakeCar_vehicle_vehicletype getVehicletype() {
        return vehicletype;
    }
    public void setVehicletype(ResBodyTakeCar_vehicle_vehicletype vehicletype) {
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
        return "ResBodyTakeCar_vehicle{" +
                "vehicleid='" + vehicleid + '\'' +
                ", license='" + license + '\'' +
                ", vehicletype=" + vehicletype +
                ", location=" + location +
                '}';
    }
}
