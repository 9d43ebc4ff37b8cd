/*
 * Persists FloorCompanyDBBean rows, keyed by DB_ID and linked to an owner through TASK_DB_ID, and
 * supplies the lookup that lists the rows for one owner id. Writes go through bindValues and reads
 * through readEntity, and attachEntity hands the stored DaoSession to each attached entity. The
 * list lookup builds one parameterised query lazily under a lock. Every caller then gets a
 * per-thread copy of it with the owner id filled in.
 */
package com.sylerel.address.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylerel.address.dbbean.FloorCompanyDBBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "FLOOR_COMPANY_DBBEAN".
*/
public class FloorCompanyDBBeanDao extends AbstractDao<FloorCompanyDBBean, Long> {

    public static final String TABLENAME = "FLOOR_COMPANY_DBBEAN";

    /**
     * Properties of entity FloorCompanyDBBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is DB_ID rather than _id; queries must use this property's column name.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "DB_ID");
        public final static Property FloorName = new Property(1, String.class, "floorName", false, "FLOOR_NAME");
        /**
         * A primitive long in a NOT NULL column, so every row carries an owner id that the list
         * query can match.
         */
        public final static Property TaskDbId = new Property(2, long.class, "taskDbId", false, "TASK_DB_ID");
        public final static Property CurrentPosition = new Property(3, int.class, "currentPosition", false, "CURRENT_POSITION");
        public final static Property IsSelceted = new Property(4, boolean.class, "isSelceted", false, "IS_SELCETED");
    }

    private DaoSession daoSession;

    /**
     * Built on first use by _queryTaskItemDbBean_FloorDBList and reused afterwards; it is created
     * under this DAO's lock.
     */
    private Query<FloorCompanyDBBean> taskItemDbBean_FloorDBListQuery;

    public FloorCompanyDBBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FLOOR_COMPANY_DBBEAN\" (" + //
                "\"DB_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"FLOOR_NAME\" TEXT ," + // 1: floorName
                "\"TASK_DB_ID\" INTEGER NOT NULL ," + // 2: taskDbId
                "\"CURRENT_POSITION\" INTEGER NOT NULL ," + // 3: currentPosition
                "\"IS_SELCETED\" INTEGER NOT NULL );"); // 4: isSelceted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLOOR_COMPANY_DBBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FloorCompanyDBBean entity) {
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String floorName = entity.getFloorName();
        if (floorName != null) {
            stmt.bindString(2, floorName);
        }
 
        // The three primitive fields are bound on every write, since their columns are NOT NULL.
        stmt.bindLong(3, entity.getTaskDbId());
 
        stmt.bindLong(4, entity.getCurrentPosition());
 
        // true is stored as 1 and false as 0.
        stmt.bindLong(5, entity.getIsSelceted() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FloorCompanyDBBean entity) {
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String floorName = entity.getFloorName();
        if (floorName != null) {
            stmt.bindString(2, floorName);
        }
 
        stmt.bindLong(3, entity.getTaskDbId());
 
        stmt.bindLong(4, entity.getCurrentPosition());
 
        stmt.bindLong(5, entity.getIsSelceted() ? 1L: 0L);
    }

    /**
     * Gives each entity the base class attaches the session kept by the constructor.
     */
    @Override
    protected final void attachEntity(FloorCompanyDBBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FloorCompanyDBBean readEntity(Cursor cursor, int offset) {
        // A stored IS_SELCETED of 1 reads back as true and 0 as false, since any nonzero value
        // counts as true.
        FloorCompanyDBBean entity = new FloorCompanyDBBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // floorName
            cursor.getLong(offset + 2), // taskDbId
            cursor.getInt(offset + 3), // currentPosition
            cursor.getShort(offset + 4) != 0 // isSelceted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FloorCompanyDBBean entity, int offset) {
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFloorName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskDbId(cursor.getLong(offset + 2));
        entity.setCurrentPosition(cursor.getInt(offset + 3));
        entity.setIsSelceted(cursor.getShort(offset + 4) != 0);
     }
    
    /**
     * rowId is the new DB_ID; writing it back lets this same object be updated or deleted later.
     */
    @Override
    protected final Long updateKeyAfterInsert(FloorCompanyDBBean entity, long rowId) {
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FloorCompanyDBBean entity) {
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FloorCompanyDBBean entity) {
        return entity.getDbId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "floorDBList" to-many relationship of TaskItemDbBean. */
    public List<FloorCompanyDBBean> _queryTaskItemDbBean_FloorDBList(Long taskDbId) {
        // The lock lets only one thread build the shared query; after that the null check fails
        // and the build is skipped.
        synchronized (this) {
            if (taskItemDbBean_FloorDBListQuery == null) {
                QueryBuilder<FloorCompanyDBBean> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real owner id is set on each call
                // below.
                queryBuilder.where(Properties.TaskDbId.eq(null));
                taskItemDbBean_FloorDBListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to the calling thread, so setting the parameter
        // does not disturb another thread using the same query.
        Query<FloorCompanyDBBean> query = taskItemDbBean_FloorDBListQuery.forCurrentThread();
        // For taskDbId 5, the query lists every row whose TASK_DB_ID is 5, or returns an empty
        // list if none match.
        query.setParameter(0, taskDbId);
        return query.list();
    }

}
