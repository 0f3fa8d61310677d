/*
 * Maps a vehicle type to the tb_vehicle_type table through ORMLite, keyed by a string type id,
 * with name, brand abbreviation, energy, gearshift and capacity columns. Every column is text, and
 * the accessors only read and write fields.
 */
package com.pelvonix.smp.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_vehicle_type")
public class VehicleTypeEntity {

    /**
     * String primary key supplied by the caller; a second create with the same id hits the
     * existing row.
     */
    @DatabaseField(id = true)
    String vehicletypeid;
    //车辆类型名称
    @DatabaseField
    String vehicletypename;
    //车辆类型品牌拼音简写
    @DatabaseField
    String vehicletypepyjx;
    @DatabaseField
    String energytypename;
    @DatabaseField
    String gearshiftname;
    /**
     * Mileage, doors, seats and rooms are stored as strings, so comparing or sorting them as
     * numbers needs parsing first, and an unset value reads back as null.
     */
    @DatabaseField
    String mileage;
    @DatabaseField
    String doors;
    @DatabaseField
    String seats;
    @DatabaseField
    String rooms;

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

    /**
     * Returns the stored abbreviation as-is; no case or format is normalized on set.
     */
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
}
