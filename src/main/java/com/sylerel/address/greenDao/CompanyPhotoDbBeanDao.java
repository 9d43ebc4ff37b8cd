/*
 * Maps CompanyPhotoDbBean objects to rows of the COMPANY_PHOTO_DB_BEAN SQLite table for greenDAO,
 * keyed by an auto-increment Long in _id. Properties fixes each field's 0-based column ordinal.
 * createTable, both bindValues methods and both readEntity methods keep that same order: bind
 * positions are ordinal plus one, and cursor reads are offset from a given start column. Nullable
 * fields are stored as SQL NULL by leaving their binding cleared, while status is a primitive int
 * in a NOT NULL column. Rows are also fetched per owning FloorDBBean through F_ID, using one
 * lazily built query that is reused across calls.
 */
package com.sylerel.address.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylerel.address.dbbean.CompanyPhotoDbBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "COMPANY_PHOTO_DB_BEAN".
*/
public class CompanyPhotoDbBeanDao extends AbstractDao<CompanyPhotoDbBean, Long> {

    /**
     * createTable and dropTable write the same name literally instead of reading this constant, so
     * a rename has to touch all three places.
     */
    public static final String TABLENAME = "COMPANY_PHOTO_DB_BEAN";

    /**
     * Properties of entity CompanyPhotoDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag (true) and maps to the column _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PhotoId = new Property(1, String.class, "photoId", false, "PHOTO_ID");
        public final static Property Photo_url = new Property(2, String.class, "photo_url", false, "PHOTO_URL");
        public final static Property Thumb_url = new Property(3, String.class, "thumb_url", false, "THUMB_URL");
        public final static Property Photo_tag = new Property(4, String.class, "photo_tag", false, "PHOTO_TAG");
        public final static Property Photo_tag_ids = new Property(5, String.class, "photo_tag_ids", false, "PHOTO_TAG_IDS");
        public final static Property Photo_floor = new Property(6, String.class, "photo_floor", false, "PHOTO_FLOOR");
        public final static Property Lat = new Property(7, String.class, "lat", false, "LAT");
        public final static Property Lon = new Property(8, String.class, "lon", false, "LON");
        /**
         * The four Integer properties from here to ordinal 12 are boxed, so each may be null and
         * is stored as SQL NULL.
         */
        public final static Property Photo_type = new Property(9, Integer.class, "photo_type", false, "PHOTO_TYPE");
        public final static Property Position_accuracy = new Property(10, Integer.class, "position_accuracy", false, "POSITION_ACCURACY");
        public final static Property Position_bearing = new Property(11, Integer.class, "position_bearing", false, "POSITION_BEARING");
        public final static Property Position_type = new Property(12, Integer.class, "position_type", false, "POSITION_TYPE");
        public final static Property CompanyName = new Property(13, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CompanyHouse = new Property(14, String.class, "companyHouse", false, "COMPANY_HOUSE");
        public final static Property Mark = new Property(15, String.class, "mark", false, "MARK");
        /**
         * F_ID links a row to its FloorDBBean; _queryFloorDBBean_CompanyPhotoDbBeans filters on
         * this property.
         */
        public final static Property FId = new Property(16, Long.class, "fId", false, "F_ID");
        /**
         * The only primitive property (int.class), so it is always bound and always read without a
         * null check.
         */
        public final static Property Status = new Property(17, int.class, "status", false, "STATUS");
    }

    /**
     * Built lazily under synchronized(this) on first use and then kept for the DAO's lifetime.
     */
    private Query<CompanyPhotoDbBean> floorDBBean_CompanyPhotoDbBeansQuery;

