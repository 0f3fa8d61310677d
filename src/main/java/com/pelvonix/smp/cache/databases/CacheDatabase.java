/*
 * SQLite store for stations, with each station serialized as one JSON text per row. The schema is
 * at version 1, and an upgrade drops the table and recreates it, so cached rows are lost rather
 * than migrated.
 */
package com.pelvonix.smp.cache.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.List;

/** 缓存的站点 (每行一个站点的 JSON); 切换服务器时清空 */
public class CacheDatabase extends SQLiteOpenHelper {

    public CacheDatabase(Context context) {
        super(context, "smp_station_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE station (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS station");
        onCreate(db);
    }

    public void clear() {
        // Deletes every row but keeps the table, and AUTOINCREMENT ids continue from the last
        // value used.
        getWritableDatabase().delete("station", null, null);
    }

    public void insertStations(List<?> stations) {
        SQLiteDatabase db = getWritableDatabase();
        Gson gson = new Gson();
        // All rows go in one transaction: if Gson or the database throws, nothing is committed
        // because setTransactionSuccessful is never reached.
        db.beginTransaction();
        try {
            for (Object station : stations) {
                ContentValues values = new ContentValues();
                values.put("data", gson.toJson(station));
                db.insert("station", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
