/*
 * Maps XGTransparentMsg objects to the XGTRANSPARENT_MSG SQLite table through greenDAO's
 * AbstractDao, with a Long id as primary key. Apart from the key, only IS_CLICK is numeric and NOT
 * NULL; the other five columns are nullable text. createTable builds the table, bindValues writes
 * each field at parameter ordinal + 1, and readEntity reads it at cursor column offset + ordinal.
 * These methods and Properties must therefore keep one column order. Inserting with a null id lets
 * SQLite assign the key, which updateKeyAfterInsert writes back into the entity.
 */
package com.cymemex.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cymemex.model.XGTransparentMsg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "XGTRANSPARENT_MSG".
*/
public class XGTransparentMsgDao extends AbstractDao<XGTransparentMsg, Long> {

    /**
     * Must match the table name quoted inside createTable.
     */
    public static final String TABLENAME = "XGTRANSPARENT_MSG";

    /**
     * Properties of entity XGTransparentMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property CustomContent = new Property(3, String.class, "customContent", false, "CUSTOM_CONTENT");
        public final static Property Extra = new Property(4, String.class, "extra", false, "EXTRA");
        /**
         * IsClick is an int, not a boolean, so whatever int the entity holds is stored as-is
         * rather than reduced to 1 or 0.
         */
        public final static Property IsClick = new Property(5, int.class, "isClick", false, "IS_CLICK");
        public final static Property Update_time = new Property(6, String.class, "update_time", false, "UPDATE_TIME");
    }

    public XGTransparentMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is. With false, SQLite raises an
        // error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order follows the Properties ordinals. IS_CLICK is the only NOT NULL column, so
        // every other field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"XGTRANSPARENT_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"CUSTOM_CONTENT\" TEXT," + // 3: customContent
                "\"EXTRA\" TEXT," + // 4: extra
                "\"IS_CLICK\" INTEGER NOT NULL," + // 5: isClick
                "\"UPDATE_TIME\" TEXT);"); // 6: update_time
    }

    /**
     * clearBindings resets all seven parameters to NULL first. Each null String skipped below is
     * then stored as SQL NULL, and a null id leaves the key to SQLite.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, XGTransparentMsg entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String customContent = entity.getCustomContent();
        if (customContent != null) {
            stmt.bindString(4, customContent);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(5, extra);
        }
        // isClick is bound on every call, which keeps its NOT NULL column filled.
        stmt.bindLong(6, entity.getIsClick());
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(7, update_time);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but on Android's SQLiteStatement. The
     * two must stay identical so either path writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, XGTransparentMsg entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String customContent = entity.getCustomContent();
        if (customContent != null) {
            stmt.bindString(4, customContent);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(5, extra);
        }
        stmt.bindLong(6, entity.getIsClick());
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(7, update_time);
        }
    }

    /**
     * Reads the key at offset + 0, returning null for a NULL column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the seven columns starting at offset, in the constructor's
     * parameter order. NULL text comes back as null and isClick as its stored int.
     */
    @Override
    public XGTransparentMsg readEntity(Cursor cursor, int offset) {
        XGTransparentMsg entity = new XGTransparentMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customContent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // extra
            cursor.getInt(offset + 5), // isClick
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // update_time
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the same positions. An edit to one
     * readEntity overload must be copied to the other.
     */
    @Override
    public void readEntity(Cursor cursor, XGTransparentMsg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExtra(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsClick(cursor.getInt(offset + 5));
        entity.setUpdate_time(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * Stores SQLite's new row id in the entity after an insert, so later calls on the same object
     * reach that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(XGTransparentMsg entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one not yet given an id.
     */
    @Override
    public Long getKey(XGTransparentMsg entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set. The entity must be non-null.
     */
    @Override
    public boolean hasKey(XGTransparentMsg entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that these entities accept writes in place, such as the
     * id set after insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
