/*
 * Holds a vehicle type's descriptive attributes as nine String fields, each with a getter and a
 * setter, plus a toString for logging. Nothing is validated or converted. Counts such as seats and
 * doors, and the mileage, stay as text, so any caller that needs numbers must parse them and
 * handle null or non-numeric values itself.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the runtime derives one from
 * the class shape. Adding, removing or retyping a field then stops previously serialized instances
 * from being read back.
 */
public class ResBodyOrderDetail_vehicle_vehicletype implements Serializable {
    String rooms;//小包个数
    String seats;//座位数
    String doors;//车门数
    String mileage;//里程
    String gearshiftname;//挡位名
    String energytypename;//能源名
    String vehicletypeid;//车型ID
    String vehicletypepyjx;//拼音简写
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
    public String getImgurl() {
        return imgurl;
    }
    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
    @Override
    public String toString() {
        // Concatenates every field in declaration order, and a null field prints as the text null
        // inside quotes. For example, seats set to "5" with doors unset gives seats='5',
        // doors='null'.
        return "ResBodyOrderDetail_vehicle_vehicletype{" +
                "rooms='" + rooms + '\'' +
                ", seats='" + seats + '\'' +
                ", doors='" + doors + '\'' +
                ", mileage='" + mileage + '\'' +
                ", gearshiftname='" + gearshiftname + '\'' +
                ", energytypename='" + energytypename + '\'' +
                ", vehicletypeid='" + vehicletypeid + '\'' +
                ", vehicletypepyjx='" + vehicletypepyjx + '\'' +
                ", imgurl='" + imgurl + '\'' +
                '}';
    }
}
