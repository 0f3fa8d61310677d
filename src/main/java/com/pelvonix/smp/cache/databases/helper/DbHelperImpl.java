/*
 * ORMLite helper for the local cache database, shared as a lazily created singleton on the
 * application context. Every table class in TABLES is created on first open. A schema version
 * change drops all of them and creates them again, discarding cached stations and messages.
 */
package com.pelvonix.smp.cache.databases.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.pelvonix.smp.mode.PushMsg;
import com.pelvonix.smp.mode.ServerMsg;
import com.pelvonix.smp.mode.station.StationInfo;

import java.sql.SQLException;
import java.util.List;

/** 本地缓存数据库 (ORMLite): 站点, 推送消息, 消息中心的消息 */
public class DbHelperImpl extends OrmLiteSqliteOpenHelper {
    static final Class<?>[] TABLES = {StationInfo.class, PushMsg.class, ServerMsg.class};
    private static DbHelperImpl instance;

    public DbHelperImpl(Context context) {
        super(context, "smp_cache.db", null, 1);
    }

    /**
     * synchronized so two threads calling it at once cannot both create an instance.
     */
    public static synchronized DbHelperImpl getInstance(Context context) {
        if (instance == null)
            instance = new DbHelperImpl(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES)
                TableUtils.createTable(connectionSource, table);
        } catch (SQLException e) {
            // Rethrown unchecked because the override cannot throw SQLException, so opening the
            // database fails.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES)
                TableUtils.dropTable(connectionSource, table, true);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        onCreate(database, connectionSource);
    }

    public <T> List<T> queryForAll(Class<T> clazz) throws SQLException {
        Dao<T, ?> dao = getDao(clazz);
        return dao.queryForAll();
    }
}
