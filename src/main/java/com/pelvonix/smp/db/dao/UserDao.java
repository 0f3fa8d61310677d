/*
 * Gives ORMLite access to UserEnitity rows keyed by String ids through OrmBaseDao's methods.
 */
package com.pelvonix.smp.db.dao;

import android.content.Context;

import com.pelvonix.smp.db.OrmBaseDao;
import com.pelvonix.smp.db.tables.UserEnitity;

public class UserDao extends OrmBaseDao<UserEnitity, String> {
    public UserDao(Context context) {
        super(context, UserEnitity.class);
    }


}
