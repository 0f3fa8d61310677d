/*
 * Vehicle entry offered for an order, holding id, plate, mileage, battery level, image link and
 * type id as strings, plus a selection flag. Equality and hash code use only vehicleid and
 * license. Two entries with the same id and plate therefore match even if their mileage, battery
 * level or selection differ.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

public class CanOrderVehicle implements Serializable {
    String vehicleid;               //车辆编号
    String license;                 //车牌号
    String mileage;                 //行驶里程
    String dcdl;                    //电池电量
    String imgurl;                  //图片链接
    String vehicletypeid;           //车型编号
    /**
     * Selection state, false on creation; it is left out of toString, equals and hashCode.
     */
    private boolean mIsSelect = false;

    public String getVehicleid() {
        return vehicleid;
    }

    public void setVehicleid(String vehicleid) {
        this.vehicleid = vehicleid;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getDcdl() {
        return dcdl;
    }

    public void setDcdl(String dcdl) {
        this.dcdl = dcdl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getVehicletypeid() {
        return vehicletypeid;
    }

    public void setVehicletypeid(String vehicletypeid) {
        this.vehicletypeid = vehicletypeid;
    }

    /**
     * The accessor names keep the field's m prefix, as ismIsSelect and setmIsSelect.
     */
    public boolean ismIsSelect() {
        return mIsSelect;
    }

    public void setmIsSelect(boolean mIsSelect) {
        this.mIsSelect = mIsSelect;
    }

    @Override
    public String toString() {
        return "CanOrderVehicle{" +
                "vehicleid='" + vehicleid + '\'' +
                ", license='" + license + '\'' +
                ", mileage='" + mileage + '\'' +
                ", dcdl='" + dcdl + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", vehicletypeid='" + vehicletypeid + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CanOrderVehicle vehicle = (CanOrderVehicle) o;

        // Null-safe comparison: two null ids count as equal, but a null id against a non-null id
        // does not.
        if (vehicleid != null ? !vehicleid.equals(vehicle.vehicleid) : vehicle.vehicleid != null)
            return false;
        return license != null ? license.equals(vehicle.license) : vehicle.license == null;

    }


    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, treating null as 0. For example, a
        // null id and a null license give 31*0+0 = 0, which keeps the hashes of equal objects
        // equal.
        int result = vehicleid != null ? vehicleid.hashCode() : 0;
        result = 31 * result + (license != null ? license.hashCode() : 0);
        return result;
    }
}
