/*
 * Maps XGNotification objects to the XGNOTIFICATION SQLite table through greenDAO's AbstractDao,
 * with a Long id as primary key. Each row holds a long message id, an int action type and several
 * nullable text fields. Statements are bound at parameter ordinal + 1 and rows are read at cursor
 * column offset + ordinal, so createTable, Properties, bindValues and readEntity share one column
 * order. On insert, a null id lets SQLite pick the key, and updateKeyAfterInsert writes it back
 * into the entity.
 */
package com.cymemex.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cymemex.model.XGNotification;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "XGNOTIFICATION".
*/
public class XGNotificationDao extends AbstractDao<XGNotification, Long> {

    public static final String TABLENAME = "XGNOTIFICATION";

    /**
     * Properties of entity XGNotification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Msg_id is a primitive long in a NOT NULL column, separate from the AUTOINCREMENT _id
         * key. The schema does not make it unique, so two rows may hold the same msg_id.
         */
        public final static Property Msg_id = new Property(1, long.class, "msg_id", false, "MSG_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property CustomContent = new Property(4, String.class, "customContent", false, "CUSTOM_CONTENT");
        public final static Property NotificationActionType = new Property(5, int.class, "notificationActionType", false, "NOTIFICATION_ACTION_TYPE");
        public final static Property Activity = new Property(6, String.class, "activity", false, "ACTIVITY");
        /**
         * Update_time is kept as TEXT, so sorting or comparing by it in SQL compares strings, not
         * numbers.
         */
        public final static Property Update_time = new Property(7, String.class, "update_time", false, "UPDATE_TIME");
    }

    public XGNotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is. With false, SQLite raises an
        // error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only MSG_ID and NOTIFICATION_ACTION_TYPE are NOT NULL. The id and the five TEXT columns
        // may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"XGNOTIFICATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"MSG_ID\" INTEGER NOT NULL," + // 1: msg_id
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"CUSTOM_CONTENT\" TEXT," + // 4: customContent
                "\"NOTIFICATION_ACTION_TYPE\" INTEGER NOT NULL," + // 5: notificationActionType
                "\"ACTIVITY\" TEXT," + // 6: activity
                "\"UPDATE_TIME\" TEXT);"); // 7: update_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XGNOTIFICATION\"";
        db.execSQL(sql);
    }

    /**
     * Binds property ordinal n at parameter n + 1. clearBindings first sets all eight parameters
     * to NULL, so a skipped null String is stored as SQL NULL and a null id lets SQLite assign
     * one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, XGNotification entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // msg_id is bound on every call, which keeps its NOT NULL column filled.
        stmt.bindLong(2, entity.getMsg_id());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String customContent = entity.getCustomContent();
        if (customContent != null) {
            stmt.bindString(5, customContent);
        }
        stmt.bindLong(6, entity.getNotificationActionType());
 
        String activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(7, activity);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(8, update_time);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but on Android's SQLiteStatement. The
     * two must stay identical so either path writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, XGNotification entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMsg_id());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String customContent = entity.getCustomContent();
        if (customContent != null) {
            stmt.bindString(5, customContent);
        }
        stmt.bindLong(6, entity.getNotificationActionType());
 
        String activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(7, activity);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(8, update_time);
        }
    }

    /**
     * Reads the key at offset + 0, giving null for a NULL column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the eight columns starting at offset, in the constructor's
     * parameter order. Text columns pass through isNull so NULL stays null.
     */
    @Override
    public XGNotification readEntity(Cursor cursor, int offset) {
        XGNotification entity = new XGNotification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // msg_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customContent
            cursor.getInt(offset + 5), // notificationActionType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // activity
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // update_time
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the same column positions. An edit to
     * one readEntity overload must be copied to the other.
     */
    @Override
    public void readEntity(Cursor cursor, XGNotification entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsg_id(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNotificationActionType(cursor.getInt(offset + 5));
        entity.setActivity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdate_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Writes the row id SQLite assigned into the entity, so later updates or deletes on the same
     * object reach that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(XGNotification entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(XGNotification entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set. The entity must be non-null, unlike with getKey.
     */
    @Override
    public boolean hasKey(XGNotification entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that these entities can be written to in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
