/*
 * Maps PhotoDbBean objects to rows of the PHOTO_DB_BEAN SQLite table through greenDAO's
 * AbstractDao, with a Long primary key held in the "_id" column. The column order is fixed in four
 * places that must agree: the Properties ordinals, the CREATE TABLE statement, the 1-based bind
 * slots in both bindValues methods, and the cursor indices in both readEntity methods. Writes go
 * entity to bindValues to the statement, and reads go cursor to readEntity to the entity. After an
 * insert, updateKeyAfterInsert copies the row id back into the bean. Three lazily built queries,
 * cached in instance fields under a lock, return photos whose tId column equals a given value.
 */
package com.sylerel.address.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylerel.address.dbbean.PhotoDbBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

// * DAO for table "PHOTO_DB_BEAN".
public class PhotoDbBeanDao extends AbstractDao<PhotoDbBean, Long> {

    /**
     * Table name used as a constant; createTable and dropTable write the same name literally in
     * quotes, so a rename has to touch all three.
     */
    public static final String TABLENAME = "PHOTO_DB_BEAN";

    // * Properties of entity PhotoDbBean.<br/>
    // * Can be used for QueryBuilder and for referencing column names.
     
    public static class Properties {
        /**
         * The first Property argument is the column's ordinal, which is also its 0-based cursor
         * index; the fourth marks the primary key, and the last is the SQL column name, "_id" here
         * rather than "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PhotoId = new Property(1, String.class, "photoId", false, "photoId");
        public final static Property Photo_url = new Property(2, String.class, "photo_url", false, "photo_url");
        public final static Property Thumb_url = new Property(3, String.class, "thumb_url", false, "thumb_url");
        public final static Property Photo_tag = new Property(4, String.class, "photo_tag", false, "photo_tag");
        public final static Property Photo_tag_ids = new Property(5, String.class, "photo_tag_ids", false, "photo_tag_ids");
        public final static Property Photo_floor = new Property(6, String.class, "photo_floor", false, "photo_floor");
        public final static Property Lat = new Property(7, String.class, "lat", false, "lat");
        public final static Property Lon = new Property(8, String.class, "lon", false, "lon");
        /**
         * The four Integer columns (ordinals 9 to 12) are nullable wrappers, so readEntity checks
         * isNull before getInt instead of letting a NULL become 0.
         */
        public final static Property Pic_company_or_common = new Property(9, Integer.class, "pic_company_or_common", false, "pic_company_or_common");
        public final static Property Position_accuracy = new Property(10, Integer.class, "position_accuracy", false, "position_accuracy");
        public final static Property Position_bearing = new Property(11, Integer.class, "position_bearing", false, "position_bearing");
        public final static Property Position_type = new Property(12, Integer.class, "position_type", false, "position_type");
        public final static Property Mark = new Property(13, String.class, "mark", false, "mark");
        /**
         * tId is the column the three relationship queries filter on, and it takes part in every
         * lookup below.
         */
        public final static Property TId = new Property(14, Long.class, "tId", false, "tId");
        public final static Property HouseName = new Property(15, String.class, "houseName", false, "houseName");
        public final static Property HouseNumber = new Property(16, String.class, "houseNumber", false, "houseNumber");
        /**
         * status is the only column with a primitive type (int.class), matching its NOT NULL
         * column, so it is never read or written as null.
         */
        public final static Property Status = new Property(17, int.class, "status", false, "status");
        public final static Property TagId = new Property(18, Long.class, "tagId", false, "tagId");
    }

    /**
     * Each query is built once on first use and then reused; the fields are read and written only
     * inside synchronized(this) in their query method.
     */
    private Query<PhotoDbBean> companyPhotosQuery;
    private Query<PhotoDbBean> taskPhotosQuery;
    private Query<PhotoDbBean> errorPhotosQuery;

