/*
 * Maps ReportError objects to rows of the REPORT_ERROR SQLite table for greenDAO's AbstractDao,
 * using the same scheme as the photo table: each Properties ordinal equals the cursor offset and
 * is one less than the bind index. Every column list in the file must keep that order. The
 * DaoSession passed to the constructor is kept and handed to each entity as it is attached. Two
 * cached queries select errors by the pair of RELATION_ID and PARENT_ID.
 */
package com.cymemex.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cymemex.model.ReportError;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "REPORT_ERROR".
*/
public class ReportErrorDao extends AbstractDao<ReportError, Long> {

    public static final String TABLENAME = "REPORT_ERROR";

    /**
     * Properties of entity ReportError.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ErrorCauseTxt = new Property(1, String.class, "errorCauseTxt", false, "ERROR_CAUSE_TXT");
        /**
         * The Java field error_cause maps to column ERROR_CAUSE, while the separate field
         * errorCauseTxt maps to ERROR_CAUSE_TXT; the two are distinct columns.
         */
        public final static Property Error_cause = new Property(2, String.class, "error_cause", false, "ERROR_CAUSE");
        public final static Property DotLat = new Property(3, double.class, "dotLat", false, "DOT_LAT");
        public final static Property DotLng = new Property(4, double.class, "dotLng", false, "DOT_LNG");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property RelationId = new Property(6, long.class, "relationId", false, "RELATION_ID");
        /**
         * ParentId is the only required text column here (TEXT NOT NULL), and bindValues and
         * readEntity give it no null handling.
         */
        public final static Property ParentId = new Property(7, String.class, "parentId", false, "PARENT_ID");
        public final static Property DotEncryptLat = new Property(8, String.class, "dotEncryptLat", false, "DOT_ENCRYPT_LAT");
        public final static Property DotEncryptLng = new Property(9, String.class, "dotEncryptLng", false, "DOT_ENCRYPT_LNG");
    }

    /**
     * Each query is built once by its _query method under the DAO lock; the two use identical
     * filters but are cached separately.
     */
    private Query<ReportError> savedTaskPackage_ErrorsQuery;
    private Query<ReportError> savedTask_ErrorsQuery;
    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and attachEntity then passes null to entities.
     */
    private DaoSession daoSession;


    public ReportErrorDao(DaoConfig config) {
        super(config);
    }
    
    public ReportErrorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on the numeric columns and PARENT_ID matches the unconditional binds and
        // unchecked reads below; _id is assigned by AUTOINCREMENT when left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REPORT_ERROR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ERROR_CAUSE_TXT\" TEXT," + // 1: errorCauseTxt
                "\"ERROR_CAUSE\" TEXT," + // 2: error_cause
                "\"DOT_LAT\" REAL NOT NULL ," + // 3: dotLat
                "\"DOT_LNG\" REAL NOT NULL ," + // 4: dotLng
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"RELATION_ID\" INTEGER NOT NULL ," + // 6: relationId
                "\"PARENT_ID\" TEXT NOT NULL ," + // 7: parentId
                "\"DOT_ENCRYPT_LAT\" TEXT," + // 8: dotEncryptLat
                "\"DOT_ENCRYPT_LNG\" TEXT);"); // 9: dotEncryptLng
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT_ERROR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReportError entity) {
        // The statement is reused, so old bindings must be cleared first. Otherwise a null
        // errorCauseTxt or encrypted dot field would keep the previous row's text.
        stmt.clearBindings();
 
        // A null id leaves position 1 NULL so AUTOINCREMENT assigns the key, which
        // updateKeyAfterInsert then stores in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String errorCauseTxt = entity.getErrorCauseTxt();
        if (errorCauseTxt != null) {
            stmt.bindString(2, errorCauseTxt);
        }
 
        String error_cause = entity.getError_cause();
        if (error_cause != null) {
            stmt.bindString(3, error_cause);
        }
        stmt.bindDouble(4, entity.getDotLat());
        stmt.bindDouble(5, entity.getDotLng());
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getRelationId());
        // parentId is bound without a null check, so callers must set it before an insert or
        // update; the column also rejects NULL.
        stmt.bindString(8, entity.getParentId());
 
        String dotEncryptLat = entity.getDotEncryptLat();
        if (dotEncryptLat != null) {
            stmt.bindString(9, dotEncryptLat);
        }
 
        String dotEncryptLng = entity.getDotEncryptLng();
        if (dotEncryptLng != null) {
            stmt.bindString(10, dotEncryptLng);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; keep bind indexes 1
     * to 10 identical in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReportError entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String errorCauseTxt = entity.getErrorCauseTxt();
        if (errorCauseTxt != null) {
            stmt.bindString(2, errorCauseTxt);
        }
 
        String error_cause = entity.getError_cause();
        if (error_cause != null) {
            stmt.bindString(3, error_cause);
        }
        stmt.bindDouble(4, entity.getDotLat());
        stmt.bindDouble(5, entity.getDotLng());
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getRelationId());
        stmt.bindString(8, entity.getParentId());
 
        String dotEncryptLat = entity.getDotEncryptLat();
        if (dotEncryptLat != null) {
            stmt.bindString(9, dotEncryptLat);
        }
 
        String dotEncryptLng = entity.getDotEncryptLng();
        if (dotEncryptLng != null) {
            stmt.bindString(10, dotEncryptLng);
        }
    }

    @Override
    protected final void attachEntity(ReportError entity) {
        // The superclass step runs first, then the entity receives this DAO's stored session, so
        // entities attached here carry that session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset + 0 and returns null only if that column is NULL in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReportError readEntity(Cursor cursor, int offset) {
        // Arguments follow column order: offset + 7 is parentId, read with getString directly
        // because PARENT_ID is NOT NULL. The nullable TEXT columns go through isNull first.
        ReportError entity = new ReportError( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // errorCauseTxt
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // error_cause
            cursor.getDouble(offset + 3), // dotLat
            cursor.getDouble(offset + 4), // dotLng
            cursor.getInt(offset + 5), // type
            cursor.getLong(offset + 6), // relationId
            cursor.getString(offset + 7), // parentId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dotEncryptLat
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // dotEncryptLng
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReportError entity, int offset) {
        // Overwrites all ten fields of an existing instance, using the same offsets as the
        // constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setErrorCauseTxt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setError_cause(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDotLat(cursor.getDouble(offset + 3));
        entity.setDotLng(cursor.getDouble(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setRelationId(cursor.getLong(offset + 6));
        entity.setParentId(cursor.getString(offset + 7));
        entity.setDotEncryptLat(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDotEncryptLng(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ReportError entity, long rowId) {
        // Copies SQLite's new row id into the entity, so a row inserted as 15 makes getId() return
        // 15 afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReportError entity) {
        // Null-safe, whereas hasKey dereferences the entity and needs it non-null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ReportError entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "errors" to-many relationship of SavedTask. */
    public List<ReportError> _querySavedTask_Errors(long relationId, String parentId) {
        // The lock guards only the lazy build, so concurrent first calls still end up sharing one
        // query.
        synchronized (this) {
            if (savedTask_ErrorsQuery == null) {
                QueryBuilder<ReportError> queryBuilder = queryBuilder();
                // The two eq(null) placeholders become parameters 0 and 1 in the order of the
                // where calls. So setParameter(0) is relationId and setParameter(1) is parentId,
                // and swapping the where calls would swap their meaning.
                queryBuilder.where(Properties.RelationId.eq(null));
                queryBuilder.where(Properties.ParentId.eq(null));
                savedTask_ErrorsQuery = queryBuilder.build();
            }
        }
        // The per-thread copy keeps one thread's parameter values out of another thread's
        // concurrent call.
        Query<ReportError> query = savedTask_ErrorsQuery.forCurrentThread();
        query.setParameter(0, relationId);
        query.setParameter(1, parentId);
        // For example, relationId 4 and parentId "a" return only rows with RELATION_ID 4 and
        // PARENT_ID "a", since separate where calls are combined with AND.
        return query.list();
    }

    /** Internal query to resolve the "errors" to-many relationship of SavedTaskPackage. */
    public List<ReportError> _querySavedTaskPackage_Errors(long relationId, String parentId) {
        // Same filter and parameter order as _querySavedTask_Errors, but cached in its own field,
        // so the two queries are built and reused independently.
        synchronized (this) {
            if (savedTaskPackage_ErrorsQuery == null) {
                QueryBuilder<ReportError> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.RelationId.eq(null));
                queryBuilder.where(Properties.ParentId.eq(null));
                savedTaskPackage_ErrorsQuery = queryBuilder.build();
            }
        }
        Query<ReportError> query = savedTaskPackage_ErrorsQuery.forCurrentThread();
        query.setParameter(0, relationId);
        query.setParameter(1, parentId);
        return query.list();
    }

}
