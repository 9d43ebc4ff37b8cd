/*
 * Stores DelPhotoUpload records in one SQLite table through greenDAO; each record holds a path, a
 * photo id and a user name under an auto-assigned Long id. createTable and dropTable issue the
 * DDL. bindValues writes an entity into a prepared statement, readEntity builds or refills one
 * from a cursor row, and updateKeyAfterInsert copies the new row id back. Unlike the DAOs that
 * keep a DaoSession, this one stores none and sets nothing on its entities.
 */
package com.sylerel.address.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylerel.address.dbbean.DelPhotoUpload;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEL_PHOTO_UPLOAD".
 * Photos whose removal on the server is still to be sent by DeletePhotoService.
*/
public class DelPhotoUploadDao extends AbstractDao<DelPhotoUpload, Long> {

    public static final String TABLENAME = "DEL_PHOTO_UPLOAD";

    /**
     * Properties of entity DelPhotoUpload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the CREATE TABLE order, the bind indices minus one and the cursor
         * offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property PhotoId = new Property(2, String.class, "photoId", false, "PHOTO_ID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
    }

    /**
     * The session goes only to the base class; no field keeps it here.
     */
    public DelPhotoUploadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEL_PHOTO_UPLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATH\" TEXT ," + // 1: path
                "\"PHOTO_ID\" TEXT ," + // 2: photoId
                "\"USER_NAME\" TEXT );"); // 3: userName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEL_PHOTO_UPLOAD\"";
        db.execSQL(sql);
    }

    /**
     * Apart from the key, every column is nullable TEXT, so each value is bound only when non-null
     * and otherwise stays NULL after clearBindings.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DelPhotoUpload entity) {
        // Clearing first stops a reused statement from keeping the last entity's path or user name
        // when this entity's value is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL, so AUTOINCREMENT assigns an id larger than any used before in this
        // table.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String photoId = entity.getPhotoId();
        if (photoId != null) {
            stmt.bindString(3, photoId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; keep the two
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DelPhotoUpload entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String photoId = entity.getPhotoId();
        if (photoId != null) {
            stmt.bindString(3, photoId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * With offset 0, the id, path, photoId and userName come from columns 0, 1, 2 and 3, and a
     * NULL column gives null.
     */
    @Override
    public DelPhotoUpload readEntity(Cursor cursor, int offset) {
        DelPhotoUpload entity = new DelPhotoUpload( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photoId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // userName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DelPhotoUpload entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhotoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * Sets the id the insert produced, so a later update or delete of this object targets its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(DelPhotoUpload entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DelPhotoUpload entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A record read from the table always has an id, because an INTEGER PRIMARY KEY cannot be
     * NULL, so false means the record has not been inserted.
     */
    @Override
    public boolean hasKey(DelPhotoUpload entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
