/*
 * ORMLite row for a vehicle, keyed by vehicleid, that links to its vehicle type row by foreign
 * key.
 */
package com.pelvonix.smp.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** 订单的车辆 */
@DatabaseTable(tableName = "tb_vehicle")
public class VehicleEntity {
    @DatabaseField(id = true)
    String vehicleid;
    @DatabaseField
    String license;
    @DatabaseField(foreign = true)
    VehicleTypeEntity vehicletype;
}
