/*
 * Carries one vehicle type's attributes as plain strings: capacity and mileage figures, gearshift
 * and energy type names, vehicletypeid, vehicletypepyjx, a display name and an image URL. Each
 * setter stores exactly what it receives, null included, and each getter returns it unchanged;
 * nothing is validated or converted. toString prints the current values in a fixed order.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM derives one from the
 * class structure; adding, removing or renaming a field makes instances serialized earlier fail to
 * deserialize.
 */
public class ResBodyGetVehicleType_vehicletypes implements Serializable{
    /**
     * rooms, seats, doors and mileage look numeric but are kept as String, so any arithmetic needs
     * the caller to parse them and to handle null or non-numeric text.
     */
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

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    /**
     * These fields are declared below the accessors that use them, which Java allows for instance
     * fields; moving them changes nothing.
     */
    String gearshiftname;
    String energytypename;
    String vehicletypeid;
    String vehicletypepyjx;
    String vehicletypename;
    String imgurl;

    @Override
    public String toString() {
        // An unset field prints as the quoted text null, e.g. rooms='null', which looks the same
        // as a value that literally reads null.
        return "ResBodyGetVehicleType_vehicletypes{" +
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
