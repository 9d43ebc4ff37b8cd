/*
 * Maps TaskDbBean objects, with fifteen fields including an address, coordinates kept as text, an
 * earning amount and several integer codes, to the TASK_DB_BEAN table for greenDAO. createTable
 * and dropTable manage the schema, the two bindValues overloads copy an entity into a prepared
 * statement for insert or update, and readKey plus the two readEntity forms rebuild entities from
 * cursor rows. The Properties ordinals, the CREATE TABLE order, the 1-based bind indexes and the
 * cursor offsets all describe the same column sequence, so adding or moving a field means editing
 * each of them. Entities are given this DAO's session through attachEntity.
 */
package com.sylerel.address.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylerel.address.dbbean.TaskDbBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TASK_DB_BEAN".
*/
public class TaskDbBeanDao extends AbstractDao<TaskDbBean, Long> {

    /**
     * Must match the name written out in createTable and dropTable, which quote it literally.
     */
    public static final String TABLENAME = "TASK_DB_BEAN";

    /**
     * Properties of entity TaskDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks "_id" as the key; getKey, hasKey and updateKeyAfterInsert all work
         * on this id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        /**
         * CollectId is a nullable Long, unlike the primitive int TaskId, so a row can have no
         * COLLECT_ID at all.
         */
        public final static Property CollectId = new Property(2, Long.class, "collectId", false, "COLLECT_ID");
        public final static Property Company_must = new Property(3, int.class, "company_must", false, "COMPANY_MUST");
        /**
         * Earning is a Float stored in a REAL column: it is bound with bindDouble and read back
         * with getFloat.
         */
        public final static Property Earning = new Property(4, Float.class, "earning", false, "EARNING");
        public final static Property TaskId = new Property(5, int.class, "taskId", false, "TASK_ID");
        /**
         * Invalid_time is a primitive long in a NOT NULL column, so it is always written and never
         * null.
         */
        public final static Property Invalid_time = new Property(6, long.class, "invalid_time", false, "INVALID_TIME");
        /**
         * Lat and Lng are TEXT columns, so the coordinate strings are stored exactly as given with
         * no numeric conversion here.
         */
        public final static Property Lat = new Property(7, String.class, "lat", false, "LAT");
        public final static Property Lng = new Property(8, String.class, "lng", false, "LNG");
        public final static Property Receive_status = new Property(9, int.class, "receive_status", false, "RECEIVE_STATUS");
        public final static Property Task_tag = new Property(10, String.class, "task_tag", false, "TASK_TAG");
        public final static Property Task_type = new Property(11, int.class, "task_type", false, "TASK_TYPE");
        public final static Property Title = new Property(12, String.class, "title", false, "TITLE");
        public final static Property Total_score = new Property(13, int.class, "total_score", false, "TOTAL_SCORE");
        public final static Property Mark = new Property(14, String.class, "mark", false, "MARK");
    }

    /**
     * Kept so attachEntity can give it to each entity the base DAO attaches.
     */
    private DaoSession daoSession;

    public TaskDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement adds IF NOT EXISTS, so creating an already present
        // table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_DB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDRESS\" TEXT ," + // 1: address
                "\"COLLECT_ID\" INTEGER ," + // 2: collectId
                "\"COMPANY_MUST\" INTEGER NOT NULL ," + // 3: company_must
                "\"EARNING\" REAL ," + // 4: earning
                "\"TASK_ID\" INTEGER NOT NULL ," + // 5: taskId
                "\"INVALID_TIME\" INTEGER NOT NULL ," + // 6: invalid_time
                "\"LAT\" TEXT ," + // 7: lat
                "\"LNG\" TEXT ," + // 8: lng
                "\"RECEIVE_STATUS\" INTEGER NOT NULL ," + // 9: receive_status
                "\"TASK_TAG\" TEXT ," + // 10: task_tag
                "\"TASK_TYPE\" INTEGER NOT NULL ," + // 11: task_type
                "\"TITLE\" TEXT ," + // 12: title
                "\"TOTAL_SCORE\" INTEGER NOT NULL ," + // 13: total_score
                "\"MARK\" TEXT );"); // 14: mark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskDbBean entity) {
        // The statement is reused and null fields below are skipped, so this reset is what makes a
        // skipped parameter SQL NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves _id unbound, so on insert the AUTOINCREMENT column picks the new row's
        // id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        // A null collectId leaves parameter 3 unbound, so COLLECT_ID is stored as SQL NULL.
        Long collectId = entity.getCollectId();
        if (collectId != null) {
            stmt.bindLong(3, collectId);
        }
 
        // Primitive fields (company_must, taskId, invalid_time, receive_status, task_type,
        // total_score) are always bound, matching their NOT NULL columns; only the object fields
        // can be left NULL.
        stmt.bindLong(4, entity.getCompany_must());
 
        // The Float widens to double for bindDouble; a value such as 12.5f widens exactly to 12.5,
        // and getFloat narrows it back to 12.5f on read.
        Float earning = entity.getEarning();
        if (earning != null) {
            stmt.bindDouble(5, earning);
        }
 
        stmt.bindLong(6, entity.getTaskId());
 
        // Bound as a full long, so no narrowing happens between the field and the INTEGER column.
        stmt.bindLong(7, entity.getInvalid_time());
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(8, lat);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(9, lng);
        }
 
        stmt.bindLong(10, entity.getReceive_status());
 
        String task_tag = entity.getTask_tag();
        if (task_tag != null) {
            stmt.bindString(11, task_tag);
        }
 
        stmt.bindLong(12, entity.getTask_type());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
 
        stmt.bindLong(14, entity.getTotal_score());
 
        // Mark is the last column, ordinal 14, so it takes the last bind index, 15.
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(15, mark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskDbBean entity) {
        // Same bindings as the DatabaseStatement overload, for the plain Android statement type;
        // the two must be edited together or rows would differ depending on which one wrote them.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        Long collectId = entity.getCollectId();
        if (collectId != null) {
            stmt.bindLong(3, collectId);
        }
 
        stmt.bindLong(4, entity.getCompany_must());
 
        Float earning = entity.getEarning();
        if (earning != null) {
            stmt.bindDouble(5, earning);
        }
 
        stmt.bindLong(6, entity.getTaskId());
 
        stmt.bindLong(7, entity.getInvalid_time());
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(8, lat);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(9, lng);
        }
 
        stmt.bindLong(10, entity.getReceive_status());
 
        String task_tag = entity.getTask_tag();
        if (task_tag != null) {
            stmt.bindString(11, task_tag);
        }
 
        stmt.bindLong(12, entity.getTask_type());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
 
        stmt.bindLong(14, entity.getTotal_score());
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(15, mark);
        }
    }

    @Override
    protected final void attachEntity(TaskDbBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TaskDbBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are isNull-checked so SQL NULL stays null in the entity, while the NOT
        // NULL columns are read directly; earning comes back through getFloat to match the Float
        // field.
        TaskDbBean entity = new TaskDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // collectId
            cursor.getInt(offset + 3), // company_must
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // earning
            cursor.getInt(offset + 5), // taskId
            cursor.getLong(offset + 6), // invalid_time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lat
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lng
            cursor.getInt(offset + 9), // receive_status
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // task_tag
            cursor.getInt(offset + 11), // task_type
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // title
            cursor.getInt(offset + 13), // total_score
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // mark
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TaskDbBean entity, int offset) {
        // Refreshes an existing instance in place; its column mapping must mirror the constructor
        // call above, column by column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCollectId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCompany_must(cursor.getInt(offset + 3));
        entity.setEarning(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setTaskId(cursor.getInt(offset + 5));
        entity.setInvalid_time(cursor.getLong(offset + 6));
        entity.setLat(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLng(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReceive_status(cursor.getInt(offset + 9));
        entity.setTask_tag(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTask_type(cursor.getInt(offset + 11));
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTotal_score(cursor.getInt(offset + 13));
        entity.setMark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TaskDbBean entity, long rowId) {
        // The new row's id, which equals _id as the INTEGER PRIMARY KEY, is written back so the
        // entity now has its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TaskDbBean entity) {
        // Accepts a null entity and returns null; hasKey below does not.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskDbBean entity) {
        // A null id is what an entity has before an insert assigns one through
        // updateKeyAfterInsert; the entity itself must not be null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
