/*
 * ORMLite row for one named fee amount, linked to an order either as a reduction or as an
 * additional charge.
 */
package com.pelvonix.smp.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** 订单的减免/附加费用 */
@DatabaseTable(tableName = "tb_fee")
public class FreeEntity {
    @DatabaseField(generatedId = true)
    Integer id;
    @DatabaseField
    String name;
    /**
     * The amount is kept as text.
     */
    @DatabaseField
    String amount;
    /** 减免费用所属订单 */
    @DatabaseField(foreign = true)
    OrderEntity reduceorder;
    /** 附加费用所属订单 */
    @DatabaseField(foreign = true)
    OrderEntity additionalorder;
}
