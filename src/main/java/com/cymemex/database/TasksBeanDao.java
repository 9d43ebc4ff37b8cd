/*
 * Maps TasksBean objects to rows of the SQLite table TASKS_BEAN for greenDAO's AbstractDao, which
 * calls the bind, read and key methods here during inserts, updates, loads and refreshes. Each
 * column has one ordinal, and four places must agree on it: the Properties entry, the column order
 * in createTable, the statement index (ordinal + 1) in both bindValues methods, and the cursor
 * offset (ordinal) in both readEntity methods. The needWork list is stored as TEXT through one
 * shared IntegerConverter instance. A lazily built, cached query returns the tasks whose
 * RELATION_ID equals a given value.
 */
package com.cymemex.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cymemex.database.converter.IntegerConverter;
import com.cymemex.model.TasksBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "TASKS_BEAN".
*/
public class TasksBeanDao extends AbstractDao<TasksBean, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal instead of using the
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "TASKS_BEAN";

    /**
     * Properties of entity TasksBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, entity field name, primary-key flag and
         * column name; Id is the only entry with the key flag set, and its wrapper type Long lets
         * a new entity carry no key yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        public final static Property TaskPath = new Property(2, String.class, "taskPath", false, "TASK_PATH");
        /**
         * Primitive Java types (int, double, long, boolean) match columns declared NOT NULL, while
         * String and Long fields match nullable columns.
         */
        public final static Property TaskType = new Property(3, int.class, "taskType", false, "TASK_TYPE");
        public final static Property TaskName = new Property(4, String.class, "taskName", false, "TASK_NAME");
        public final static Property TaskAddress = new Property(5, String.class, "taskAddress", false, "TASK_ADDRESS");
        public final static Property ExpireTime = new Property(6, String.class, "expireTime", false, "EXPIRE_TIME");
        /**
         * Declared as String because the column holds the converter's text form, even though the
         * entity getter and setter work with a List of Integer.
         */
        public final static Property NeedWork = new Property(7, String.class, "needWork", false, "NEED_WORK");
        public final static Property Is_new = new Property(8, int.class, "is_new", false, "IS_NEW");
        public final static Property NewFlag = new Property(9, int.class, "newFlag", false, "NEW_FLAG");
        public final static Property Lat = new Property(10, double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(11, double.class, "lng", false, "LNG");
        /**
         * Booleans have no SQLite type of their own and are stored as INTEGER 0 or 1.
         */
        public final static Property IsBadData = new Property(12, boolean.class, "isBadData", false, "IS_BAD_DATA");
        public final static Property Polygon = new Property(13, String.class, "polygon", false, "POLYGON");
        public final static Property EditName = new Property(14, String.class, "editName", false, "EDIT_NAME");
        public final static Property DataException = new Property(15, boolean.class, "dataException", false, "DATA_EXCEPTION");
        /**
         * _querySavedTaskPackage_Tasks filters on this column to find the tasks that belong to one
         * relation id.
         */
        public final static Property RelationId = new Property(16, long.class, "relationId", false, "RELATION_ID");
        public final static Property IsDelete = new Property(17, int.class, "isDelete", false, "IS_DELETE");
        public final static Property Classify = new Property(18, int.class, "classify", false, "CLASSIFY");
        public final static Property KmLength = new Property(19, double.class, "kmLength", false, "KM_LENGTH");
        public final static Property Guid = new Property(20, String.class, "guid", false, "GUID");
        public final static Property EncryptLat = new Property(21, String.class, "encryptLat", false, "ENCRYPT_LAT");
        public final static Property EncryptLng = new Property(22, String.class, "encryptLng", false, "ENCRYPT_LNG");
        public final static Property IsHasDeletedImg = new Property(23, boolean.class, "isHasDeletedImg", false, "IS_HAS_DELETED_IMG");
        public final static Property IsHasDeletedVideo = new Property(24, boolean.class, "isHasDeletedVideo", false, "IS_HAS_DELETED_VIDEO");
        public final static Property ShowExtraInfo = new Property(25, boolean.class, "showExtraInfo", false, "SHOW_EXTRA_INFO");
    }

    /**
     * Used on the way in by both bindValues methods and on the way out by both readEntity methods,
     * so the stored text always goes through the same conversion in both directions.
     */
    private final IntegerConverter needWorkConverter = new IntegerConverter();
    /**
     * Built on first use inside a synchronized block and reused afterwards; null until
     * _querySavedTaskPackage_Tasks has run once.
     */
    private Query<TasksBean> savedTaskPackage_TasksQuery;

    public TasksBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but also passes the DaoSession up to AbstractDao.
     */
    public TasksBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists = true gives CREATE TABLE IF NOT EXISTS "TASKS_BEAN", which
        // does nothing if the table is already there; false makes SQLite fail when the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals. With AUTOINCREMENT on _id, a row
        // inserted with a NULL key gets a new rowid, which then reaches the entity through
        // updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"TASKS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ID\" TEXT," + // 1: taskId
                "\"TASK_PATH\" TEXT," + // 2: taskPath
                "\"TASK_TYPE\" INTEGER NOT NULL ," + // 3: taskType
                "\"TASK_NAME\" TEXT," + // 4: taskName
                "\"TASK_ADDRESS\" TEXT," + // 5: taskAddress
                "\"EXPIRE_TIME\" TEXT," + // 6: expireTime
                "\"NEED_WORK\" TEXT," + // 7: needWork
                "\"IS_NEW\" INTEGER NOT NULL ," + // 8: is_new
                "\"NEW_FLAG\" INTEGER NOT NULL ," + // 9: newFlag
                "\"LAT\" REAL NOT NULL ," + // 10: lat
                "\"LNG\" REAL NOT NULL ," + // 11: lng
                "\"IS_BAD_DATA\" INTEGER NOT NULL ," + // 12: isBadData
                "\"POLYGON\" TEXT," + // 13: polygon
                "\"EDIT_NAME\" TEXT," + // 14: editName
                "\"DATA_EXCEPTION\" INTEGER NOT NULL ," + // 15: dataException
                "\"RELATION_ID\" INTEGER NOT NULL ," + // 16: relationId
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 17: isDelete
                "\"CLASSIFY\" INTEGER NOT NULL ," + // 18: classify
                "\"KM_LENGTH\" REAL NOT NULL ," + // 19: kmLength
                "\"GUID\" TEXT," + // 20: guid
                "\"ENCRYPT_LAT\" TEXT," + // 21: encryptLat
                "\"ENCRYPT_LNG\" TEXT," + // 22: encryptLng
                "\"IS_HAS_DELETED_IMG\" INTEGER NOT NULL ," + // 23: isHasDeletedImg
                "\"IS_HAS_DELETED_VIDEO\" INTEGER NOT NULL ," + // 24: isHasDeletedVideo
                "\"SHOW_EXTRA_INFO\" INTEGER NOT NULL );"); // 25: showExtraInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists = false, SQLite raises an error if the table is missing; true makes that
        // case do nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASKS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TasksBean entity) {
        // Prepared statements are reused across entities, and null fields below are skipped rather
        // than bound. Without clearing, a skipped slot would keep the previous entity's value
        // instead of going back to NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the key through
        // AUTOINCREMENT.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
 
        String taskPath = entity.getTaskPath();
        if (taskPath != null) {
            stmt.bindString(3, taskPath);
        }
        // Primitive fields are bound without a null check; the index is ordinal + 1, for example
        // TaskType with ordinal 3 goes to index 4.
        stmt.bindLong(4, entity.getTaskType());
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(5, taskName);
        }
 
        String taskAddress = entity.getTaskAddress();
        if (taskAddress != null) {
            stmt.bindString(6, taskAddress);
        }
 
        String expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindString(7, expireTime);
        }
 
        java.util.List<Integer> needWork = entity.getNeedWork();
        if (needWork != null) {
            // A null list leaves the column NULL, and readEntity turns NULL back into null without
            // calling the converter.
            stmt.bindString(8, needWorkConverter.convertToDatabaseValue(needWork));
        }
        stmt.bindLong(9, entity.getIs_new());
        stmt.bindLong(10, entity.getNewFlag());
        stmt.bindDouble(11, entity.getLat());
        stmt.bindDouble(12, entity.getLng());
        // Encodes true as 1 and false as 0; the readers decode it with getShort(...) != 0, so any
        // nonzero stored value reads back as true.
        stmt.bindLong(13, entity.getIsBadData() ? 1L: 0L);
 
        String polygon = entity.getPolygon();
        if (polygon != null) {
            stmt.bindString(14, polygon);
        }
 
        String editName = entity.getEditName();
        if (editName != null) {
            stmt.bindString(15, editName);
        }
        stmt.bindLong(16, entity.getDataException() ? 1L: 0L);
        stmt.bindLong(17, entity.getRelationId());
        stmt.bindLong(18, entity.getIsDelete());
        stmt.bindLong(19, entity.getClassify());
        // Doubles are bound with bindDouble to match the REAL columns LAT, LNG and KM_LENGTH.
        stmt.bindDouble(20, entity.getKmLength());
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(21, guid);
        }
 
        String encryptLat = entity.getEncryptLat();
        if (encryptLat != null) {
            stmt.bindString(22, encryptLat);
        }
 
        String encryptLng = entity.getEncryptLng();
        if (encryptLng != null) {
            stmt.bindString(23, encryptLng);
        }
        stmt.bindLong(24, entity.getIsHasDeletedImg() ? 1L: 0L);
        stmt.bindLong(25, entity.getIsHasDeletedVideo() ? 1L: 0L);
        stmt.bindLong(26, entity.getShowExtraInfo() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement. Any
     * change to column indexes or encoding has to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TasksBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
 
        String taskPath = entity.getTaskPath();
        if (taskPath != null) {
            stmt.bindString(3, taskPath);
        }
        stmt.bindLong(4, entity.getTaskType());
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(5, taskName);
        }
 
        String taskAddress = entity.getTaskAddress();
        if (taskAddress != null) {
            stmt.bindString(6, taskAddress);
        }
 
        String expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindString(7, expireTime);
        }
 
        java.util.List<Integer> needWork = entity.getNeedWork();
        if (needWork != null) {
            stmt.bindString(8, needWorkConverter.convertToDatabaseValue(needWork));
        }
        stmt.bindLong(9, entity.getIs_new());
        stmt.bindLong(10, entity.getNewFlag());
        stmt.bindDouble(11, entity.getLat());
        stmt.bindDouble(12, entity.getLng());
        stmt.bindLong(13, entity.getIsBadData() ? 1L: 0L);
 
        String polygon = entity.getPolygon();
        if (polygon != null) {
            stmt.bindString(14, polygon);
        }
 
        String editName = entity.getEditName();
        if (editName != null) {
            stmt.bindString(15, editName);
        }
        stmt.bindLong(16, entity.getDataException() ? 1L: 0L);
        stmt.bindLong(17, entity.getRelationId());
        stmt.bindLong(18, entity.getIsDelete());
        stmt.bindLong(19, entity.getClassify());
        stmt.bindDouble(20, entity.getKmLength());
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(21, guid);
        }
 
        String encryptLat = entity.getEncryptLat();
        if (encryptLat != null) {
            stmt.bindString(22, encryptLat);
        }
 
        String encryptLng = entity.getEncryptLng();
        if (encryptLng != null) {
            stmt.bindString(23, encryptLng);
        }
        stmt.bindLong(24, entity.getIsHasDeletedImg() ? 1L: 0L);
        stmt.bindLong(25, entity.getIsHasDeletedVideo() ? 1L: 0L);
        stmt.bindLong(26, entity.getShowExtraInfo() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column, hence offset + 0. The offset lets the entity's
        // columns start later in a wider cursor row, and a NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    

    @Override
    public TasksBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing every column positionally in ordinal order. Nullable
        // columns are checked with isNull first, because getString and getLong cannot return null
        // for a missing value.
        TasksBean entity = new TasksBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskPath
            cursor.getInt(offset + 3), // taskType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // taskName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // taskAddress
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // expireTime
            cursor.isNull(offset + 7) ? null : needWorkConverter.convertToEntityProperty(cursor.getString(offset + 7)), // needWork
            cursor.getInt(offset + 8), // is_new
            cursor.getInt(offset + 9), // newFlag
            cursor.getDouble(offset + 10), // lat
            cursor.getDouble(offset + 11), // lng
            cursor.getShort(offset + 12) != 0, // isBadData
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // polygon
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // editName
            cursor.getShort(offset + 15) != 0, // dataException
            cursor.getLong(offset + 16), // relationId
            cursor.getInt(offset + 17), // isDelete
            cursor.getInt(offset + 18), // classify
            cursor.getDouble(offset + 19), // kmLength
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // guid
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // encryptLat
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // encryptLng
            cursor.getShort(offset + 23) != 0, // isHasDeletedImg
            cursor.getShort(offset + 24) != 0, // isHasDeletedVideo
            cursor.getShort(offset + 25) != 0 // showExtraInfo
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, id included, from the same cursor layout as
     * the constructor-based readEntity, so both readers must change together.
     */
    @Override
    public void readEntity(Cursor cursor, TasksBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskType(cursor.getInt(offset + 3));
        entity.setTaskName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTaskAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExpireTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNeedWork(cursor.isNull(offset + 7) ? null : needWorkConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setIs_new(cursor.getInt(offset + 8));
        entity.setNewFlag(cursor.getInt(offset + 9));
        entity.setLat(cursor.getDouble(offset + 10));
        entity.setLng(cursor.getDouble(offset + 11));
        entity.setIsBadData(cursor.getShort(offset + 12) != 0);
        entity.setPolygon(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEditName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDataException(cursor.getShort(offset + 15) != 0);
        entity.setRelationId(cursor.getLong(offset + 16));
        entity.setIsDelete(cursor.getInt(offset + 17));
        entity.setClassify(cursor.getInt(offset + 18));
        entity.setKmLength(cursor.getDouble(offset + 19));
        entity.setGuid(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEncryptLat(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setEncryptLng(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIsHasDeletedImg(cursor.getShort(offset + 23) != 0);
        entity.setIsHasDeletedVideo(cursor.getShort(offset + 24) != 0);
        entity.setShowExtraInfo(cursor.getShort(offset + 25) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TasksBean entity, long rowId) {
        // Copies the rowid SQLite returned for the insert into the entity, so later updates or
        // deletes by key reach the same row; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TasksBean entity) {
        // Handles null by returning null rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TasksBean entity) {
        // Unlike getKey, this has no null check and calls getId directly, so it expects a non-null
        // entity; an entity that has not been inserted yet reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated in place.
        return true;
    }
    
    /** Internal query to resolve the "tasks" to-many relationship of SavedTaskPackage. */
    public List<TasksBean> _querySavedTaskPackage_Tasks(long relationId) {
        // Locking on the DAO makes sure only one Query is built and stored even if several threads
        // arrive while the field is still null.
        synchronized (this) {
            if (savedTaskPackage_TasksQuery == null) {
                QueryBuilder<TasksBean> queryBuilder = queryBuilder();
                // The value given to eq is replaced on each call by setParameter(0, ...). This
                // condition is the query's only parameter, which is why its index is 0.
                queryBuilder.where(Properties.RelationId.eq(null));
                savedTaskPackage_TasksQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance of the shared query, so setting the
        // parameter on one thread does not change the results on another.
        Query<TasksBean> query = savedTaskPackage_TasksQuery.forCurrentThread();
        // For example, relationId 42 returns every row whose RELATION_ID is 42, or an empty list
        // if there are none.
        query.setParameter(0, relationId);
        return query.list();
    }

}
