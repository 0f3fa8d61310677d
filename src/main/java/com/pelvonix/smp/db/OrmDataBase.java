/*
 * Provides one ORMLite SQLite helper per process, built on the application context, and hands
 * table setup to TableUtils.
 */
package com.pelvonix.smp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/** ORMLite 数据库 (表见 TableUtils) */
public class OrmDataBase extends OrmLiteSqliteOpenHelper {
    private static OrmDataBase instance;

    OrmDataBase(Context context) {
        super(context, "smp_orm.db", null, 1);
    }

    /**
     * Synchronized, so concurrent first calls create only one helper; using the application
     * context keeps an Activity from being held.
     */
    public static synchronized OrmDataBase getInstance(Context context) {
        if (instance == null)
            instance = new OrmDataBase(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        TableUtils.createTable(connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // An upgrade does no migration: any version change only calls dropTable and then
        // createTable.
        TableUtils.dropTable(connectionSource);
        TableUtils.createTable(connectionSource);
    }
}
