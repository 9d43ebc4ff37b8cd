/*
 * Base for the table DAOs: holds the shared StorageDb and supplies per-app helpers that subclasses
 * call with their own table name. Every helper catches exceptions, logs them under the Divertor
 * tag and closes its cursor in finally. As a result, failures come back as default return values
 * rather than thrown errors.
 */
package com.sf.gather.inner.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sf.gather.inner.Divertor;
import com.sf.gather.log.DebugLoger;

public abstract class Dao<T> {

    protected StorageDb dbHelper;

    public Dao(StorageDb dbHelper) {
        this.dbHelper = dbHelper;
    }

    public abstract long queryMaxId(String appId);

    public abstract long insert(T object);

    protected void log(Exception e) {
        DebugLoger.e(Divertor.LOG_TAG, null, e);
    }

    protected void close(Cursor cursor) {
        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * 获取最大的id
     */
    protected long queryMaxId(String tableName, String appId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // Sorting ids in descending order puts the largest first. An app with no rows, or a
            // failed query, yields 0.
            cursor = database.query(tableName, new String[]{Column._ID},
                    Column.APPID + "=?", new String[]{appId}, null, null, Column._ID + " desc");
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            log(e);
        } finally {
            close(cursor);
        }
        return 0;
    }

    /**
     * 清理最早的一批数据（最小id起的10条之内）
     */
    protected void clearGarbage(String tableName, String appId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            //清除多余的冗余数据
            cursor = database.rawQuery("select min(" + Column._ID + ") from " + tableName + " where " + Column.APPID + "=?",
                    new String[]{appId});
            if (cursor.moveToFirst()) {
                // The cutoff is the smallest id plus 10. A minimum of 5 gives 15, which removes
                // that app's rows with ids 5 through 15: up to eleven rows, or fewer where ids
                // have gaps.
                long minId = 10 + cursor.getLong(0);
                database.execSQL("delete from " + tableName + " where " + Column.APPID + "=? and " + Column._ID + "<=? ",
                        new Object[]{appId, "" + minId});
            }
        } catch (Exception e) {
            log(e);
        } finally {
            close(cursor);
        }
    }

}
