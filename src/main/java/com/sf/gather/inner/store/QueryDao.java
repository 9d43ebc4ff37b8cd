/*
 * Stores query records in the query table, each with its data, creation time, from and to times,
 * and a count. queryOne hands back the app's oldest record, which the caller can then remove with
 * delete by its id. clearGarbage trims the oldest rows through the base helper.
 */
package com.sf.gather.inner.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sf.gather.inner.store.entity.QueryEntity;

public class QueryDao extends Dao<QueryEntity> {

    public QueryDao(StorageDb dbHelper) {
        super(dbHelper);
    }

    @Override
    public long queryMaxId(String appId) {
        return queryMaxId(Table.TABLE_QUERY, appId);
    }

    public void clearGarbage(String appId) {
        super.clearGarbage(Table.TABLE_QUERY, appId);
    }

    public void delete(long id) {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // This is a single-row delete by id with no transaction. Failures are logged and
            // ignored, so a caller cannot tell whether the row was removed.
            database.delete(Table.TABLE_QUERY, Column._ID + "=?", new String[]{id + ""});
        } catch (Exception e) {
            log(e);
        }
    }

    @Override
    synchronized public long insert(QueryEntity query) {
        long id = -1;
        try {
            ContentValues cv = new ContentValues();
            cv.put(Column.DATA, query.data);
            cv.put(Column.APPID, query.appId);
            cv.put(Column.CREATE_TIME, query.createTime);
            cv.put(Column.FROM_TIME, query.fromTime);
            cv.put(Column.TO_TIME, query.toTime);
            cv.put(Column.COUNT, query.count);
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            try {
                id = database.insert(Table.TABLE_QUERY, null, cv);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            log(e);
        }
        return id;
    }

    /**
     * 获取一条查询记录
     */
    public QueryEntity queryOne(String appId) {
        Cursor cursor = null;
        QueryEntity query = null;
        try {
            cursor = dbHelper.getWritableDatabase().query(Table.TABLE_QUERY, null,
                    Column.APPID + "=?", new String[]{appId}, null, null, Column._ID + " asc", "1");
            if (cursor.moveToFirst()) {
                // Column indexes are looked up by name, so the read does not depend on the column
                // order in the create statement.
                long id = cursor.getLong(cursor.getColumnIndex(Column._ID));
                String data = cursor.getString(cursor.getColumnIndex(Column.DATA));
                long createTime = cursor.getLong(cursor.getColumnIndex(Column.CREATE_TIME));
                long fromTime = cursor.getLong(cursor.getColumnIndex(Column.FROM_TIME));
                long toTime = cursor.getLong(cursor.getColumnIndex(Column.TO_TIME));
                int count = cursor.getInt(cursor.getColumnIndex(Column.COUNT));
                query = new QueryEntity(id, appId, data, createTime, fromTime, toTime, count);
            }
        } catch (Exception e) {
            log(e);
        } finally {
            close(cursor);
        }
        return query;
    }
}
