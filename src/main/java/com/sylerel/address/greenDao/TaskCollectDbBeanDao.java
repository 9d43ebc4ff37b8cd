/*
 * Maps TaskCollectDbBean objects to the TASK_COLLECT_DB_BEAN table for greenDAO, with an
 * auto-incremented key column named DB_ID rather than _id. Writes go through the two bindValues
 * overloads and reads through readKey and the readEntity pair; the error report list is the one
 * field not stored as it is, passing through a StringListConverter into a single TEXT column and
 * back. The Properties ordinals, the CREATE TABLE order, the 1-based bind indexes and the cursor
 * offsets describe one column sequence and must be changed together. Entities are given this DAO's
 * session through attachEntity.
 */
package com.sylerel.address.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylerel.address.dbbean.TaskCollectDbBean;
import com.sylerel.address.dbbean.StringListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TASK_COLLECT_DB_BEAN".
*/
public class TaskCollectDbBeanDao extends AbstractDao<TaskCollectDbBean, Long> {

    /**
     * Must match the name written out in createTable and dropTable, which quote it literally.
     */
    public static final String TABLENAME = "TASK_COLLECT_DB_BEAN";

    /**
     * Properties of entity TaskCollectDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is DB_ID, so getKey, hasKey and updateKeyAfterInsert all work on dbId.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "DB_ID");
        public final static Property Branch_tag = new Property(1, String.class, "branch_tag", false, "BRANCH_TAG");
        public final static Property Can_add_detail = new Property(2, int.class, "can_add_detail", false, "CAN_ADD_DETAIL");
        public final static Property Company_classify = new Property(3, String.class, "company_classify", false, "COMPANY_CLASSIFY");
        public final static Property Company_position = new Property(4, String.class, "company_position", false, "COMPANY_POSITION");
        /**
         * Declared as String because that is the stored type; on the entity side the value is a
         * List converted by error_report_listConverter.
         */
        public final static Property Error_report_list = new Property(5, String.class, "error_report_list", false, "ERROR_REPORT_LIST");
        /**
         * TaskCollectId is a primitive long in an ordinary NOT NULL column, separate from the DbId
         * key.
         */
        public final static Property TaskCollectId = new Property(6, long.class, "taskCollectId", false, "TASK_COLLECT_ID");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property Report_error_score = new Property(8, int.class, "report_error_score", false, "REPORT_ERROR_SCORE");
    }

    /**
     * One converter instance serves every bind and read on this DAO, for both directions.
     */
    private final StringListConverter error_report_listConverter = new StringListConverter();
    /**
     * Kept so attachEntity can give it to each entity the base DAO attaches.
     */
    private DaoSession daoSession;

    public TaskCollectDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement adds IF NOT EXISTS, so running it on an existing
        // schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_COLLECT_DB_BEAN\" (" + //
                "\"DB_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"BRANCH_TAG\" TEXT ," + // 1: branch_tag
                "\"CAN_ADD_DETAIL\" INTEGER NOT NULL ," + // 2: can_add_detail
                "\"COMPANY_CLASSIFY\" TEXT ," + // 3: company_classify
                "\"COMPANY_POSITION\" TEXT ," + // 4: company_position
                "\"ERROR_REPORT_LIST\" TEXT ," + // 5: error_report_list
                "\"TASK_COLLECT_ID\" INTEGER NOT NULL ," + // 6: taskCollectId
                "\"NAME\" TEXT ," + // 7: name
                "\"REPORT_ERROR_SCORE\" INTEGER NOT NULL );"); // 8: report_error_score
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_COLLECT_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskCollectDbBean entity) {
        // The statement is reused and null fields below are skipped, so this reset is what turns a
        // skipped parameter into SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null dbId leaves DB_ID unbound, so on insert the AUTOINCREMENT column picks the new
        // id, which updateKeyAfterInsert stores back.
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String branch_tag = entity.getBranch_tag();
        if (branch_tag != null) {
            stmt.bindString(2, branch_tag);
        }
 
        // Primitive fields such as can_add_detail are always bound, as their NOT NULL columns
        // require; only object fields may be left unbound.
        stmt.bindLong(3, entity.getCan_add_detail());
 
        String company_classify = entity.getCompany_classify();
        if (company_classify != null) {
            stmt.bindString(4, company_classify);
        }
 
        String company_position = entity.getCompany_position();
        if (company_position != null) {
            stmt.bindString(5, company_position);
        }
 
        // The converter is called only for a non-null list; a null list leaves parameter 6
        // unbound, so the column becomes SQL NULL.
        List error_report_list = entity.getError_report_list();
        if (error_report_list != null) {
            stmt.bindString(6, error_report_listConverter.convertToDatabaseValue(error_report_list));
        }
 
        // Bound at 7 though TaskCollectId is ordinal 6, since bind indexes are 1-based; it is
        // bound as-is, independently of the DB_ID key at 1.
        stmt.bindLong(7, entity.getTaskCollectId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        stmt.bindLong(9, entity.getReport_error_score());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskCollectDbBean entity) {
        // Same bindings as the DatabaseStatement overload, for the plain Android statement type;
        // both must stay identical, converter call included.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String branch_tag = entity.getBranch_tag();
        if (branch_tag != null) {
            stmt.bindString(2, branch_tag);
        }
 
        stmt.bindLong(3, entity.getCan_add_detail());
 
        String company_classify = entity.getCompany_classify();
        if (company_classify != null) {
            stmt.bindString(4, company_classify);
        }
 
        String company_position = entity.getCompany_position();
        if (company_position != null) {
            stmt.bindString(5, company_position);
        }
 
        List error_report_list = entity.getError_report_list();
        if (error_report_list != null) {
            stmt.bindString(6, error_report_listConverter.convertToDatabaseValue(error_report_list));
        }
 
        stmt.bindLong(7, entity.getTaskCollectId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        stmt.bindLong(9, entity.getReport_error_score());
    }

    @Override
    protected final void attachEntity(TaskCollectDbBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TaskCollectDbBean readEntity(Cursor cursor, int offset) {
        // A NULL ERROR_REPORT_LIST gives a null list without calling the converter, while any
        // other text goes through convertToEntityProperty; the NOT NULL columns are read directly
        // with getInt or getLong.
        TaskCollectDbBean entity = new TaskCollectDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // branch_tag
            cursor.getInt(offset + 2), // can_add_detail
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // company_classify
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // company_position
            cursor.isNull(offset + 5) ? null : error_report_listConverter.convertToEntityProperty(cursor.getString(offset + 5)), // error_report_list
            cursor.getLong(offset + 6), // taskCollectId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.getInt(offset + 8) // report_error_score
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TaskCollectDbBean entity, int offset) {
        // Refreshes an existing instance in place with the same mapping as the constructor call
        // above, including the converter step for the list.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBranch_tag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCan_add_detail(cursor.getInt(offset + 2));
        entity.setCompany_classify(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompany_position(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setError_report_list(cursor.isNull(offset + 5) ? null : error_report_listConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setTaskCollectId(cursor.getLong(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReport_error_score(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TaskCollectDbBean entity, long rowId) {
        // The new row id is stored in dbId, the key property, and not in taskCollectId.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TaskCollectDbBean entity) {
        // Accepts a null entity and returns null; hasKey below does not.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskCollectDbBean entity) {
        // A null dbId is what an entity has before an insert assigns one through
        // updateKeyAfterInsert; the entity itself must not be null.
        return entity.getDbId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
