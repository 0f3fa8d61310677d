/*
 * Describes one vehicle type offered at a station. It holds the same string attributes as the
 * plain vehicle type, plus an idelvehiclecount string and a list of rental price entries. The list
 * setter keeps the caller's list object rather than copying it, so later changes to that list show
 * through getRentalprices.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also serializes the rentalprices list and its elements. That works
 * because the element class implements Serializable, as long as the list implementation does too.
 * With no serialVersionUID declared, any field change breaks reading older serialized instances.
 */
public class ResBodyGetVehicleTypesByStation_vehicletypes implements Serializable{
    String rooms;
    String seats;
    String doors;
    String mileage;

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

    /**
     * Kept as a String, so a numeric comparison, for example against zero, needs parsing first and
     * must allow for null when the field was never set.
     */
    public String getIdelvehiclecount() {
        return idelvehiclecount;
    }

    public void setIdelvehiclecount(String idelvehiclecount) {
        this.idelvehiclecount = idelvehiclecount;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    /**
     * Returns the stored list itself, or null if it was never set. Callers iterating it should
     * check for null rather than assume an empty list.
     */
    public List<ResBodyGetVehicleTypesByStation_vehicletypes_rentalprices> getRentalprices() {
        return rentalprices;
    }

    public void setRentalprices(List<ResBodyGetVehicleTypesByStation_vehicletypes_rentalprices> rentalprices) {
        this.rentalprices = rentalprices;
    }

    String gearshiftname;
    String energytypename;
    String vehicletypeid;
    String vehicletypepyjx;
    String vehicletypename;
    String idelvehiclecount;
    String imgurl;
    List<ResBodyGetVehicleTypesByStation_vehicletypes_rentalprices> rentalprices;

    @Override
    public String toString() {
        // rentalprices is appended without quotes, so the output nests each element's own
        // toString: for a standard java.util list this gives
        // rentalprices=[ResBodyGetVehicleTypesByStation_vehicletypes_rentalprices{...}], or
        // rentalprices=null if unset.
        return "ResBodyGetVehicleTypesByStation_vehicletypes{" +
                "rooms='" + rooms + '\'' +
                ", seats='" + seats + '\'' +
                ", doors='" + doors + '\'' +
                ", mileage='" + mileage + '\'' +
                ", gearshiftname='" + gearshiftname + '\'' +
                ", energytypename='" + energytypename + '\'' +
                ", vehicletypeid='" + vehicletypeid + '\'' +
                ", vehicletypepyjx='" + vehicletypepyjx + '\'' +
                ", vehicletypename='" + vehicletypename + '\'' +
                ", idelvehiclecount='" + idelvehiclecount + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", rentalprices=" + rentalprices +
                '}';
    }
}
