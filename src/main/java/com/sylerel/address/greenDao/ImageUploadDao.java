/*
 * Maps ImageUpload objects to rows of the IMAGE_UPLOAD table for greenDAO, each row holding path,
 * URL, thumb and uid strings plus an integer status. createTable and dropTable manage the schema,
 * the two bindValues overloads write an entity's fields into a prepared statement, and readKey and
 * both readEntity forms rebuild entities from a cursor. The Properties ordinals, the CREATE TABLE
 * order, the bind indexes and the cursor offsets describe the same column sequence and must change
 * together. The constructor keeps no session and there is no attachEntity override, so entities of
 * this type are not given one here.
 */
package com.sylerel.address.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylerel.address.dbbean.ImageUpload;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMAGE_UPLOAD".
 * Photos taken on the task screens and their upload state (0 waiting, 1 uploaded).
*/
public class ImageUploadDao extends AbstractDao<ImageUpload, Long> {

    /**
     * Must match the name written out in createTable and dropTable, which quote it literally.
     */
    public static final String TABLENAME = "IMAGE_UPLOAD";

    /**
     * Properties of entity ImageUpload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Thumb = new Property(3, String.class, "thumb", false, "THUMB");
        public final static Property Uid = new Property(4, String.class, "uid", false, "UID");
        /**
         * Status is a primitive int, matching the NOT NULL STATUS column, so it is never null on
         * either the Java or the database side.
         */
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
    }

    public ImageUploadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement adds IF NOT EXISTS, so creating an already present
        // table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_UPLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATH\" TEXT ," + // 1: path
                "\"URL\" TEXT ," + // 2: url
                "\"THUMB\" TEXT ," + // 3: thumb
                "\"UID\" TEXT ," + // 4: uid
                "\"STATUS\" INTEGER NOT NULL );"); // 5: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_UPLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImageUpload entity) {
        // The statement is reused and null strings below are skipped, so this reset is what makes
        // a skipped parameter SQL NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves _id unbound, letting the AUTOINCREMENT column pick the new row's id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind positions are the Properties ordinals plus one: Path is ordinal 1 and parameter 2.
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(4, thumb);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(5, uid);
        }
 
        // Status has no null check and is always bound, as the NOT NULL column requires.
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageUpload entity) {
        // Same bindings as the DatabaseStatement overload, for the plain Android statement type;
        // both must be edited together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(4, thumb);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(5, uid);
        }
 
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ImageUpload readEntity(Cursor cursor, int offset) {
        // The text columns are isNull-checked so SQL NULL stays null in the entity; STATUS is read
        // straight with getInt because the schema forbids NULL there.
        ImageUpload entity = new ImageUpload( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumb
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uid
            cursor.getInt(offset + 5) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ImageUpload entity, int offset) {
        // Refreshes an existing instance in place and must keep the same column mapping as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumb(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ImageUpload entity, long rowId) {
        // The new row's id, which equals _id as the INTEGER PRIMARY KEY, is written back so the
        // entity now has its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ImageUpload entity) {
        // Accepts a null entity and returns null; hasKey below does not.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImageUpload entity) {
        // A null id is what an entity has before an insert assigns one through
        // updateKeyAfterInsert; the entity itself must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
