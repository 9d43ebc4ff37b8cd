/*
 * Maps FloorDBBean objects to rows of the FLOOR_DBBEAN SQLite table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads copy an entity's fields into an insert
 * or update statement, and readKey and the readEntity pair rebuild objects from cursor rows. The
 * Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes and the cursor
 * offsets all describe one column sequence, so a change to one needs the others. A cached,
 * per-thread query also lists the rows whose T_ID equals a given value.
 */
package com.sylerel.address.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylerel.address.dbbean.FloorDBBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "FLOOR_DBBEAN".
*/
public class FloorDBBeanDao extends AbstractDao<FloorDBBean, Long> {

    /**
     * Must match the name written out in createTable and dropTable, which quote it literally
     * rather than use this constant.
     */
    public static final String TABLENAME = "FLOOR_DBBEAN";

    /**
     * Properties of entity FloorDBBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position in the table and in every cursor read; the
         * true flag marks "_id" as the key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TId = new Property(1, Long.class, "tId", false, "T_ID");
        public final static Property FloorName = new Property(2, String.class, "floorName", false, "FLOOR_NAME");
        public final static Property HasUploading = new Property(3, Integer.class, "hasUploading", false, "HAS_UPLOADING");
    }

    /**
     * Kept so attachEntity can give it to each entity the base DAO attaches.
     */
    private DaoSession daoSession;

    /**
     * Null until the first call to _queryCompanyTaskDbBean_FloorDBBeans builds it; that call and
     * all later ones reuse it.
     */
    private Query<FloorDBBean> companyTaskDbBean_FloorDBBeansQuery;

    public FloorDBBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FLOOR_DBBEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"T_ID\" INTEGER ," + // 1: tId
                "\"FLOOR_NAME\" TEXT ," + // 2: floorName
                "\"HAS_UPLOADING\" INTEGER );"); // 3: hasUploading
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLOOR_DBBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FloorDBBean entity) {
        // The statement is reused across entities and null fields below are simply skipped, so
        // without this reset a skipped parameter would keep the previous entity's value instead of
        // becoming SQL NULL.
        stmt.clearBindings();
 
        // A null id leaves _id unbound, so an insert lets the AUTOINCREMENT column choose a new
        // row id, which updateKeyAfterInsert then writes back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tId = entity.getTId();
        if (tId != null) {
            stmt.bindLong(2, tId);
        }
 
        // Bind indexes are 1-based while Properties ordinals are 0-based: FloorName is ordinal 2
        // and parameter 3.
        String floorName = entity.getFloorName();
        if (floorName != null) {
            stmt.bindString(3, floorName);
        }
 
        Integer hasUploading = entity.getHasUploading();
        if (hasUploading != null) {
            stmt.bindLong(4, hasUploading);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FloorDBBean entity) {
        // Same bindings as the DatabaseStatement overload, for the plain Android statement type;
        // the two must stay identical or rows would differ depending on which one wrote them.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tId = entity.getTId();
        if (tId != null) {
            stmt.bindLong(2, tId);
        }
 
        String floorName = entity.getFloorName();
        if (floorName != null) {
            stmt.bindString(3, floorName);
        }
 
        Integer hasUploading = entity.getHasUploading();
        if (hasUploading != null) {
            stmt.bindLong(4, hasUploading);
        }
    }

    @Override
    protected final void attachEntity(FloorDBBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is always the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FloorDBBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL stays null in the entity instead
        // of being read as 0 by getLong or getInt.
        FloorDBBean entity = new FloorDBBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // floorName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // hasUploading
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FloorDBBean entity, int offset) {
        // Refreshes an existing instance in place; its column mapping must mirror the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFloorName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHasUploading(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FloorDBBean entity, long rowId) {
        // rowId is the SQLite row id of the new row, which equals _id because that column is the
        // INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FloorDBBean entity) {
        // Accepts a null entity and returns null, unlike hasKey, which dereferences its argument
        // directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FloorDBBean entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "floorDBBeans" to-many relationship of CompanyTaskDbBean. */
    public List<FloorDBBean> _queryCompanyTaskDbBean_FloorDBBeans(Long tId) {
        synchronized (this) {
            // Built once under the DAO's lock so two threads making the first call don't both
            // build it; eq(null) only reserves parameter 0 for the value set per call.
            if (companyTaskDbBean_FloorDBBeansQuery == null) {
                QueryBuilder<FloorDBBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.TId.eq(null));
                companyTaskDbBean_FloorDBBeansQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the cached query, so setting its
        // parameter does not disturb another thread running the same query.
        Query<FloorDBBean> query = companyTaskDbBean_FloorDBBeansQuery.forCurrentThread();
        // Fills parameter 0 with tId, so the list holds the rows whose T_ID equals it.
        query.setParameter(0, tId);
        return query.list();
    }

}
