/*
 * Plain serializable data holder for one available vehicle type entry in a vehicle list response.
 * Every value, including counts such as seats and doors, is kept as a String, so any numeric use
 * needs parsing by the caller; the class only stores, returns and prints what it is given.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/**
 * 可用车型列表 body.vehicle.vehicletype
 */

public class ResBodyVehicleList_vehicle_vehicletype implements Serializable {


    /**
     * rooms : string
     * seats : string
     * doors : string
     * mileage : string
     * gearshiftname : string
     * energytypename : string
     * vehicletypeid : string
     * vehicletypepyjx : string
     * vehicletypename : string
     * imgurl : string
     */

    String rooms;
    /**
     * Fields have no access modifier, so code in the same package can read or write them directly
     * without going through the setters.
     */
    String seats;
    String doors;
    String mileage;
    String gearshiftname;
    String energytypename;


    /**
     * Held as a String like the rest; no check is made on format or emptiness, and it stays null
     * until set.
     */
    String vehicletypeid;
    String vehicletypepyjx;
    String vehicletypename;
    /**
     * Stored exactly as given; this class neither builds nor checks the value.
     */
    String imgurl;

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

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, so an unset field prints as rooms='null',
        // because string concatenation turns null into the text null.
        return "ResBodyVehicleList_vehicle_vehicletype{" +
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
