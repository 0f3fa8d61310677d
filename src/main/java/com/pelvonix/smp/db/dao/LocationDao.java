/*
 * Gives ORMLite access to LocationEntity rows keyed by Integer ids, with all operations inherited
 * from OrmBaseDao.
 */
package com.pelvonix.smp.db.dao;

import android.content.Context;

import com.pelvonix.smp.db.OrmBaseDao;
import com.pelvonix.smp.db.tables.LocationEntity;

public class LocationDao extends OrmBaseDao<LocationEntity,Integer> {
    public LocationDao(Context context) {
        super(context,LocationEntity.class);
    }
}
