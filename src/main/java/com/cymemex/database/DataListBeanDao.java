/*
 * Maps DataListBean objects to rows of the DATA_LIST_BEAN SQLite table for greenDAO's AbstractDao,
 * which drives inserts, loads and updates through the hooks defined here. Property ordinals 0 to
 * 25 fix the column order, and createTable declares that order, bindValues binds it at 1-based
 * positions and readEntity reads it from a cursor offset, so all of these must change together. On
 * insert a null id leaves _id to SQLite, and updateKeyAfterInsert writes the new row id back into
 * the entity. A session-bound instance hands its DaoSession to each loaded entity, and a cached
 * query loads the rows that share one relationId.
 */
package com.cymemex.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cymemex.model.DataListBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "DATA_LIST_BEAN".
*/
public class DataListBeanDao extends AbstractDao<DataListBean, Long> {

    /**
     * Table name used by callers; createTable and dropTable spell it out again in their SQL, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "DATA_LIST_BEAN";

    /**
     * Properties of entity DataListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the primary key,
         * and column name. The ordinal equals the cursor column index that readEntity uses and is
         * one less than the bind index, so Id at ordinal 0 binds at 1. Only Id is marked as the
         * key, and it is stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CannotWorkCause = new Property(1, int.class, "cannotWorkCause", false, "CANNOT_WORK_CAUSE");
        public final static Property DotLat = new Property(2, double.class, "dotLat", false, "DOT_LAT");
        public final static Property DotLng = new Property(3, double.class, "dotLng", false, "DOT_LNG");
        public final static Property TaskTypeItem = new Property(4, int.class, "taskTypeItem", false, "TASK_TYPE_ITEM");
        /**
         * String properties map to nullable TEXT columns, except TaskId, while the int, long and
         * double properties map to NOT NULL INTEGER or REAL columns.
         */
        public final static Property ExtendInfo = new Property(5, String.class, "extendInfo", false, "EXTEND_INFO");
        public final static Property Desc = new Property(6, String.class, "desc", false, "DESC");
        public final static Property Pos = new Property(7, int.class, "pos", false, "POS");
        /**
         * The one String property whose column is NOT NULL, so bindValues binds it without a null
         * check.
         */
        public final static Property TaskId = new Property(8, String.class, "taskId", false, "TASK_ID");
        /**
         * Holds the value that _querySavedTask_DataList filters on to collect the rows of one
         * SavedTask.
         */
        public final static Property RelationId = new Property(9, long.class, "relationId", false, "RELATION_ID");
        public final static Property AoiType = new Property(10, int.class, "aoiType", false, "AOI_TYPE");
        public final static Property ExtendAttrInfo = new Property(11, String.class, "extendAttrInfo", false, "EXTEND_ATTR_INFO");
        public final static Property IsCompeletedTab = new Property(12, String.class, "isCompeletedTab", false, "IS_COMPELETED_TAB");
        public final static Property ErrorCause = new Property(13, String.class, "errorCause", false, "ERROR_CAUSE");
        public final static Property ErrorCauseTxt = new Property(14, String.class, "errorCauseTxt", false, "ERROR_CAUSE_TXT");
        public final static Property DotEncryptLat = new Property(15, String.class, "dotEncryptLat", false, "DOT_ENCRYPT_LAT");
        public final static Property DotEncryptLng = new Property(16, String.class, "dotEncryptLng", false, "DOT_ENCRYPT_LNG");
        public final static Property UnitName = new Property(17, String.class, "unitName", false, "UNIT_NAME");
        public final static Property DoorNums = new Property(18, int.class, "doorNums", false, "DOOR_NUMS");
        public final static Property ElevatorNums = new Property(19, int.class, "elevatorNums", false, "ELEVATOR_NUMS");
        public final static Property FloorNums = new Property(20, int.class, "floorNums", false, "FLOOR_NUMS");
        public final static Property DoorSystem = new Property(21, int.class, "doorSystem", false, "DOOR_SYSTEM");
        public final static Property NeedRetryWork = new Property(22, int.class, "needRetryWork", false, "NEED_RETRY_WORK");
        public final static Property UnitNumber = new Property(23, int.class, "unitNumber", false, "UNIT_NUMBER");
        public final static Property HasCollcted = new Property(24, String.class, "hasCollcted", false, "HAS_COLLCTED");  //已被采集标记
        public final static Property HasNeedWork = new Property(25, String.class, "hasNeedWork", false, "HAS_NEED_WORK");  //需要进行采集
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes that null
     * to every attached entity.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first call to _querySavedTask_DataList and then shared by all threads;
     * each call takes a per-thread copy before setting the parameter.
     */
    private Query<DataListBean> savedTask_DataListQuery;

