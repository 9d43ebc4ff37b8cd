/*
 * Maps TaskPhotoTagDbBean objects to rows of TASK_PHOTO_TAG_DB_BEAN for greenDAO, using one
 * position per column that the Properties ordinal, the CREATE TABLE order, the bind index minus
 * one and the cursor offset all share. RELATION_ID links each row to a TaskCollectDbBean.
 * _queryTaskCollectDbBean_TaskPhotoTagList returns the rows for one such id, building its query
 * once and reusing it on later calls.
 */
package com.sylerel.address.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylerel.address.dbbean.TaskPhotoTagDbBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "TASK_PHOTO_TAG_DB_BEAN".
*/
public class TaskPhotoTagDbBeanDao extends AbstractDao<TaskPhotoTagDbBean, Long> {

    public static final String TABLENAME = "TASK_PHOTO_TAG_DB_BEAN";

    /**
     * Properties of entity TaskPhotoTagDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * RelationId at ordinal 5 is the column the to-many query filters on; only DbId is the
         * primary key.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "DB_ID");
        public final static Property TaskCollectId = new Property(1, long.class, "taskCollectId", false, "TASK_COLLECT_ID");
        public final static Property Is_required = new Property(2, int.class, "is_required", false, "IS_REQUIRED");
        public final static Property Tag_txt = new Property(3, String.class, "tag_txt", false, "TAG_TXT");
        public final static Property Tag = new Property(4, String.class, "tag", false, "TAG");
        public final static Property RelationId = new Property(5, long.class, "relationId", false, "RELATION_ID");
    }

    /**
     * Given to each attached entity in attachEntity.
     */
    private DaoSession daoSession;

    /**
     * Built on the first relation lookup and shared by all later calls; only built inside
     * synchronized(this).
     */
    private Query<TaskPhotoTagDbBean> taskCollectDbBean_TaskPhotoTagListQuery;

    public TaskPhotoTagDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only TAG_TXT and TAG may be NULL; DB_ID is assigned by SQLite when no value is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_PHOTO_TAG_DB_BEAN\" (" + //
                "\"DB_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"TASK_COLLECT_ID\" INTEGER NOT NULL ," + // 1: taskCollectId
                "\"IS_REQUIRED\" INTEGER NOT NULL ," + // 2: is_required
                "\"TAG_TXT\" TEXT ," + // 3: tag_txt
                "\"TAG\" TEXT ," + // 4: tag
                "\"RELATION_ID\" INTEGER NOT NULL );"); // 5: relationId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_PHOTO_TAG_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskPhotoTagDbBean entity) {
        // The statement is reused, so without this clear a null tag_txt or tag would keep the
        // previous entity's value.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        // Primitive fields are bound on every call, at their ordinal plus one; taskCollectId has
        // ordinal 1 and goes to index 2.
        stmt.bindLong(2, entity.getTaskCollectId());
 
        stmt.bindLong(3, entity.getIs_required());
 
        String tag_txt = entity.getTag_txt();
        if (tag_txt != null) {
            stmt.bindString(4, tag_txt);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(5, tag);
        }
 
        stmt.bindLong(6, entity.getRelationId());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskPhotoTagDbBean entity) {
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        stmt.bindLong(2, entity.getTaskCollectId());
 
        stmt.bindLong(3, entity.getIs_required());
 
        String tag_txt = entity.getTag_txt();
        if (tag_txt != null) {
            stmt.bindString(4, tag_txt);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(5, tag);
        }
 
        stmt.bindLong(6, entity.getRelationId());
    }

    @Override
    protected final void attachEntity(TaskPhotoTagDbBean entity) {
        super.attachEntity(entity);
        // Gives each entity greenDAO attaches this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column; offset is where this entity's columns start in the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TaskPhotoTagDbBean readEntity(Cursor cursor, int offset) {
        // Argument order follows the constructor and the column order; for example, with offset 0,
        // relationId comes from column 5 and tag from column 4.
        TaskPhotoTagDbBean entity = new TaskPhotoTagDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.getLong(offset + 1), // taskCollectId
            cursor.getInt(offset + 2), // is_required
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tag_txt
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tag
            cursor.getLong(offset + 5) // relationId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TaskPhotoTagDbBean entity, int offset) {
        // In-place refresh using the same offsets as the constructor-based read; the two must
        // change together.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskCollectId(cursor.getLong(offset + 1));
        entity.setIs_required(cursor.getInt(offset + 2));
        entity.setTag_txt(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRelationId(cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TaskPhotoTagDbBean entity, long rowId) {
        // Copies SQLite's new row id into dbId, so hasKey is true afterwards.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TaskPhotoTagDbBean entity) {
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskPhotoTagDbBean entity) {
        return entity.getDbId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "taskPhotoTagList" to-many relationship of TaskCollectDbBean. */
    public List<TaskPhotoTagDbBean> _queryTaskCollectDbBean_TaskPhotoTagList(Long relationId) {
        // The lock covers only building the shared query, so two first calls on different threads
        // cannot both build one.
        synchronized (this) {
            if (taskCollectDbBean_TaskPhotoTagListQuery == null) {
                QueryBuilder<TaskPhotoTagDbBean> queryBuilder = queryBuilder();
                // eq(null) creates the RELATION_ID condition as parameter 0, whose value is set on
                // each call below.
                queryBuilder.where(Properties.RelationId.eq(null));
                taskCollectDbBean_TaskPhotoTagListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy belonging to this thread, so setting the parameter here
        // does not disturb the same query running on another thread.
        Query<TaskPhotoTagDbBean> query = taskCollectDbBean_TaskPhotoTagListQuery.forCurrentThread();
        query.setParameter(0, relationId);
        // Runs the query and returns the matching rows; an id with no rows gives an empty list.
        return query.list();
    }

}
