/*
 * Describes one vehicle offer in a flat shape. It holds the ten vehicle type attributes, a get
 * group and a ret group each made of station ID, station name and time, and a list of
 * ResBodyUseCar_vehicles_rentprices options. Every scalar is a String stored as given, so callers
 * must parse times and counts. The fields, accessors and toString all follow the same sequence,
 * ending with rentprices.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;
import java.util.List;

public class ResBodyUseCar_vehicles implements Serializable {

    /**
     * Unlike ResBodyTakeCar_vehicle, which nests a vehicletype object, this class keeps the type
     * attributes directly on itself. Code that reads them from one shape cannot reuse that path
     * for the other.
     */
    String rooms;
    String seats;
    String doors;
    String mileage;
    String gearshiftname;
    String energytypename;
    String vehicletypeid;
    String vehicletypepyjx;
    String vehicletypename;
    String imgurl;
    /**
     * Because these fields start with get, their accessors are named getGetstationid,
     * getGetstationname and getGettime. The ret fields pair with them as station ID, station name
     * and time.
     */
    String getstationid;
    String getstationname;
    /**
     * gettime and rettime are unparsed text, and nothing here checks how the two relate.
     */
    String gettime;
    String retstationid;
    String retstationname;
    String rettime;
    /**
     * rentprices is held by reference and may be null or empty. Java serialization of this object
     * writes the list too, so the list passed to setRentprices must itself be serializable.
     */
    List<ResBodyUseCar_vehicles_rentprices> rentprices;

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

    public String getGetstationid() {
        return getstationid;
    }

    public void setGetstationid(String getstationid) {
        this.getstationid = getstationid;
    }

    public String getGetstationname() {
        return getstationname;
    }

    public void setGetstationname(String getstationname) {
        this.getstationname = getstationname;
    }

    public String getGettime() {
        return gettime;
    }

    public void setGettime(String gettime) {
        this.gettime = gettime;
    }

    public String getRetstationid() {
        return retstationid;
    }

    public void setRetstationid(String retstationid) {
        this.retstationid = retstationid;
    }

    public String getRetstationname() {
        return retstationname;
    }

    public void setRetstationname(String retstationname) {
        this.retstationname = retstationname;
    }

    public String getRettime() {
        return rettime;
    }

    public void setRettime(String rettime) {
        this.rettime = rettime;
    }

    public List<ResBodyUseCar_vehicles_rentprices> getRentprices() {
        return rentprices;
    }

    public void setRentprices(List<ResBodyUseCar_vehicles_rentprices> rentprices) {
        this.rentprices = rentprices;
    }

    @Override
    public String toString() {
        // Prints all seventeen fields. rentprices appears as the list's own toString, such as
        // [ResBodyUseCar_vehicles_rentprices{...}], or as null when unset.
        return "ResBodyUseCar_vehicles{" +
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
                ", getstationid='" + getstationid + '\'' +
                ", getstationname='" + getstationname + '\'' +
                ", gettime='" + gettime + '\'' +
                ", retstationid='" + retstationid + '\'' +
                ", retstationname='" + retstationname + '\'' +
                ", rettime='" + rettime + '\'' +
                ", rentprices=" + rentprices +
                '}';
    }
}