    /**
     * Builds a DAO with no session; the second constructor also passes the owning DaoSession to
     * AbstractDao.
     */
    public PhotoDbBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PhotoDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // * Creates the underlying database table. 
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the clause is inserted so that calling this on an existing table
        // does nothing instead of throwing an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO_DB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"photoId\" TEXT," + // 1: photoId
                "\"photo_url\" TEXT," + // 2: photo_url
                "\"thumb_url\" TEXT," + // 3: thumb_url
                "\"photo_tag\" TEXT," + // 4: photo_tag
                "\"photo_tag_ids\" TEXT," + // 5: photo_tag_ids
                "\"photo_floor\" TEXT," + // 6: photo_floor
                "\"lat\" TEXT," + // 7: lat
                "\"lon\" TEXT," + // 8: lon
                "\"pic_company_or_common\" INTEGER," + // 9: pic_company_or_common
                "\"position_accuracy\" INTEGER," + // 10: position_accuracy
                "\"position_bearing\" INTEGER," + // 11: position_bearing
                "\"position_type\" INTEGER," + // 12: position_type
                "\"mark\" TEXT," + // 13: mark
                "\"tId\" INTEGER," + // 14: tId
                "\"houseName\" TEXT," + // 15: houseName
                "\"houseNumber\" TEXT," + // 16: houseNumber
                "\"status\" INTEGER NOT NULL ," + // 17: status
                "\"tagId\" INTEGER);"); // 18: tagId
    }

    // * Drops the underlying database table. 
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; true makes the call
        // harmless.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO_DB_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Copies each field into the prepared statement slot whose index is its column ordinal plus
     * one, since statement parameters start at 1 and Properties ordinals start at 0; for example,
     * photoId (ordinal 1) goes to slot 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PhotoDbBean entity) {
        // Clearing first is required because the statement is reused: a null field is skipped
        // below, and without the clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so on insert the AUTOINCREMENT key picks the value; for
        // example, inserting a bean with id null gets rowId 5, and updateKeyAfterInsert then sets
        // id to 5.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String photoId = entity.getPhotoId();
        if (photoId != null) {
            stmt.bindString(2, photoId);
        }
 
        String photo_url = entity.getPhoto_url();
        if (photo_url != null) {
            stmt.bindString(3, photo_url);
        }
 
        String thumb_url = entity.getThumb_url();
        if (thumb_url != null) {
            stmt.bindString(4, thumb_url);
        }
 
        String photo_tag = entity.getPhoto_tag();
        if (photo_tag != null) {
            stmt.bindString(5, photo_tag);
        }
 
        String photo_tag_ids = entity.getPhoto_tag_ids();
        if (photo_tag_ids != null) {
            stmt.bindString(6, photo_tag_ids);
        }
 
        String photo_floor = entity.getPhoto_floor();
        if (photo_floor != null) {
            stmt.bindString(7, photo_floor);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(8, lat);
        }
 
        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(9, lon);
        }
 
        Integer pic_company_or_common = entity.getPic_company_or_common();
        if (pic_company_or_common != null) {
            stmt.bindLong(10, pic_company_or_common);
        }
 
        Integer position_accuracy = entity.getPosition_accuracy();
        if (position_accuracy != null) {
            stmt.bindLong(11, position_accuracy);
        }
 
        Integer position_bearing = entity.getPosition_bearing();
        if (position_bearing != null) {
            stmt.bindLong(12, position_bearing);
        }
 
        Integer position_type = entity.getPosition_type();
        if (position_type != null) {
            stmt.bindLong(13, position_type);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(14, mark);
        }
 
        Long tId = entity.getTId();
        if (tId != null) {
            stmt.bindLong(15, tId);
        }
 
        String houseName = entity.getHouseName();
        if (houseName != null) {
            stmt.bindString(16, houseName);
        }
 
        String houseNumber = entity.getHouseNumber();
        if (houseNumber != null) {
            stmt.bindString(17, houseNumber);
        }
        // Bound without a null check because getStatus returns the primitive stored in the NOT
        // NULL column.
        stmt.bindLong(18, entity.getStatus());
 
        // tagId is the last column (ordinal 18), so it uses the highest slot, 19.
        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(19, tagId);
        }
    }

    /**
     * Same binding as the DatabaseStatement version but for the platform SQLiteStatement; the two
     * bodies must be changed together, or the two statement paths would store different data.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PhotoDbBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String photoId = entity.getPhotoId();
        if (photoId != null) {
            stmt.bindString(2, photoId);
        }
 
        String photo_url = entity.getPhoto_url();
        if (photo_url != null) {
            stmt.bindString(3, photo_url);
        }
 
        String thumb_url = entity.getThumb_url();
        if (thumb_url != null) {
            stmt.bindString(4, thumb_url);
        }
 
        String photo_tag = entity.getPhoto_tag();
        if (photo_tag != null) {
            stmt.bindString(5, photo_tag);
        }
 
        String photo_tag_ids = entity.getPhoto_tag_ids();
        if (photo_tag_ids != null) {
            stmt.bindString(6, photo_tag_ids);
        }
 
        String photo_floor = entity.getPhoto_floor();
        if (photo_floor != null) {
            stmt.bindString(7, photo_floor);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(8, lat);
        }
 
        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(9, lon);
        }
 
        Integer pic_company_or_common = entity.getPic_company_or_common();
        if (pic_company_or_common != null) {
            stmt.bindLong(10, pic_company_or_common);
        }
 
        Integer position_accuracy = entity.getPosition_accuracy();
        if (position_accuracy != null) {
            stmt.bindLong(11, position_accuracy);
        }
 
        Integer position_bearing = entity.getPosition_bearing();
        if (position_bearing != null) {
            stmt.bindLong(12, position_bearing);
        }
 
        Integer position_type = entity.getPosition_type();
        if (position_type != null) {
            stmt.bindLong(13, position_type);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(14, mark);
        }
 
        Long tId = entity.getTId();
        if (tId != null) {
            stmt.bindLong(15, tId);
        }
 
        String houseName = entity.getHouseName();
        if (houseName != null) {
            stmt.bindString(16, houseName);
        }
 
        String houseNumber = entity.getHouseNumber();
        if (houseNumber != null) {
            stmt.bindString(17, houseNumber);
        }
        stmt.bindLong(18, entity.getStatus());
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(19, tagId);
        }
    }

    /**
     * Reads only the key column at the given offset, returning null when it is NULL so that a row
     * without a key is not mistaken for id 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new bean from the 19 columns starting at offset; offset lets the columns sit after
     * others in a wider row, e.g. with offset 3 the status column is read from cursor index 20.
     */
    @Override
    public PhotoDbBean readEntity(Cursor cursor, int offset) {
        // Argument order must match the PhotoDbBean constructor parameter order, which is the
        // column order 0 to 18.
        PhotoDbBean entity = new PhotoDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // photoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photo_url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumb_url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photo_tag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // photo_tag_ids
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // photo_floor
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lat
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lon
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // pic_company_or_common
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // position_accuracy
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // position_bearing
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // position_type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mark
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // tId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // houseName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // houseNumber
            cursor.getInt(offset + 17), // status
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18) // tagId
        );
        return entity;
    }

    /**
     * Fills an existing bean in place instead of allocating one, using the same index-to-field
     * mapping as the constructor path above, so it must change in step with it.
     */
    @Override
    public void readEntity(Cursor cursor, PhotoDbBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhotoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhoto_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumb_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoto_tag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhoto_tag_ids(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhoto_floor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLat(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLon(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPic_company_or_common(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPosition_accuracy(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setPosition_bearing(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPosition_type(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setMark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setHouseName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHouseNumber(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Read straight with getInt and no isNull check, because the column is NOT NULL.
        entity.setStatus(cursor.getInt(offset + 17));
        entity.setTagId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
     }
    
    /**
     * Writes the SQLite row id into the bean after an insert, so the caller's object carries the
     * key that was assigned, and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(PhotoDbBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity not yet inserted.
     */
    @Override
    public Long getKey(PhotoDbBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calls getId directly with no null check on entity, unlike getKey; a non-null id means the
     * bean already has a row.
     */
    @Override
    public boolean hasKey(PhotoDbBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class refresh and update existing entities in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "photos" to-many relationship of CompanyTaskDbBean. */
    public List<PhotoDbBean> _queryCompanyTaskDbBean_Photos(Long tId) {
        // The lock makes sure only one thread builds the query and stores it in the field; the
        // check inside the lock keeps it from being built twice.
        synchronized (this) {
            if (companyPhotosQuery == null) {
                QueryBuilder<PhotoDbBean> queryBuilder = queryBuilder();
                // eq(null) builds a condition with a placeholder parameter at index 0; the actual
                // tId is filled in by setParameter for each call.
                queryBuilder.where(Properties.TId.eq(null));
                companyPhotosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setParameter here
        // does not change a query another thread is running.
        Query<PhotoDbBean> query = companyPhotosQuery.forCurrentThread();
        // Parameter index 0 is the only placeholder, the one created by the TId condition; for
        // example, tId 42 gives all rows where the tId column equals 42.
        query.setParameter(0, tId);
        // list() runs the query and returns every matching entity, which is an empty list when no
        // row has that tId.
        return query.list();
    }

    /** Internal query to resolve the "photos" to-many relationship of TaskDbBean. */
    public List<PhotoDbBean> _queryTaskDbBean_Photos(Long tId) {
        // Same lazy, locked build as companyPhotosQuery, but stored in its own field,
        // taskPhotosQuery.
        synchronized (this) {
            if (taskPhotosQuery == null) {
                QueryBuilder<PhotoDbBean> queryBuilder = queryBuilder();
                // Filters on the TId column with a placeholder, the same condition as the other
                // two queries.
                queryBuilder.where(Properties.TId.eq(null));
                taskPhotosQuery = queryBuilder.build();
            }
        }
        // Per-thread copy, so the parameter set next is kept apart from other callers.
        Query<PhotoDbBean> query = taskPhotosQuery.forCurrentThread();
        query.setParameter(0, tId);
        return query.list();
    }

    /** Internal query to resolve the "error_photos" to-many relationship of TaskDbBean. */
    public List<PhotoDbBean> _queryTaskDbBean_Error_photos(Long tId) {
        // Lazily builds errorPhotosQuery once under the DAO's lock, like the two queries above.
        synchronized (this) {
            if (errorPhotosQuery == null) {
                QueryBuilder<PhotoDbBean> queryBuilder = queryBuilder();
                // Also matches on the TId column; the caller's tId replaces the placeholder.
                queryBuilder.where(Properties.TId.eq(null));
                errorPhotosQuery = queryBuilder.build();
            }
        }
        // Gets this thread's query instance, then binds tId at index 0 and returns all matching
        // rows.
        Query<PhotoDbBean> query = errorPhotosQuery.forCurrentThread();
        query.setParameter(0, tId);
        return query.list();
    }

}
