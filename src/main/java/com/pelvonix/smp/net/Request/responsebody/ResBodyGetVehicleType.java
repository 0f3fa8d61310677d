/*
 * Holds the vehicle-type reply as one list of ResBodyGetVehicleType_vehicletypes. The getter
 * returns the stored list itself rather than a copy.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

/* 查询集团系统所有车型, 包括可预约车型和不可预约车型信息   */
public class ResBodyGetVehicleType extends ResBodyBase implements Serializable {
    /**
     * Null until set, so check it before iterating; in that case toString prints
     * vehicletypes=null.
     */
    List<ResBodyGetVehicleType_vehicletypes> vehicletypes;//车辆集合

    public List<ResBodyGetVehicleType_vehicletypes> getVehicletypes() {
        return vehicletypes;
    }

    public void setVehicletypes(List<ResBodyGetVehicleType_vehicletypes> vehicletypes) {
        this.vehicletypes = vehicletypes;
    }

    @Override
    public String toString() {
        return "ResBodyGetVehicleType{" +
                "vehicletypes=" + vehicletypes +
                '}';
    }
}
