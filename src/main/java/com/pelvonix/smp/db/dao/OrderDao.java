/*
 * Gives ORMLite access to OrderEntity rows keyed by Integer ids through OrmBaseDao's add, query
 * and update.
 */
package com.pelvonix.smp.db.dao;

import android.content.Context;

import com.pelvonix.smp.db.OrmBaseDao;
import com.pelvonix.smp.db.tables.OrderEntity;

public class OrderDao extends OrmBaseDao<OrderEntity,Integer> {

    public OrderDao(Context context) {
        super(context,OrderEntity.class);
    }
}
