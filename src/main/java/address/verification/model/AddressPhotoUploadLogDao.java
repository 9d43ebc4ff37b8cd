/*
 * greenDAO mapping between AddressPhotoUploadLog and the ADDRESS_PHOTO_UPLOAD_LOG table. The
 * Properties ordinals, the column order in createTable, the bind positions (ordinal plus one) and
 * the cursor offsets all follow one order: id, failure count, task JSON, image path. Writes go
 * through one of the two bindValues overloads, and reads go through readKey and readEntity. After
 * an insert, updateKeyAfterInsert copies the new row id into the entity. DaoSession creates the
 * DAO with its own config.
 */
package address.verification.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ADDRESS_PHOTO_UPLOAD_LOG".
*/
public class AddressPhotoUploadLogDao extends AbstractDao<AddressPhotoUploadLog, Long> {

    public static final String TABLENAME = "ADDRESS_PHOTO_UPLOAD_LOG";

    /**
     * Properties of entity AddressPhotoUploadLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id maps to the _id primary key. Changing any ordinal or column name here needs matching
         * changes in createTable, bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SubmitFailureCount = new Property(1, int.class, "submitFailureCount", false, "SUBMIT_FAILURE_COUNT");
        public final static Property TaskJson = new Property(2, String.class, "taskJson", false, "TASK_JSON");
        public final static Property LocalImagePath = new Property(3, String.class, "localImagePath", false, "LOCAL_IMAGE_PATH");
    }


    public AddressPhotoUploadLogDao(DaoConfig config) {
        super(config);
    }
    
    public AddressPhotoUploadLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_PHOTO_UPLOAD_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUBMIT_FAILURE_COUNT\" INTEGER NOT NULL ," + // 1: submitFailureCount
                "\"TASK_JSON\" TEXT," + // 2: taskJson
                "\"LOCAL_IMAGE_PATH\" TEXT);"); // 3: localImagePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_PHOTO_UPLOAD_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressPhotoUploadLog entity) {
        // The statement is reused across entities. Clearing it first makes a skipped null bind as
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound (NULL), which lets INTEGER PRIMARY KEY AUTOINCREMENT assign the
        // next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound, because the column is NOT NULL and an int field cannot be null.
        stmt.bindLong(2, entity.getSubmitFailureCount());
 
        String taskJson = entity.getTaskJson();
        if (taskJson != null) {
            stmt.bindString(3, taskJson);
        }
 
        String localImagePath = entity.getLocalImagePath();
        if (localImagePath != null) {
            stmt.bindString(4, localImagePath);
        }
    }

    /**
     * Same binding as the overload above, but for a plain Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressPhotoUploadLog entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSubmitFailureCount());
 
        String taskJson = entity.getTaskJson();
        if (taskJson != null) {
            stmt.bindString(3, taskJson);
        }
 
        String localImagePath = entity.getLocalImagePath();
        if (localImagePath != null) {
            stmt.bindString(4, localImagePath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at column offset+0. A NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AddressPhotoUploadLog readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. The failure count is read
        // without a null check because its column is NOT NULL.
        AddressPhotoUploadLog entity = new AddressPhotoUploadLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // submitFailureCount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskJson
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // localImagePath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AddressPhotoUploadLog entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructing
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubmitFailureCount(cursor.getInt(offset + 1));
        entity.setTaskJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalImagePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AddressPhotoUploadLog entity, long rowId) {
        // rowId is the id SQLite assigned. Setting it on the entity lets later updates and deletes
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AddressPhotoUploadLog entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AddressPhotoUploadLog entity) {
        // Unlike getKey, this method does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