    public DataListBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so that attachEntity can pass it to each entity this DAO attaches.
     */
    public DataListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "DATA_LIST_BEAN"
        // (...), so it does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Property ordinals. Because _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, SQLite picks the id when an insert leaves it NULL, and ids of deleted
        // rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CANNOT_WORK_CAUSE\" INTEGER NOT NULL ," + // 1: cannotWorkCause
                "\"DOT_LAT\" REAL NOT NULL ," + // 2: dotLat
                "\"DOT_LNG\" REAL NOT NULL ," + // 3: dotLng
                "\"TASK_TYPE_ITEM\" INTEGER NOT NULL ," + // 4: taskTypeItem
                "\"EXTEND_INFO\" TEXT," + // 5: extendInfo
                "\"DESC\" TEXT," + // 6: desc
                "\"POS\" INTEGER NOT NULL ," + // 7: pos
                "\"TASK_ID\" TEXT NOT NULL ," + // 8: taskId
                "\"RELATION_ID\" INTEGER NOT NULL ," + // 9: relationId
                "\"AOI_TYPE\" INTEGER NOT NULL ," + // 10: aoiType
                "\"EXTEND_ATTR_INFO\" TEXT," + // 11: extendAttrInfo
                "\"IS_COMPELETED_TAB\" TEXT," + // 12: isCompeletedTab
                "\"ERROR_CAUSE\" TEXT," + // 13: errorCause
                "\"ERROR_CAUSE_TXT\" TEXT," + // 14: errorCauseTxt
                "\"DOT_ENCRYPT_LAT\" TEXT," + // 15: dotEncryptLat
                "\"DOT_ENCRYPT_LNG\" TEXT," + // 16: dotEncryptLng
                "\"UNIT_NAME\" TEXT," + // 17: unitName
                "\"DOOR_NUMS\" INTEGER NOT NULL ," + // 18: doorNums
                "\"ELEVATOR_NUMS\" INTEGER NOT NULL ," + // 19: elevatorNums
                "\"FLOOR_NUMS\" INTEGER NOT NULL ," + // 20: floorNums
                "\"DOOR_SYSTEM\" INTEGER NOT NULL ," + // 21: doorSystem
                "\"NEED_RETRY_WORK\" INTEGER NOT NULL ," + // 22: needRetryWork
                "\"UNIT_NUMBER\" INTEGER NOT NULL ," + // 23: unitNumber
                "\"HAS_COLLCTED\" TEXT," + // 24: hasCollcted
                "\"HAS_NEED_WORK\" TEXT);"); // 25: hasNeedWork
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table removes all stored rows; with ifExists false the statement fails when
        // the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataListBean entity) {
        // The statement is reused across entities, so old bindings are cleared first. Nullable
        // fields that are skipped below then stay unbound, which SQLite stores as NULL, instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert stores NULL in _id and SQLite assigns the next
        // row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based, one above the property ordinal: cannotWorkCause has ordinal 1
        // and binds at 2. Primitive fields are always bound, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getCannotWorkCause());
        stmt.bindDouble(3, entity.getDotLat());
        stmt.bindDouble(4, entity.getDotLng());
        stmt.bindLong(5, entity.getTaskTypeItem());
 
        String extendInfo = entity.getExtendInfo();
        // Nullable strings are bound only when set; otherwise the cleared slot inserts NULL.
        if (extendInfo != null) {
            stmt.bindString(6, extendInfo);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(7, desc);
        }
        stmt.bindLong(8, entity.getPos());
        // taskId is bound without a null check because its column is NOT NULL, so callers must set
        // it before any insert or update.
        stmt.bindString(9, entity.getTaskId());
        stmt.bindLong(10, entity.getRelationId());
        stmt.bindLong(11, entity.getAoiType());
 
        String extendAttrInfo = entity.getExtendAttrInfo();
        if (extendAttrInfo != null) {
            stmt.bindString(12, extendAttrInfo);
        }
 
        String isCompeletedTab = entity.getIsCompeletedTab();
        if (isCompeletedTab != null) {
            stmt.bindString(13, isCompeletedTab);
        }
 
        String errorCause = entity.getErrorCause();
        if (errorCause != null) {
            stmt.bindString(14, errorCause);
        }
 
        String errorCauseTxt = entity.getErrorCauseTxt();
        if (errorCauseTxt != null) {
            stmt.bindString(15, errorCauseTxt);
        }
 
        String dotEncryptLat = entity.getDotEncryptLat();
        if (dotEncryptLat != null) {
            stmt.bindString(16, dotEncryptLat);
        }
 
        String dotEncryptLng = entity.getDotEncryptLng();
        if (dotEncryptLng != null) {
            stmt.bindString(17, dotEncryptLng);
        }
 
        String unitName = entity.getUnitName();
        if (unitName != null) {
            stmt.bindString(18, unitName);
        }
        // doorNums has ordinal 18 and so binds at 19; the six int fields that follow unitName fill
        // indexes 19 through 24.
        stmt.bindLong(19, entity.getDoorNums());
        stmt.bindLong(20, entity.getElevatorNums());
        stmt.bindLong(21, entity.getFloorNums());
        stmt.bindLong(22, entity.getDoorSystem());
        stmt.bindLong(23, entity.getNeedRetryWork());
        stmt.bindLong(24, entity.getUnitNumber());
 
        String hasCollcted = entity.getHasCollcted();
        if (hasCollcted != null) {
            stmt.bindString(25, hasCollcted);
        }
 
        String hasNeedWork = entity.getHasNeedWork();
        if (hasNeedWork != null) {
            // hasNeedWork, ordinal 25, takes the final index 26, which matches the 26 columns of
            // the table.
            stmt.bindString(26, hasNeedWork);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement version, but for a raw Android
     * SQLiteStatement. A change to one must be copied to the other, or the two paths write
     * different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DataListBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCannotWorkCause());
        stmt.bindDouble(3, entity.getDotLat());
        stmt.bindDouble(4, entity.getDotLng());
        stmt.bindLong(5, entity.getTaskTypeItem());
 
        String extendInfo = entity.getExtendInfo();
        if (extendInfo != null) {
            stmt.bindString(6, extendInfo);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(7, desc);
        }
        stmt.bindLong(8, entity.getPos());
        stmt.bindString(9, entity.getTaskId());
        stmt.bindLong(10, entity.getRelationId());
        stmt.bindLong(11, entity.getAoiType());
 
        String extendAttrInfo = entity.getExtendAttrInfo();
        if (extendAttrInfo != null) {
            stmt.bindString(12, extendAttrInfo);
        }
 
        String isCompeletedTab = entity.getIsCompeletedTab();
        if (isCompeletedTab != null) {
            stmt.bindString(13, isCompeletedTab);
        }
 
        String errorCause = entity.getErrorCause();
        if (errorCause != null) {
            stmt.bindString(14, errorCause);
        }
 
        String errorCauseTxt = entity.getErrorCauseTxt();
        if (errorCauseTxt != null) {
            stmt.bindString(15, errorCauseTxt);
        }
 
        String dotEncryptLat = entity.getDotEncryptLat();
        if (dotEncryptLat != null) {
            stmt.bindString(16, dotEncryptLat);
        }
 
        String dotEncryptLng = entity.getDotEncryptLng();
        if (dotEncryptLng != null) {
            stmt.bindString(17, dotEncryptLng);
        }
 
        String unitName = entity.getUnitName();
        if (unitName != null) {
            stmt.bindString(18, unitName);
        }
        stmt.bindLong(19, entity.getDoorNums());
        stmt.bindLong(20, entity.getElevatorNums());
        stmt.bindLong(21, entity.getFloorNums());
        stmt.bindLong(22, entity.getDoorSystem());
        stmt.bindLong(23, entity.getNeedRetryWork());
        stmt.bindLong(24, entity.getUnitNumber());
 
        String hasCollcted = entity.getHasCollcted();
        if (hasCollcted != null) {
            stmt.bindString(25, hasCollcted);
        }
 
        String hasNeedWork = entity.getHasNeedWork();
        if (hasNeedWork != null) {
            stmt.bindString(26, hasNeedWork);
        }
    }

    @Override
    protected final void attachEntity(DataListBean entity) {
        // The base class handles the entity first, and then the entity receives this DAO's
        // session, which is null when the one-argument constructor built the DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 holds _id; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DataListBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 26 columns that start at offset, so the row can sit inside
        // a wider cursor. For example, with offset 26 the id is read from column 26 and
        // hasNeedWork from column 51. Nullable TEXT columns are checked with isNull, and the NOT
        // NULL columns are read directly.
        DataListBean entity = new DataListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // cannotWorkCause
            cursor.getDouble(offset + 2), // dotLat
            cursor.getDouble(offset + 3), // dotLng
            cursor.getInt(offset + 4), // taskTypeItem
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extendInfo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // desc
            cursor.getInt(offset + 7), // pos
            cursor.getString(offset + 8), // taskId
            cursor.getLong(offset + 9), // relationId
            cursor.getInt(offset + 10), // aoiType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // extendAttrInfo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isCompeletedTab
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // errorCause
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // errorCauseTxt
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // dotEncryptLat
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // dotEncryptLng
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // unitName
            cursor.getInt(offset + 18), // doorNums
            cursor.getInt(offset + 19), // elevatorNums
            cursor.getInt(offset + 20), // floorNums
            cursor.getInt(offset + 21), // doorSystem
            cursor.getInt(offset + 22), // needRetryWork
            cursor.getInt(offset + 23), // unitNumber
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // hasCollcted
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // hasNeedWork
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DataListBean entity, int offset) {
        // Refills an existing entity in place from the same column layout, overwriting all 26
        // fields including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCannotWorkCause(cursor.getInt(offset + 1));
        entity.setDotLat(cursor.getDouble(offset + 2));
        entity.setDotLng(cursor.getDouble(offset + 3));
        entity.setTaskTypeItem(cursor.getInt(offset + 4));
        entity.setExtendInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPos(cursor.getInt(offset + 7));
        // taskId is read without an isNull check because its column is NOT NULL.
        entity.setTaskId(cursor.getString(offset + 8));
        entity.setRelationId(cursor.getLong(offset + 9));
        entity.setAoiType(cursor.getInt(offset + 10));
        entity.setExtendAttrInfo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsCompeletedTab(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setErrorCause(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setErrorCauseTxt(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDotEncryptLat(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDotEncryptLng(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUnitName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDoorNums(cursor.getInt(offset + 18));
        entity.setElevatorNums(cursor.getInt(offset + 19));
        entity.setFloorNums(cursor.getInt(offset + 20));
        entity.setDoorSystem(cursor.getInt(offset + 21));
        entity.setNeedRetryWork(cursor.getInt(offset + 22));
        entity.setUnitNumber(cursor.getInt(offset + 23));
        entity.setHasCollcted(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setHasNeedWork(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DataListBean entity, long rowId) {
        // Receives the row id that SQLite assigned on insert. Storing it makes a later hasKey
        // return true and lets updates target the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DataListBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataListBean entity) {
        // Unlike getKey, this expects a non-null entity; an entity whose id is null counts as
        // having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "dataList" to-many relationship of SavedTask. */
    public List<DataListBean> _querySavedTask_DataList(long relationId) {
        // The lock only guards building the shared query once; without it, two threads arriving
        // first could both build it.
        synchronized (this) {
            if (savedTask_DataListQuery == null) {
                QueryBuilder<DataListBean> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder, and setParameter below fills it
                // with the real relationId on each call.
                queryBuilder.where(Properties.RelationId.eq(null));
                savedTask_DataListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setting the parameter here cannot
        // change a query that another thread is running.
        Query<DataListBean> query = savedTask_DataListQuery.forCurrentThread();
        query.setParameter(0, relationId);
        // Returns every row whose RELATION_ID equals relationId as entities; an id that matches no
        // rows gives an empty list.
        return query.list();
    }

}
