/*
 * Describes the vehicle bound to an order: vehicleid and license strings, a nested vehicle type
 * object and a ResBody_Location. Accessors store and return references unchanged, and toString
 * delegates to the nested objects' own toString.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyOrderDetail_vehicle implements Serializable{
    String vehicleid;
    String license;
    ResBodyOrderDetail_vehicle_vehicletype vehicletype;
    /**
     * Serializing this object also writes location, so if ResBody_Location is not Serializable and
     * location is non-null, writing throws NotSerializableException.
     */
    ResBody_Location location;
    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public ResBodyOrderDetail_vehicle_vehicletype getVehicletype() {
        return vehicletype;
    }

    public void setVehicletype(ResBodyOrderDetail_vehicle_vehicletype vehicletype) {
        this.vehicletype = vehicletype;
    }

    @Override
    public String toString() {
        return "ResBodyOrderDetail_vehicle{" +
                "vehicleid='" + vehicleid + '\'' +
                ", license='" + license + '\'' +
                ", vehicletype=" + vehicletype +
                ", location=" + location +
                '}';
    }

    public String getVehicleid() {
        return vehicleid;
    }

    public void setVehicleid(String vehicleid) {
        this.vehicleid = vehicleid;
    }

    public ResBody_Location getLocation() {
        return location;
    }

    public void setLocation(ResBody_Location location) {
        this.location = location;
    }
}
