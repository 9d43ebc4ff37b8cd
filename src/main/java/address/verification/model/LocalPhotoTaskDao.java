/*
 * Maps LocalPhotoTask to the LOCAL_PHOTO_TASK table for greenDAO. Properties names the nine
 * columns by index, and DaoMaster calls createTable and dropTable. bindValues writes an entity
 * into an insert or update statement, and readEntity and readKey rebuild it from a cursor row. The
 * column indices in Properties, the CREATE statement, the bind positions (index plus one) and the
 * cursor offsets must stay in step, so adding a field means changing each of them. After an
 * insert, the new row id is copied back into the entity.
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
 * DAO for table "LOCAL_PHOTO_TASK".
*/
public class LocalPhotoTaskDao extends AbstractDao<LocalPhotoTask, Long> {

    public static final String TABLENAME = "LOCAL_PHOTO_TASK";

    /**
     * Properties of entity LocalPhotoTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true makes this the key; its column is named _id,
         * not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int.class goes with a NOT NULL column because a primitive cannot hold null.
         */
        public final static Property TaskType = new Property(1, int.class, "taskType", false, "TASK_TYPE");
        public final static Property TaskTypeName = new Property(2, String.class, "taskTypeName", false, "TASK_TYPE_NAME");
        public final static Property DotCode = new Property(3, String.class, "dotCode", false, "DOT_CODE");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property Latitude = new Property(6, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(7, String.class, "longitude", false, "LONGITUDE");
        public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
    }


    public LocalPhotoTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets creation run against a database that already has the table without
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite AUTOINCREMENT never reuses the id of a deleted row, so a new task never takes a
        // deleted task's id.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_PHOTO_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_TYPE\" INTEGER NOT NULL ," + // 1: taskType
                "\"TASK_TYPE_NAME\" TEXT," + // 2: taskTypeName
                "\"DOT_CODE\" TEXT," + // 3: dotCode
                "\"NAME\" TEXT," + // 4: name
                "\"ADDRESS\" TEXT," + // 5: address
                "\"LATITUDE\" TEXT," + // 6: latitude
                "\"LONGITUDE\" TEXT," + // 7: longitude
                "\"USER_ID\" TEXT);"); // 8: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_PHOTO_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalPhotoTask entity) {
        // The statement may be reused. A null field skips its bind, so without this clear the
        // parameter could keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // taskType is primitive, so it is bound unconditionally; 0 is stored when it was never
        // set.
        stmt.bindLong(2, entity.getTaskType());
 
        String taskTypeName = entity.getTaskTypeName();
        if (taskTypeName != null) {
            // Bind positions are 1-based: column index 2 (TASK_TYPE_NAME) goes to parameter 3.
            stmt.bindString(3, taskTypeName);
        }
 
        String dotCode = entity.getDotCode();
        if (dotCode != null) {
            stmt.bindString(4, dotCode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(7, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(8, longitude);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, used for a plain SQLiteStatement; the two
     * must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalPhotoTask entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getTaskType());
 
        String taskTypeName = entity.getTaskTypeName();
        if (taskTypeName != null) {
            stmt.bindString(3, taskTypeName);
        }
 
        String dotCode = entity.getDotCode();
        if (dotCode != null) {
            stmt.bindString(4, dotCode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(7, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(8, longitude);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset shifts every column read, so the same code works when this entity's columns do
        // not start at 0 in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalPhotoTask readEntity(Cursor cursor, int offset) {
        // The isNull checks turn NULL columns into Java null instead of relying on what getLong or
        // getString return for them; taskType is NOT NULL, so it is read directly.
        LocalPhotoTask entity = new LocalPhotoTask( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getInt(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), //
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), //
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalPhotoTask entity, int offset) {
        // Fills an existing entity in place from the row, using the same offsets as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskType(cursor.getInt(offset + 1));
        entity.setTaskTypeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDotCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLongitude(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalPhotoTask entity, long rowId) {
        // Writing the row id back lets a later update or delete of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalPhotoTask entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalPhotoTask entity) {
        // Needs a non-null entity; returns true once an id is set, either by the caller or by
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() for this entity, which finds its row by id.
        return true;
    }
    
}
