/*
 * Generic ORMLite wrapper for entity type T with id type D, taking its Dao from the OrmDataBase
 * singleton for the given class. An SQLException in any method is printed and not rethrown.
 */
package com.pelvonix.smp.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class OrmBaseDao<T, D> {

    OrmDataBase ormDataBase;
    Dao<T, D> dao = null;

    public OrmBaseDao(Context context, Class clazz) {
        ormDataBase = OrmDataBase.getInstance(context);
        try {
            dao = ormDataBase.getDao(clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param entity 数据执行查询和插入
     */
    public boolean add(T entity) {
        // Inserts only when no row with the entity's id exists, so a duplicate returns false
        // without writing. For example, adding an entity whose id 5 is already stored leaves the
        // table unchanged. A failed query or insert also yields false.
        boolean isAdd = false;
        D id;
        try {
            id = dao.extractId(entity);
            T t = dao.queryForId(id);
            if (t == null) {
                dao.create(entity);
                isAdd = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return isAdd;
    }

    /**
     * @param id 根据ID 查询
     */
    public T queryByid(D id) {
        // Null means either no such row exists or the query failed.
        T entity = null;

        try {
            entity = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return entity;
    }

    public void update(T entity) {
        try {
            dao.update(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
