/*
 * Creates and drops the ORMLite tables for UserEnitity and LocationEntity. This class shares its
 * name with ORMLite's own TableUtils, so the library class is written out in full.
 */
package com.pelvonix.smp.db;

import com.j256.ormlite.support.ConnectionSource;
import com.pelvonix.smp.db.tables.LocationEntity;
import com.pelvonix.smp.db.tables.UserEnitity;

import java.sql.SQLException;

public class TableUtils {

    /**
     *
     * @param connectionSource 创建数据库表
     */
    public static void createTable(ConnectionSource connectionSource) {
        try {
            // Both creates share one try, so if the first throws, the second table is not created.
            com.j256.ormlite.table.TableUtils.createTable(connectionSource, UserEnitity.class);
            com.j256.ormlite.table.TableUtils.createTable(connectionSource, LocationEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param connectionSource 删除数据库表
     */
    public static void dropTable(ConnectionSource connectionSource) {
        try {
            // The true argument tells ORMLite to ignore errors, such as a table that does not
            // exist.
            com.j256.ormlite.table.TableUtils.dropTable(connectionSource, UserEnitity.class, true);
            com.j256.ormlite.table.TableUtils.dropTable(connectionSource, LocationEntity.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
