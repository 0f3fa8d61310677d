/*
 * Describes the vehicle type attached to an order entry. It has the same ten string attributes as
 * the station listing's vehicle type, but no idle count and no prices. Setters store arguments
 * unchanged and getters return them. There are no defaults, so every field starts as null.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the JVM computes one from the class structure, so any field
 * change breaks reading instances serialized before it.
 */
public class ResBodyMyorder_orders_vehicletype implements Serializable {
    String rooms;
    String seats;
    String doors;
    String mileage;

    /**
     * rooms is text like the other count-like fields; a value such as "5" must be parsed by the
     * caller before any numeric use.
     */
    public String getRooms() {
        return rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getDoors() {
        return doors;
    }

    public void setDoors(String doors) {
        this.doors = doors;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getGearshiftname() {
        return gearshiftname;
    }

    public void setGearshiftname(String gearshiftname) {
        this.gearshiftname = gearshiftname;
    }

    public String getEnergytypename() {
        return energytypename;
    }

    public void setEnergytypename(String energytypename) {
        this.energytypename = energytypename;
    }

    public String getVehicletypeid() {
        return vehicletypeid;
    }

    public void setVehicletypeid(String vehicletypeid) {
        this.vehicletypeid = vehicletypeid;
    }

    public String getVehicletypepyjx() {
        return vehicletypepyjx;
    }

    public void setVehicletypepyjx(String vehicletypepyjx) {
        this.vehicletypepyjx = vehicletypepyjx;
    }

    public String getVehicletypename() {
        return vehicletypename;
    }

    public void setVehicletypename(String vehicletypename) {
        this.vehicletypename = vehicletypename;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    /**
     * Declared after the methods that use them; for instance fields that position has no effect,
     * so they can be regrouped freely.
     */
    String gearshiftname;
    String energytypename;
    String vehicletypeid;
    String vehicletypepyjx;
    String vehicletypename;
    String imgurl;

    @Override
    public String toString() {
        // With nothing set, this yields ResBodyMyorder_orders_vehicletype{rooms='null',
        // seats='null', ...}, one entry per field.
        return "ResBodyMyorder_orders_vehicletype{" +
                "rooms='" + rooms + '\'' +
                ", seats='" + seats + '\'' +
                ", doors='" + doors + '\'' +
                ", mileage='" + mileage + '\'' +
                ", gearshiftname='" + gearshiftname + '\'' +
                ", energytypename='" + energytypename + '\'' +
                ", vehicletypeid='" + vehicletypeid + '\'' +
                ", vehicletypepyjx='" + vehicletypepyjx + '\'' +
                ", vehicletypename='" + vehicletypename + '\'' +
                ", imgurl='" + imgurl + '\'' +
                '}';
    }
}
