/*
 * Builds a greenDAO master whose DAO classes are listed by fully qualified name in the string
 * array resource R.array.dao. The constructor loads each name by reflection and registers it under
 * schema version 1. A bad entry is skipped so the rest still register.
 */
package com.pelvonix.smp.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.R;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * App 基础数据库 集成Greendao 的基础操作  将所有的数据库表在此处注册
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int schemaVersion =1;  //数据库版本Id  

    private Context mContext = App.getContext();
    public DaoMaster(SQLiteDatabase db) {
        super(db, schemaVersion);
        String daoclass[] = mContext.getResources().getStringArray(R.array.dao);
        // Example: with three names where the second cannot be found, the first and third are
        // registered and the second name is logged.
        for (int i = 0; i < daoclass.length; i++) {
            try {
                try {
                    Class class1 = Class.forName(daoclass[i]);
                    registerDaoClass(class1);
                } catch (ClassNotFoundException e) {
                    Log.d("daoClassName",daoclass[i]);
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                // 其他注册失败忽略, 继续注册下一个
            }

        }

        
    }

    @Override
    public AbstractDaoSession newSession() {
        return null;
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return null;
    }
}
