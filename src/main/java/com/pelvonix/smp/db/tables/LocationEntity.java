/*
 * ORMLite row holding one coordinate pair as text, keyed by a database-generated id.
 */
package com.pelvonix.smp.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** 用户位置 */
@DatabaseTable(tableName = "tb_location")
public class LocationEntity {
    @DatabaseField(generatedId = true)
    Integer id;
    @DatabaseField
    String latitude;
    @DatabaseField
    String longtitude;
}
