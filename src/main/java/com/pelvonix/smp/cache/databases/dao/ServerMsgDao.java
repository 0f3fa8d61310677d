/*
 * ServerMsg access on the shared ORMLite helper: lookup by id, insert-or-update, paged queries on
 * one column, and a single-column update. Reads return null on error and save returns false, while
 * updateField lets SQLException escape to the caller.
 */
package com.pelvonix.smp.cache.databases.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.pelvonix.smp.cache.databases.helper.DbHelperImpl;
import com.pelvonix.smp.mode.ServerMsg;

import java.sql.SQLException;
import java.util.List;

/** 本地保存的消息中心消息; 查询出错时返回 null */
public class ServerMsgDao {
    Dao<ServerMsg, Integer> dao;

    public ServerMsgDao(Context context, Class<ServerMsg> clazz) {
        try {
            // An unusable DAO fails the constructor instead of failing later calls.
            dao = DbHelperImpl.getInstance(context).getDao(clazz);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public ServerMsg queryById(int msgid) {
        try {
            return dao.queryForId(msgid);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 有则更新, 无则插入 */
    public boolean save(ServerMsg msg) {
        try {
            // Rows are matched by the id column: an existing id is updated and a new one is
            // inserted.
            dao.createOrUpdate(msg);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** field = value 的最新 limit 条 */
    public List<ServerMsg> queryByField(String field, String value, int limit) {
        return queryByField(field, value, 0, limit);
    }

    /** field = value 的消息, 按 msgid 从新到旧, 跳过 offset 条取 limit 条 */
    public List<ServerMsg> queryByField(String field, String value, int offset, int limit) {
        try {
            // Results are ordered newest first by msgid. For example, offset 20 with limit 10
            // skips the 20 newest matches and returns the next 10. field is used directly as a
            // column name, while value is bound through SelectArg.
            return dao.queryBuilder().orderBy("msgid", false).offset((long) offset).limit((long) limit)
                    .where().eq(field, new SelectArg(value)).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 个人消息: 同 queryByField */
    public List<ServerMsg> queryPersonalByField(String field, String value, int limit) {
        return queryByField(field, value, limit);
    }

    /** 个人消息: 同 queryByField */
    public List<ServerMsg> queryPersonalByField(String field, String value, int offset, int limit) {
        return queryByField(field, value, offset, limit);
    }

    /** 把 whereField = whereValue 的行的 field 改成 value, 改到了返回 true */
    public boolean updateField(String field, Object value, String whereField, Object whereValue, Class<ServerMsg> clazz) throws SQLException {
        UpdateBuilder<ServerMsg, Integer> update = dao.updateBuilder();
        // Both values go through SelectArg, so they are bound as parameters rather than written
        // into the SQL text.
        update.updateColumnValue(field, new SelectArg(value)).where().eq(whereField, new SelectArg(whereValue));
        // update returns the number of changed rows, so zero matches gives false.
        return update.update() > 0;
    }
}
