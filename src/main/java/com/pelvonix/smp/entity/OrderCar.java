/*
 * Vehicle assigned to an order, with plate, type and position. Location keeps the server's
 * coordinates as text and converts them to doubles on each call.
 */
package com.pelvonix.smp.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** 订单车辆 (takecar / vehiclelist 返回的 vehicle) */
public class OrderCar implements Serializable {
    private String vehicleid;
    /**
     * Gson reads the plate from either vehiclelicense or license, so both response shapes fill the
     * same field.
     */
    @SerializedName(value = "vehiclelicense", alternate = "license")
    private String vehiclelicense;  //车牌
    private VehicleType vehicletype;
    private Location location;

    public String getVehicleid() { return vehicleid; }
    public String getVehiclelicense() { return vehiclelicense; }
    public VehicleType getVehicletype() { return vehicletype; }
    public Location getLocation() { return location; }

    /** 车型 */
    public static class VehicleType implements Serializable {
        private String vehicletypename;
        private String imgurl;

        public String getVehicletypename() { return vehicletypename; }
        public String getImgurl() { return imgurl; }
    }

    /** 坐标, 服务器以字符串下发 */
    public static class Location implements Serializable {
        public String latitude;
        public String longitude;

        /**
         * A null value gives 0. Other text goes through Double.parseDouble, so "31.2" gives 31.2,
         * and a blank or non-numeric value throws NumberFormatException.
         */
        public double getLatitude() { return latitude == null ? 0 : Double.parseDouble(latitude); }
        public double getLongitude() { return longitude == null ? 0 : Double.parseDouble(longitude); }
    }
}
