/*
 * Holds a vehicle type's attributes as ten String fields with accessors, commented as small-bag,
 * seat and door counts, mileage, gear and energy names, type ID, pinyin abbreviation, type name
 * and image address. It carries the same fields as ResBodyOrderDetail_vehicle_vehicletype plus
 * vehicletypename. A field added to one class is not reflected in the other.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime computes one from the class
 * shape. Any field change makes earlier serialized forms unreadable.
 */
public class ResBodyTakeCar_vehicle_vehicletype implements Serializable {
    String rooms;//小包个数
    String seats;//座位数
    String doors;//车门数
    String mileage;//里程
    String gearshiftname;//挡位名
    String energytypename;//能源名
    String vehicletypeid;//车型ID
    String vehicletypepyjx;//拼音简写
    /**
     * vehicletypename is the field this class has beyond ResBodyOrderDetail_vehicle_vehicletype.
     * toString prints it between vehicletypepyjx and imgurl.
     */
    String vehicletypename;//车型名称
    String imgurl;//图片地址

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
        // Prints all ten fields in declaration order, with null values shown as 'null'. For
        // example, a mileage of "12000" appears as mileage='12000'.
        return "ResBodyTakeCar_vehicle_vehicletype{" +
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
