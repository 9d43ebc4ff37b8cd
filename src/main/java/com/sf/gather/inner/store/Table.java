/*
 * Defines the schema of the two cache tables, events and query, and acts as both the create and
 * the upgrade callback for StorageDb. An upgrade or downgrade discards all cached rows by dropping
 * both tables and recreating them through onCreate.
 */
package com.sf.gather.inner.store;

import android.database.sqlite.SQLiteDatabase;

public class Table implements StorageDb.DbCreateCallback, StorageDb.DbUpgradeCallback {

    private String appId;

    public Table(String appId) {
        this.appId = appId;
    }

    /**
     * 事件数据表
     */
    public static final String TABLE_EVENT = "events";
    /**
     * 查询记录表
     */
    public static final String TABLE_QUERY = "query";

    //custom event
    private static final String TABLE_EVENT_C = "CREATE TABLE " + TABLE_EVENT + " (" +
            Column._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Column.DATA + " TEXT NOT NULL, " +
            Column.CREATE_TIME + " INTEGER NOT NULL, " +
            Column.APPID + " TEXT NOT NULL " +
            ")";

    //query table
    private static final String TABLE_QUERY_C = "CREATE TABLE " + TABLE_QUERY + " (" +
            Column._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Column.DATA + " TEXT NOT NULL, " +
            Column.CREATE_TIME + " INTEGER NOT NULL, " +
            Column.FROM_TIME + " TEXT, " +
            Column.TO_TIME + " TEXT, " +
            Column.COUNT + " INTEGER, " +
            Column.APPID + " TEXT NOT NULL " +
            ")";

    /**
     * Both tables use an AUTOINCREMENT id, which SQLite never reuses, so the id order the DAOs
     * rely on for oldest-first reads and trimming follows insert order.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //自定义事件数据表
        db.execSQL(TABLE_EVENT_C);
        //查询记录表
        db.execSQL(TABLE_QUERY_C);
    }

    /**
     * oldVersion and newVersion are ignored, so every version step drops data in the same way.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //自定义事件数据表
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT);
        //查询记录表
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUERY);
        //重置数据库
        onCreate(db);
    }

}
