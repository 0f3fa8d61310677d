/*
 * Reads and writes PushMsg rows through the shared ORMLite helper. Only construction fails loudly,
 * wrapping SQLException in IllegalStateException; later errors are printed and swallowed.
 */
package com.pelvonix.smp.cache.databases;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.pelvonix.smp.cache.databases.helper.DbHelperImpl;
import com.pelvonix.smp.mode.PushMsg;

import java.sql.SQLException;

/** 本地保存的推送消息; 出错时只打印 */
public class PushMsgDao {
    Dao<PushMsg, Integer> dao;

    public PushMsgDao(Context context) {
        try {
            dao = DbHelperImpl.getInstance(context).getDao(PushMsg.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null both when no row has this id and when the query fails, so callers cannot tell
     * the two apart.
     */
    public PushMsg queryById(Integer msgid) {
        try {
            return dao.queryForId(msgid);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void insert(PushMsg msg) {
        try {
            dao.create(msg);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(PushMsg msg) {
        try {
            dao.update(msg);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
