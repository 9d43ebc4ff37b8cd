/*
 * Maps SavedTask objects to rows of the SQLite table SAVED_TASK through greenDAO's AbstractDao,
 * with a nullable Long id as the key. Properties fixes each field's column ordinal. createTable
 * declares the columns in that same order. Both bindValues overloads write an entity into
 * statement slots numbered ordinal plus one, and both readEntity methods read cursor columns at
 * offset plus ordinal. The two list fields pass through converter objects that turn them into a
 * TEXT column and back. Property order, table schema, bind slots and read offsets must all change
 * together, or values land in the wrong columns.
 */
package com.cymemex.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cymemex.database.converter.BooleanConverter;
import com.cymemex.database.converter.IntegerConverter;
import com.cymemex.model.SavedTask;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SAVED_TASK".
*/
public class SavedTaskDao extends AbstractDao<SavedTask, Long> {

    /**
     * The table name is also written out literally inside the SQL of createTable and dropTable, so
     * renaming it means editing all three places.
     */
    public static final String TABLENAME = "SAVED_TASK";

    /**
     * Properties of entity SavedTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal that readEntity adds to its cursor
         * offset and that bindValues adds one to for its slot. The true flag marks this as the
         * primary key, stored in the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CanWork = new Property(1, int.class, "canWork", false, "CAN_WORK");
        public final static Property DotLat = new Property(2, double.class, "dotLat", false, "DOT_LAT");
        public final static Property DotLng = new Property(3, double.class, "dotLng", false, "DOT_LNG");
        public final static Property IsNew = new Property(4, int.class, "isNew", false, "IS_NEW");
        public final static Property PhotoNum = new Property(5, int.class, "photoNum", false, "PHOTO_NUM");
        /**
         * The schema declares TASK_ID as UNIQUE, so binding a taskId already present in another
         * row makes the insert fail. SQLite lets several rows hold NULL here.
         */
        public final static Property TaskId = new Property(6, String.class, "taskId", false, "TASK_ID");
        public final static Property TaskType = new Property(7, int.class, "taskType", false, "TASK_TYPE");
        public final static Property WorkDuration = new Property(8, int.class, "workDuration", false, "WORK_DURATION");
        public final static Property EditName = new Property(9, String.class, "editName", false, "EDIT_NAME");
        public final static Property IsDelete = new Property(10, int.class, "isDelete", false, "IS_DELETE");
        public final static Property Version = new Property(11, int.class, "version", false, "VERSION");
        public final static Property IsSaved = new Property(12, int.class, "isSaved", false, "IS_SAVED");
        public final static Property Name = new Property(13, String.class, "name", false, "NAME");
        public final static Property Polygon = new Property(14, String.class, "polygon", false, "POLYGON");
        public final static Property Address = new Property(15, String.class, "address", false, "ADDRESS");
        public final static Property Guid = new Property(16, String.class, "guid", false, "GUID");
        /**
         * The entity holds a List of Integer for this field, but the column is TEXT, so the
         * Property is typed as String and the value goes through needWorkConverter.
         */
        public final static Property NeedWork = new Property(17, String.class, "needWork", false, "NEED_WORK");
        public final static Property Path = new Property(18, String.class, "path", false, "PATH");
        /**
         * Like NeedWork, this holds a List of Boolean in the entity and a TEXT value in the
         * column, converted by reportErrorConverter.
         */
        public final static Property ReportError = new Property(19, String.class, "reportError", false, "REPORT_ERROR");
        /**
         * The boolean is stored in an INTEGER column as 1 or 0. readEntity turns any nonzero value
         * back into true.
         */
        public final static Property DataException = new Property(20, boolean.class, "dataException", false, "DATA_EXCEPTION");
        /**
         * The float field lives in a REAL column. It is widened to double when bound and narrowed
         * back by getFloat when read.
         */
        public final static Property RoadBuildingCoverage = new Property(21, float.class, "roadBuildingCoverage", false, "ROAD_BUILDING_COVERAGE");
        public final static Property DotEncryptLat = new Property(22, String.class, "dotEncryptLat", false, "DOT_ENCRYPT_LAT");
        public final static Property DotEncryptLng = new Property(23, String.class, "dotEncryptLng", false, "DOT_ENCRYPT_LNG");
        public final static Property IsHasDeletedImg = new Property(24, boolean.class, "isHasDeletedImg", false, "IS_HAS_DELETED_IMG");
        public final static Property IsHasDeletedVideo = new Property(25, boolean.class, "isHasDeletedVideo", false, "IS_HAS_DELETED_VIDEO");
        public final static Property NeedRetryWork = new Property(26, int.class, "needRetryWork", false, "NEED_RETRY_WORK");
        public final static Property CollectSingleUnitAttr = new Property(27, int.class, "collectSingleUnitAttr", false, "COLLECT_SINGLE_UNIT_ATTR");
        public final static Property IsHasCollectingPoint = new Property(28, int.class, "isHasCollectingPoint", false, "IS_HAS_COLLECTING_POINT");
        public final static Property CollectRemark = new Property(29, String.class, "collectRemark", false, "COLLECT_REMARK");
    }

    /**
     * A single converter instance per DAO serves both bindValues overloads and both readEntity
     * methods, so any change in its string format affects both the writing and the reading side.
     */
    private final IntegerConverter needWorkConverter = new IntegerConverter();
    private final BooleanConverter reportErrorConverter = new BooleanConverter();

    /**
     * This stays null when the one-argument constructor is used, and attachEntity then hands null
     * to each entity it attaches.
     */
    private DaoSession daoSession;


    /**
     * Builds a DAO with no session, so entities attached through it receive a null session.
     */
    public SavedTaskDao(DaoConfig config) {
        super(config);
    }
    
    public SavedTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the quoted table name. With false the
        // string is empty and CREATE TABLE fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each primitive field gets a NOT NULL column, and each String or list field gets a
        // nullable TEXT column. Column order here must follow the Property ordinals, because reads
        // and binds work by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVED_TASK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CAN_WORK\" INTEGER NOT NULL ," + // 1: canWork
                "\"DOT_LAT\" REAL NOT NULL ," + // 2: dotLat
                "\"DOT_LNG\" REAL NOT NULL ," + // 3: dotLng
                "\"IS_NEW\" INTEGER NOT NULL ," + // 4: isNew
                "\"PHOTO_NUM\" INTEGER NOT NULL ," + // 5: photoNum
                "\"TASK_ID\" TEXT UNIQUE ," + // 6: taskId
                "\"TASK_TYPE\" INTEGER NOT NULL ," + // 7: taskType
                "\"WORK_DURATION\" INTEGER NOT NULL ," + // 8: workDuration
                "\"EDIT_NAME\" TEXT," + // 9: editName
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 10: isDelete
                "\"VERSION\" INTEGER NOT NULL ," + // 11: version
                "\"IS_SAVED\" INTEGER NOT NULL ," + // 12: isSaved
                "\"NAME\" TEXT," + // 13: name
                "\"POLYGON\" TEXT," + // 14: polygon
                "\"ADDRESS\" TEXT," + // 15: address
                "\"GUID\" TEXT," + // 16: guid
                "\"NEED_WORK\" TEXT," + // 17: needWork
                "\"PATH\" TEXT," + // 18: path
                "\"REPORT_ERROR\" TEXT," + // 19: reportError
                "\"DATA_EXCEPTION\" INTEGER NOT NULL ," + // 20: dataException
                "\"ROAD_BUILDING_COVERAGE\" REAL NOT NULL ," + // 21: roadBuildingCoverage
                "\"DOT_ENCRYPT_LAT\" TEXT," + // 22: dotEncryptLat
                "\"DOT_ENCRYPT_LNG\" TEXT," + // 23: dotEncryptLng
                "\"IS_HAS_DELETED_IMG\" INTEGER NOT NULL ," + // 24: isHasDeletedImg
                "\"IS_HAS_DELETED_VIDEO\" INTEGER NOT NULL ," + // 25: isHasDeletedVideo
                "\"NEED_RETRY_WORK\" INTEGER NOT NULL ," + // 26: needRetryWork
                "\"COLLECT_SINGLE_UNIT_ATTR\" INTEGER NOT NULL ," + // 27: collectSingleUnitAttr
                "\"IS_HAS_COLLECTING_POINT\" INTEGER NOT NULL ," + // 28: isHasCollectingPoint
                "\"COLLECT_REMARK\" TEXT);"); // 29: collectRemark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS "SAVED_TASK". With false,
        // dropping a table that is missing raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVED_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SavedTask entity) {
        // The statement object can be reused across entities. Clearing first matters because null
        // fields below are simply not bound; without the clear, such a slot would keep the
        // previous entity's value instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 as NULL. SQLite then assigns a new AUTOINCREMENT rowid, which
        // updateKeyAfterInsert copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Slots are one-based, so each is the Property ordinal plus one; for example CanWork,
        // ordinal 1, goes to slot 2, and CollectRemark, ordinal 29, goes to slot 30.
        stmt.bindLong(2, entity.getCanWork());
        stmt.bindDouble(3, entity.getDotLat());
        stmt.bindDouble(4, entity.getDotLng());
        stmt.bindLong(5, entity.getIsNew());
        stmt.bindLong(6, entity.getPhotoNum());
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(7, taskId);
        }
        stmt.bindLong(8, entity.getTaskType());
        stmt.bindLong(9, entity.getWorkDuration());
 
        String editName = entity.getEditName();
        if (editName != null) {
            stmt.bindString(10, editName);
        }
        stmt.bindLong(11, entity.getIsDelete());
        stmt.bindLong(12, entity.getVersion());
        stmt.bindLong(13, entity.getIsSaved());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(14, name);
        }
 
        String polygon = entity.getPolygon();
        if (polygon != null) {
            stmt.bindString(15, polygon);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(17, guid);
        }
 
        // A null list skips binding and leaves the TEXT column NULL. A non-null list, even an
        // empty one, is stored as whatever string the converter returns.
        List<Integer> needWork = entity.getNeedWork();
        if (needWork != null) {
            stmt.bindString(18, needWorkConverter.convertToDatabaseValue(needWork));
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(19, path);
        }
 
        List<Boolean> reportError = entity.getReportError();
        if (reportError != null) {
            stmt.bindString(20, reportErrorConverter.convertToDatabaseValue(reportError));
        }
        // Booleans have no bind method of their own, so true becomes 1L and false becomes 0L. The
        // read side reverses this with getShort compared to zero.
        stmt.bindLong(21, entity.getDataException() ? 1L: 0L);
        // The float is widened to double for the REAL column.
        stmt.bindDouble(22, entity.getRoadBuildingCoverage());
 
        String dotEncryptLat = entity.getDotEncryptLat();
        if (dotEncryptLat != null) {
            stmt.bindString(23, dotEncryptLat);
        }
 
        String dotEncryptLng = entity.getDotEncryptLng();
        if (dotEncryptLng != null) {
            stmt.bindString(24, dotEncryptLng);
        }
        stmt.bindLong(25, entity.getIsHasDeletedImg() ? 1L: 0L);
        stmt.bindLong(26, entity.getIsHasDeletedVideo() ? 1L: 0L);
        stmt.bindLong(27, entity.getNeedRetryWork());
        stmt.bindLong(28, entity.getCollectSingleUnitAttr());
        stmt.bindLong(29, entity.getIsHasCollectingPoint());
 
        String collectRemark = entity.getCollectRemark();
        if (collectRemark != null) {
            stmt.bindString(30, collectRemark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SavedTask entity) {
        // The same steps as the DatabaseStatement overload, applied to the platform
        // SQLiteStatement type. Any change to slots or null handling has to be copied into both
        // overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCanWork());
        stmt.bindDouble(3, entity.getDotLat());
        stmt.bindDouble(4, entity.getDotLng());
        stmt.bindLong(5, entity.getIsNew());
        stmt.bindLong(6, entity.getPhotoNum());
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(7, taskId);
        }
        stmt.bindLong(8, entity.getTaskType());
        stmt.bindLong(9, entity.getWorkDuration());
 
        String editName = entity.getEditName();
        if (editName != null) {
            stmt.bindString(10, editName);
        }
        stmt.bindLong(11, entity.getIsDelete());
        stmt.bindLong(12, entity.getVersion());
        stmt.bindLong(13, entity.getIsSaved());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(14, name);
        }
 
        String polygon = entity.getPolygon();
        if (polygon != null) {
            stmt.bindString(15, polygon);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(17, guid);
        }
 
        List<Integer> needWork = entity.getNeedWork();
        if (needWork != null) {
            stmt.bindString(18, needWorkConverter.convertToDatabaseValue(needWork));
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(19, path);
        }
 
        List<Boolean> reportError = entity.getReportError();
        if (reportError != null) {
            stmt.bindString(20, reportErrorConverter.convertToDatabaseValue(reportError));
        }
        stmt.bindLong(21, entity.getDataException() ? 1L: 0L);
        stmt.bindDouble(22, entity.getRoadBuildingCoverage());
 
        String dotEncryptLat = entity.getDotEncryptLat();
        if (dotEncryptLat != null) {
            stmt.bindString(23, dotEncryptLat);
        }
 
        String dotEncryptLng = entity.getDotEncryptLng();
        if (dotEncryptLng != null) {
            stmt.bindString(24, dotEncryptLng);
        }
        stmt.bindLong(25, entity.getIsHasDeletedImg() ? 1L: 0L);
        stmt.bindLong(26, entity.getIsHasDeletedVideo() ? 1L: 0L);
        stmt.bindLong(27, entity.getNeedRetryWork());
        stmt.bindLong(28, entity.getCollectSingleUnitAttr());
        stmt.bindLong(29, entity.getIsHasCollectingPoint());
 
        String collectRemark = entity.getCollectRemark();
        if (collectRemark != null) {
            stmt.bindString(30, collectRemark);
        }
    }

    @Override
    protected final void attachEntity(SavedTask entity) {
        // The superclass step runs first, then the entity receives this DAO's session, which is
        // null if the session-free constructor built this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this row's columns start anywhere in a wider cursor row. A NULL in _id
        // comes back as a null key, not as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SavedTask readEntity(Cursor cursor, int offset) {
        // Reads columns offset plus 0 through offset plus 29 in ordinal order and passes them
        // straight to the SavedTask constructor as positional arguments. For a nullable column,
        // isNull is checked first so that NULL becomes null rather than an empty string or zero.
        // For a primitive column, the value is taken as read.
        SavedTask entity = new SavedTask(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // canWork
            cursor.getDouble(offset + 2), // dotLat
            cursor.getDouble(offset + 3), // dotLng
            cursor.getInt(offset + 4), // isNew
            cursor.getInt(offset + 5), // photoNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // taskId
            cursor.getInt(offset + 7), // taskType
            cursor.getInt(offset + 8), // workDuration
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // editName
            cursor.getInt(offset + 10), // isDelete
            cursor.getInt(offset + 11), // version
            cursor.getInt(offset + 12), // isSaved
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // name
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // polygon
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // address
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // guid
            cursor.isNull(offset + 17) ? null : needWorkConverter.convertToEntityProperty(cursor.getString(offset + 17)), // needWork
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // path
            cursor.isNull(offset + 19) ? null : reportErrorConverter.convertToEntityProperty(cursor.getString(offset + 19)), // reportError
            cursor.getShort(offset + 20) != 0, // dataException
            cursor.getFloat(offset + 21), // roadBuildingCoverage
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // dotEncryptLat
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // dotEncryptLng
            cursor.getShort(offset + 24) != 0, // isHasDeletedImg
            cursor.getShort(offset + 25) != 0, // isHasDeletedVideo
            cursor.getInt(offset + 26), // needRetryWork
            cursor.getInt(offset + 27), // collectSingleUnitAttr
            cursor.getInt(offset + 28), // isHasCollectingPoint
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // collectRemark
        );
        // Returns a new instance; the three-argument readEntity below fills an existing object
        // instead.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SavedTask entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCanWork(cursor.getInt(offset + 1));
        entity.setDotLat(cursor.getDouble(offset + 2));
        entity.setDotLng(cursor.getDouble(offset + 3));
        entity.setIsNew(cursor.getInt(offset + 4));
        entity.setPhotoNum(cursor.getInt(offset + 5));
        entity.setTaskId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaskType(cursor.getInt(offset + 7));
        entity.setWorkDuration(cursor.getInt(offset + 8));
        entity.setEditName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsDelete(cursor.getInt(offset + 10));
        entity.setVersion(cursor.getInt(offset + 11));
        entity.setIsSaved(cursor.getInt(offset + 12));
        entity.setName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPolygon(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGuid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // A NULL column gives a null list without calling the converter. Only a non-NULL string
        // goes through convertToEntityProperty.
        entity.setNeedWork(cursor.isNull(offset + 17) ? null : needWorkConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setPath(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setReportError(cursor.isNull(offset + 19) ? null : reportErrorConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        // Any nonzero stored value reads as true; for example 1 gives true and 0 gives false,
        // matching the 1L and 0L written by bindValues.
        entity.setDataException(cursor.getShort(offset + 20) != 0);
        entity.setRoadBuildingCoverage(cursor.getFloat(offset + 21));
        entity.setDotEncryptLat(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDotEncryptLng(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsHasDeletedImg(cursor.getShort(offset + 24) != 0);
        entity.setIsHasDeletedVideo(cursor.getShort(offset + 25) != 0);
        entity.setNeedRetryWork(cursor.getInt(offset + 26));
        entity.setCollectSingleUnitAttr(cursor.getInt(offset + 27));
        entity.setIsHasCollectingPoint(cursor.getInt(offset + 28));
        // This is the last column, ordinal 29. A new column would take ordinal 30 here, in
        // readEntity, in createTable and in both bindValues methods.
        entity.setCollectRemark(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SavedTask entity, long rowId) {
        // The rowid SQLite returns for the insert becomes the entity's id. The same value is
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SavedTask entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SavedTask entity) {
        // The key counts as present only when id is non-null. Unlike getKey, this reads the entity
        // directly, so the entity passed in must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this table can be updated in place, not
        // only inserted or deleted.
        return true;
    }
    
}
