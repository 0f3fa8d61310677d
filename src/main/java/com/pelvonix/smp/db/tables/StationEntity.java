/*
 * ORMLite row for a station, keyed by the server's stationid rather than a generated id, with
 * coordinates stored as text.
 */
package com.pelvonix.smp.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** 订单的取车/还车站点 */
@DatabaseTable(tableName = "tb_station")
public class StationEntity {
    @DatabaseField(id = true)
    String stationid;
    @DatabaseField
    String stationname;
    @DatabaseField
    String address;
    @DatabaseField
    String latitude;
    @DatabaseField
    String longtitude;
}
