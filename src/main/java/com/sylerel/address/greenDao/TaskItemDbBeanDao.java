/*
 * Maps TaskItemDbBean objects to rows of the TASK_ITEM_DB_BEAN SQLite table for greenDAO's
 * AbstractDao, which calls the overridden hooks while inserting, loading, refreshing and updating.
 * Each column has one position that four places share: the Properties ordinal, the CREATE TABLE
 * column order, the statement bind index (ordinal plus one) and the cursor offset (ordinal plus
 * the given offset). A column that is added or moved must therefore change in all four together.
 * Writes go through bindValues, and updateKeyAfterInsert copies the new row id back into the
 * entity. Reads go through readEntity, and attachEntity hands this DAO's session to each entity
 * greenDAO attaches.
 */
package com.sylerel.address.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylerel.address.dbbean.TaskItemDbBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TASK_ITEM_DB_BEAN".
*/
public class TaskItemDbBeanDao extends AbstractDao<TaskItemDbBean, Long> {

    /**
     * Table name used by greenDAO; it has to equal the quoted name written in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "TASK_ITEM_DB_BEAN";

    /**
     * Properties of entity TaskItemDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes the bind index and the cursor offset, and
         * the boolean marks the primary key, which only DbId has. DbId is a boxed Long so it can
         * be null before the first insert, while the primitive types belong to the NOT NULL
         * columns.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "DB_ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property TaskCollectId = new Property(2, long.class, "taskCollectId", false, "TASK_COLLECT_ID");
        public final static Property Company_must = new Property(3, int.class, "company_must", false, "COMPANY_MUST");
        /**
         * Earning is a float in Java but a REAL column: it is bound with bindDouble and read back
         * with getFloat, so a value passes through double and returns at float precision.
         */
        public final static Property Earning = new Property(4, float.class, "earning", false, "EARNING");
        public final static Property TaskId = new Property(5, long.class, "taskId", false, "TASK_ID");
        public final static Property Invalid_time = new Property(6, String.class, "invalid_time", false, "INVALID_TIME");
        public final static Property Lat = new Property(7, String.class, "lat", false, "LAT");
        public final static Property Lng = new Property(8, String.class, "lng", false, "LNG");
        public final static Property Move_lat = new Property(9, String.class, "move_lat", false, "MOVE_LAT");
        public final static Property Move_lng = new Property(10, String.class, "move_lng", false, "MOVE_LNG");
        public final static Property Receive_status = new Property(11, int.class, "receive_status", false, "RECEIVE_STATUS");
        public final static Property Task_tag = new Property(12, String.class, "task_tag", false, "TASK_TAG");
        public final static Property Task_type = new Property(13, int.class, "task_type", false, "TASK_TYPE");
        public final static Property Title = new Property(14, String.class, "title", false, "TITLE");
        public final static Property Total_score = new Property(15, int.class, "total_score", false, "TOTAL_SCORE");
        public final static Property Mark = new Property(16, String.class, "mark", false, "MARK");
        public final static Property Is_new = new Property(17, int.class, "is_new", false, "IS_NEW");
        public final static Property Project_id = new Property(18, long.class, "project_id", false, "PROJECT_ID");
        public final static Property Unique_sequence = new Property(19, String.class, "unique_sequence", false, "UNIQUE_SEQUENCE");
        public final static Property User_name = new Property(20, String.class, "user_name", false, "USER_NAME");
    }

    /**
     * Set once in the constructor and given to every entity in attachEntity.
     */
    private DaoSession daoSession;

    public TaskItemDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, SQLite fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for nullable Java types (Long, String) have no NOT NULL, and primitive fields
        // map to NOT NULL columns. DB_ID is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite picks the
        // key when none is bound and does not reuse the number of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_ITEM_DB_BEAN\" (" + //
                "\"DB_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"ADDRESS\" TEXT ," + // 1: address
                "\"TASK_COLLECT_ID\" INTEGER NOT NULL ," + // 2: taskCollectId
                "\"COMPANY_MUST\" INTEGER NOT NULL ," + // 3: company_must
                "\"EARNING\" REAL NOT NULL ," + // 4: earning
                "\"TASK_ID\" INTEGER NOT NULL ," + // 5: taskId
                "\"INVALID_TIME\" TEXT ," + // 6: invalid_time
                "\"LAT\" TEXT ," + // 7: lat
                "\"LNG\" TEXT ," + // 8: lng
                "\"MOVE_LAT\" TEXT ," + // 9: move_lat
                "\"MOVE_LNG\" TEXT ," + // 10: move_lng
                "\"RECEIVE_STATUS\" INTEGER NOT NULL ," + // 11: receive_status
                "\"TASK_TAG\" TEXT ," + // 12: task_tag
                "\"TASK_TYPE\" INTEGER NOT NULL ," + // 13: task_type
                "\"TITLE\" TEXT ," + // 14: title
                "\"TOTAL_SCORE\" INTEGER NOT NULL ," + // 15: total_score
                "\"MARK\" TEXT ," + // 16: mark
                "\"IS_NEW\" INTEGER NOT NULL ," + // 17: is_new
                "\"PROJECT_ID\" INTEGER NOT NULL ," + // 18: project_id
                "\"UNIQUE_SEQUENCE\" TEXT ," + // 19: unique_sequence
                "\"USER_NAME\" TEXT );"); // 20: user_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_ITEM_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskItemDbBean entity) {
        // greenDAO reuses compiled statements, and null fields are skipped rather than bound.
        // Without this clear, a null address would keep the previous entity's address; after it,
        // every skipped index is NULL.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            // Index 1 is DB_ID. When dbId is null nothing is bound, the column gets NULL and
            // SQLite assigns the next row id on insert.
            stmt.bindLong(1, dbId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        // Primitive fields are bound on every call, with int values widened to long; for example,
        // company_must 3 goes to index 4 as 3L.
        stmt.bindLong(3, entity.getTaskCollectId());
 
        stmt.bindLong(4, entity.getCompany_must());
 
        stmt.bindDouble(5, entity.getEarning());
 
        stmt.bindLong(6, entity.getTaskId());
 
        String invalid_time = entity.getInvalid_time();
        if (invalid_time != null) {
            stmt.bindString(7, invalid_time);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(8, lat);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(9, lng);
        }
 
        String move_lat = entity.getMove_lat();
        if (move_lat != null) {
            stmt.bindString(10, move_lat);
        }
 
        String move_lng = entity.getMove_lng();
        if (move_lng != null) {
            stmt.bindString(11, move_lng);
        }
 
        stmt.bindLong(12, entity.getReceive_status());
 
        String task_tag = entity.getTask_tag();
        if (task_tag != null) {
            stmt.bindString(13, task_tag);
        }
 
        stmt.bindLong(14, entity.getTask_type());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(15, title);
        }
 
        stmt.bindLong(16, entity.getTotal_score());
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(17, mark);
        }
 
        stmt.bindLong(18, entity.getIs_new());
 
        stmt.bindLong(19, entity.getProject_id());
 
        String unique_sequence = entity.getUnique_sequence();
        if (unique_sequence != null) {
            stmt.bindString(20, unique_sequence);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(21, user_name);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's own SQLiteStatement.
     * greenDAO picks the overload by statement type, so the two bodies must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskItemDbBean entity) {
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        stmt.bindLong(3, entity.getTaskCollectId());
 
        stmt.bindLong(4, entity.getCompany_must());
 
        stmt.bindDouble(5, entity.getEarning());
 
        stmt.bindLong(6, entity.getTaskId());
 
        String invalid_time = entity.getInvalid_time();
        if (invalid_time != null) {
            stmt.bindString(7, invalid_time);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(8, lat);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(9, lng);
        }
 
        String move_lat = entity.getMove_lat();
        if (move_lat != null) {
            stmt.bindString(10, move_lat);
        }
 
        String move_lng = entity.getMove_lng();
        if (move_lng != null) {
            stmt.bindString(11, move_lng);
        }
 
        stmt.bindLong(12, entity.getReceive_status());
 
        String task_tag = entity.getTask_tag();
        if (task_tag != null) {
            stmt.bindString(13, task_tag);
        }
 
        stmt.bindLong(14, entity.getTask_type());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(15, title);
        }
 
        stmt.bindLong(16, entity.getTotal_score());
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(17, mark);
        }
 
        stmt.bindLong(18, entity.getIs_new());
 
        stmt.bindLong(19, entity.getProject_id());
 
        String unique_sequence = entity.getUnique_sequence();
        if (unique_sequence != null) {
            stmt.bindString(20, unique_sequence);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(21, user_name);
        }
    }

    @Override
    protected final void attachEntity(TaskItemDbBean entity) {
        super.attachEntity(entity);
        // Gives every entity greenDAO attaches the same session this DAO was built with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: 0 for a plain load,
        // larger when other columns come first. A NULL key comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TaskItemDbBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the TaskItemDbBean constructor order, which is the column order.
        // Primitive columns are read without an isNull check because the schema declares them NOT
        // NULL. For example, with offset 0, earning comes from column 4 and taskId from column 5.
        TaskItemDbBean entity = new TaskItemDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.getLong(offset + 2), // taskCollectId
            cursor.getInt(offset + 3), // company_must
            cursor.getFloat(offset + 4), // earning
            cursor.getLong(offset + 5), // taskId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // invalid_time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lat
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lng
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // move_lat
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // move_lng
            cursor.getInt(offset + 11), // receive_status
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // task_tag
            cursor.getInt(offset + 13), // task_type
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // title
            cursor.getInt(offset + 15), // total_score
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // mark
            cursor.getInt(offset + 17), // is_new
            cursor.getLong(offset + 18), // project_id
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // unique_sequence
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // user_name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TaskItemDbBean entity, int offset) {
        // Fills an existing instance in place with the same mapping as the other readEntity, so a
        // refresh keeps the same object; the two methods must change together.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskCollectId(cursor.getLong(offset + 2));
        entity.setCompany_must(cursor.getInt(offset + 3));
        entity.setEarning(cursor.getFloat(offset + 4));
        entity.setTaskId(cursor.getLong(offset + 5));
        entity.setInvalid_time(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLat(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLng(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMove_lat(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMove_lng(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReceive_status(cursor.getInt(offset + 11));
        entity.setTask_tag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTask_type(cursor.getInt(offset + 13));
        entity.setTitle(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTotal_score(cursor.getInt(offset + 15));
        entity.setMark(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIs_new(cursor.getInt(offset + 17));
        entity.setProject_id(cursor.getLong(offset + 18));
        entity.setUnique_sequence(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUser_name(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TaskItemDbBean entity, long rowId) {
        // rowId is the value SQLite returned for the insert. For example, an entity inserted with
        // a null dbId that gets row 42 ends with dbId 42, so later updates and deletes find its
        // row.
        entity.setDbId(rowId);
        // The returned value is the key greenDAO uses for this entity after the insert.
        return rowId;
    }
    
    @Override
    public Long getKey(TaskItemDbBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskItemDbBean entity) {
        // True once dbId is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getDbId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh these entities.
        return true;
    }
    
}
