/*
 * Describes the vehicle tied to a created order: its id and plate as text, plus three nested
 * objects for its type, location and running data. Getters return the nested objects themselves,
 * so changes made through them show up in this object. toString calls each nested object's
 * toString in turn.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/*创建订单 返回data */
public class ResBodyCreateOrder_vehicle implements Serializable {
    String vehicleid;//车辆编号
    String license;//车牌
    ResBodyCreateOrder_vehicle_vehicletype vehicletype;//车型对象
    ResBody_Location location;//地址位置对象
    ResBodyCreateOrder_vehicle_vehicleoperatingdata vehicleoperatingdata;//车辆运行数据对象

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

    public ResBodyCreateOrder_vehicle_vehicletype getVehicletype() {
        return vehicletype;
    }

    public void setVehicletype(ResBodyCreateOrder_vehicle_vehicletype vehicletype) {
        this.vehicletype = vehicletype;
    }

    public ResBody_Location getLocation() {
        return location;
    }

    public void setLocation(ResBody_Location location) {
        this.location = location;
    }

    /**
     * Any of the three nested objects is null until set, so callers need to check before reading
     * fields from them.
     */
    public ResBodyCreateOrder_vehicle_vehicleoperatingdata getVehicleoperatingdata() {
        return vehicleoperatingdata;
    }

    public void setVehicleoperatingdata(ResBodyCreateOrder_vehicle_vehicleoperatingdata vehicleoperatingdata) {
        this.vehicleoperatingdata = vehicleoperatingdata;
    }

    @Override
    public String toString() {
        // Strings are quoted and nested objects are not, so a null nested object prints as a bare
        // null.
        return "ResBodyCreateOrder_vehicle{" +
                "vehicleid='" + vehicleid + '\'' +
                ", license='" + license + '\'' +
                ", vehicletype=" + vehicletype +
                ", location=" + location +
                ", vehicleoperatingdata=" + vehicleoperatingdata +
                '}';
    }
}