    public CompanyPhotoDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement reads CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; when false, creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals and the bind and read indexes
        // below. STATUS is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_PHOTO_DB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHOTO_ID\" TEXT ," + // 1: photoId
                "\"PHOTO_URL\" TEXT ," + // 2: photo_url
                "\"THUMB_URL\" TEXT ," + // 3: thumb_url
                "\"PHOTO_TAG\" TEXT ," + // 4: photo_tag
                "\"PHOTO_TAG_IDS\" TEXT ," + // 5: photo_tag_ids
                "\"PHOTO_FLOOR\" TEXT ," + // 6: photo_floor
                "\"LAT\" TEXT ," + // 7: lat
                "\"LON\" TEXT ," + // 8: lon
                "\"PHOTO_TYPE\" INTEGER ," + // 9: photo_type
                "\"POSITION_ACCURACY\" INTEGER ," + // 10: position_accuracy
                "\"POSITION_BEARING\" INTEGER ," + // 11: position_bearing
                "\"POSITION_TYPE\" INTEGER ," + // 12: position_type
                "\"COMPANY_NAME\" TEXT ," + // 13: companyName
                "\"COMPANY_HOUSE\" TEXT ," + // 14: companyHouse
                "\"MARK\" TEXT ," + // 15: mark
                "\"F_ID\" INTEGER ," + // 16: fId
                "\"STATUS\" INTEGER NOT NULL );"); // 17: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table makes execSQL fail; when true, the drop
        // is silently skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_PHOTO_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CompanyPhotoDbBean entity) {
        // Clearing resets every position to NULL. Without it, a reused statement would keep the
        // previous entity's value wherever this entity's field is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite bind positions start at 1, so ordinal n binds at n + 1, for example photoId
            // (ordinal 1) at 2. A null id leaves _id NULL, and SQLite then assigns the next key.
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
 
        Integer photo_type = entity.getPhoto_type();
        if (photo_type != null) {
            // The Integer is widened to long for bindLong, and readEntity reads it back with
            // getInt.
            stmt.bindLong(10, photo_type);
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
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(14, companyName);
        }
 
        String companyHouse = entity.getCompanyHouse();
        if (companyHouse != null) {
            stmt.bindString(15, companyHouse);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(16, mark);
        }
 
        Long fId = entity.getFId();
        if (fId != null) {
            // fId (ordinal 16) binds at 17; a null leaves the row unattached to any floor.
            stmt.bindLong(17, fId);
        }
 
        // Status is bound unconditionally at 18 because the property is a primitive int and the
        // column is NOT NULL.
        stmt.bindLong(18, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CompanyPhotoDbBean entity) {
        // This is the same binding for the platform SQLiteStatement, so any column change must be
        // made in both bindValues methods.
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
 
        Integer photo_type = entity.getPhoto_type();
        if (photo_type != null) {
            stmt.bindLong(10, photo_type);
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
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(14, companyName);
        }
 
        String companyHouse = entity.getCompanyHouse();
        if (companyHouse != null) {
            stmt.bindString(15, companyHouse);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(16, mark);
        }
 
        Long fId = entity.getFId();
        if (fId != null) {
            stmt.bindLong(17, fId);
        }
 
        stmt.bindLong(18, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset + 0; a NULL
        // _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CompanyPhotoDbBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull before the getter, because the primitive
        // getters cannot return null; only status (offset + 17) skips the test. With offset 3, for
        // example, photo_url is read from column 5 and status from column 20.
        CompanyPhotoDbBean entity = new CompanyPhotoDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // photoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photo_url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumb_url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photo_tag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // photo_tag_ids
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // photo_floor
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lat
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lon
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // photo_type
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // position_accuracy
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // position_bearing
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // position_type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // companyName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // companyHouse
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // mark
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // fId
            cursor.getInt(offset + 17) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CompanyPhotoDbBean entity, int offset) {
        // Refills an existing object in place using the same column mapping as the constructing
        // readEntity, instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhotoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhoto_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumb_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoto_tag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhoto_tag_ids(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhoto_floor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLat(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLon(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhoto_type(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPosition_accuracy(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setPosition_bearing(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPosition_type(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setCompanyName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCompanyHouse(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMark(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setStatus(cursor.getInt(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CompanyPhotoDbBean entity, long rowId) {
        // After an insert the SQLite rowid is written back as the entity's id; for an INTEGER
        // PRIMARY KEY column the rowid and _id are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CompanyPhotoDbBean entity) {
        // A null entity yields a null key here, while hasKey calls getId directly on its argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CompanyPhotoDbBean entity) {
        // An entity whose id is still null has no key yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "companyPhotoDbBeans" to-many relationship of FloorDBBean. */
    public List<CompanyPhotoDbBean> _queryFloorDBBean_CompanyPhotoDbBeans(Long fId) {
        // The null check and the build both run under the DAO's monitor, so concurrent first calls
        // create only one query.
        synchronized (this) {
            if (floorDBBean_CompanyPhotoDbBeansQuery == null) {
                QueryBuilder<CompanyPhotoDbBean> queryBuilder = queryBuilder();
                // Parameter 0 of this query is the F_ID value, which each call sets below before
                // listing.
                queryBuilder.where(Properties.FId.eq(null));
                floorDBBean_CompanyPhotoDbBeansQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter
        // cannot disturb another thread using the cached query. A null fId becomes F_ID = NULL,
        // which SQL never treats as true, so the list is empty.
        Query<CompanyPhotoDbBean> query = floorDBBean_CompanyPhotoDbBeansQuery.forCurrentThread();
        query.setParameter(0, fId);
        return query.list();
    }

}
