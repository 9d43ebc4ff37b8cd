/*
 * Maps CompanyTaskDbBean objects to rows of one SQLite table through greenDAO's AbstractDao, keyed
 * by a nullable Long id. The static createTable and dropTable run the DDL. The bindValues
 * overloads copy an entity's fields into the numbered parameters of a prepared statement, and the
 * readEntity overloads copy a cursor row back into an entity. After an insert,
 * updateKeyAfterInsert stores the new row id. Column order is shared by Properties, the CREATE
 * TABLE text, the bind indices and the cursor offsets, so adding or moving a column means changing
 * all four together.
 */
package com.sylerel.address.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylerel.address.dbbean.CompanyTaskDbBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COMPANY_TASK_DB_BEAN".
*/
public class CompanyTaskDbBeanDao extends AbstractDao<CompanyTaskDbBean, Long> {

    public static final String TABLENAME = "COMPANY_TASK_DB_BEAN";

    /**
     * Properties of entity CompanyTaskDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the zero-based column ordinal that readEntity adds to its
         * offset, the true flag marks the primary key, and the last argument is the SQL column
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The type is a primitive int, so the column is NOT NULL and is read back without a null
         * check.
         */
        public final static Property TaskId = new Property(1, int.class, "taskId", false, "TASK_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property Lng = new Property(4, String.class, "lng", false, "LNG");
        public final static Property Lat = new Property(5, String.class, "lat", false, "LAT");
        public final static Property Mark = new Property(6, String.class, "mark", false, "MARK");
    }

    /**
     * Kept for attachEntity, which hands this session to each entity the base class attaches.
     */
    private DaoSession daoSession;

    public CompanyTaskDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false it
        // fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_TASK_DB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ID\" INTEGER NOT NULL ," + // 1: taskId
                "\"TITLE\" TEXT ," + // 2: title
                "\"ADDRESS\" TEXT ," + // 3: address
                "\"LNG\" TEXT ," + // 4: lng
                "\"LAT\" TEXT ," + // 5: lat
                "\"MARK\" TEXT );"); // 6: mark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_TASK_DB_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Bind indices are one-based, so column ordinal n is parameter n + 1; for example, the title
     * at ordinal 2 goes to parameter 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CompanyTaskDbBean entity) {
        // A statement can be reused across entities, so the old values are cleared first;
        // otherwise a null title would leave the previous entity's title bound instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving the id unbound writes NULL into the INTEGER PRIMARY KEY, which makes SQLite
        // choose the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getTaskId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(5, lng);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(6, lat);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(7, mark);
        }
    }

    /**
     * Same bindings as the overload above, for Android's own SQLiteStatement type; the two
     * overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CompanyTaskDbBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getTaskId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(5, lng);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(6, lat);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(7, mark);
        }
    }

    @Override
    protected final void attachEntity(CompanyTaskDbBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is the cursor column where this entity's columns begin, so with offset 3 the title is
     * read from column 5.
     */
    @Override
    public CompanyTaskDbBean readEntity(Cursor cursor, int offset) {
        CompanyTaskDbBean entity = new CompanyTaskDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // taskId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lng
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lat
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // mark
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CompanyTaskDbBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLng(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * rowId is the id SQLite returned for the insert; because _id is the INTEGER PRIMARY KEY, it
     * equals the stored key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CompanyTaskDbBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CompanyTaskDbBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True exactly when the entity carries an id, which separates stored rows from ones not yet
     * inserted.
     */
    @Override
    public boolean hasKey(CompanyTaskDbBean entity) {
        return entity.getId() != null;
    }

    /**
     * Lets the base class refill already loaded instances through the three-argument readEntity.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
