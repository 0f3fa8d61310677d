/*
 * Describes a vehicle model, all as Strings: id, name, an uppercase pinyin abbreviation, seat and
 * door counts, mileage, gearbox and energy labels, and an image link. Counts such as seats and
 * doors are text, so sorting or filtering by them needs parsing. The class itself only stores
 * values through setters and prints them.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/*创建订单 返回data */
public class ResBodyCreateOrder_vehicle_vehicletype implements Serializable {
    String rooms;
    String seats;//座位数
    String doors;//门数
    /**
     * No unit is given here. Parse before numeric comparisons, since as strings "100" sorts before
     * "20".
     */
    String mileage;//公里数
    String gearshiftname;//变速箱描述，如：自动、手动
    String energytypename;//能源描述，如：电能、油
    String vehicletypeid;//车型id
    /**
     * Nothing here derives this from vehicletypename; each value arrives separately.
     */
    String vehicletypepyjx;//车型拼音(大写)简写
    String vehicletypename;//车型名字，如：吉利帝豪
    /**
     * Stored as received; nothing here checks that it is a full address or adds a host before the
     * image is loaded.
     */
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
        // Prints every field quoted in declaration order, with unset ones shown as 'null'.
        return "ResBodyCreateOrder_vehicle_vehicletype{" +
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
