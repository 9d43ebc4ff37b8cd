/*
 * Reads and writes cached event rows in the events table. insert adds one row, and query reads an
 * app's oldest rows in ascending id order up to a limit. delete removes a batch by the ids those
 * entities carry, so the entities must come from query, or otherwise hold real row ids, before
 * deletion. clearGarbage trims an app's oldest rows through the shared base helper.
 */
package com.sf.gather.inner.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sf.gather.inner.store.entity.EventEntity;

import java.util.ArrayList;
import java.util.List;

public class EventDao extends Dao<EventEntity> {

    public EventDao(StorageDb dbHelper) {
        super(dbHelper);
    }

    @Override
    public long queryMaxId(String appId) {
        return super.queryMaxId(Table.TABLE_EVENT, appId);
    }

    public void clearGarbage(String appId) {
        super.clearGarbage(Table.TABLE_EVENT, appId);
    }

    @Override
    public long insert(EventEntity event) {
        // The id stays -1 when building or writing the row throws; SQLiteDatabase.insert itself
        // also returns -1 when the insert fails.
        long id = -1;
        try {
            ContentValues cv = new ContentValues();
            cv.put(Column.DATA, event.data);
            cv.put(Column.APPID, event.appId);
            cv.put(Column.CREATE_TIME, event.createTime);
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // endTransaction in finally commits only if setTransactionSuccessful was reached;
            // otherwise it rolls back.
            database.beginTransaction();
            try {
                id = database.insert(Table.TABLE_EVENT, null, cv);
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
     * 批量删除已上传的自定义事件数据
     */
    public void delete(List<EventEntity> eventEntities) {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // All deletes share one transaction, so an exception part way through rolls back the
            // whole batch and no row of it is removed. Rows match by id alone, not by app.
            database.beginTransaction();
            try {
                for (EventEntity event : eventEntities) {
                    database.delete(Table.TABLE_EVENT, Column._ID + "=?", new String[]{event.id + ""});
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * 按id升序查询最多limit条缓存事件数据
     */
    public List<EventEntity> query(String appId, int limit) {
        Cursor cursor = null;
        // Null comes back only if the query throws before the list is made; no matching rows give
        // an empty list.
        List<EventEntity> events = null;
        try {
            cursor = dbHelper.getWritableDatabase().query(Table.TABLE_EVENT, null, Column.APPID + "=?",
                    new String[]{appId}, null, null, Column._ID + " asc", limit + "");
            if (null != cursor) {
                events = new ArrayList<>();
                int idIndex = cursor.getColumnIndex(Column._ID);
                int dataIndex = cursor.getColumnIndex(Column.DATA);
                int createTimeIndex = cursor.getColumnIndex(Column.CREATE_TIME);
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idIndex);
                    String data = cursor.getString(dataIndex);
                    long createTime = cursor.getLong(createTimeIndex);
                    events.add(new EventEntity(id, appId, data, createTime));
                }
            }
        } catch (Exception e) {
            log(e);
        } finally {
            close(cursor);
        }
        return events;
    }
}
