/*
 * Maps PhotoTagDbBean objects to and from rows of the PHOTO_TAG_DB_BEAN SQLite table through
 * greenDAO's AbstractDao, keyed by the nullable Long id stored in "_id". Properties fixes each
 * field's ordinal and column name, createTable creates the columns in that same order, bindValues
 * writes field N to statement slot N+1, and readEntity reads field N from cursor column offset+N.
 * These four must change together, or values land in the wrong columns. The three _query methods
 * each build one Query lazily, cache it, and run a per-thread copy with the parent key filled in.
 */
package com.sylerel.address.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylerel.address.dbbean.PhotoTagDbBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "PHOTO_TAG_DB_BEAN".
*/
public class PhotoTagDbBeanDao extends AbstractDao<PhotoTagDbBean, Long> {

    /**
     * Same table name that createTable and dropTable quote by hand, so a rename must touch all
     * three.
     */
    public static final String TABLENAME = "PHOTO_TAG_DB_BEAN";

    /**
     * Properties of entity PhotoTagDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks the primary key, and ordinal 0 is both the cursor offset used by
         * readKey and, plus one, bind slot 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TId = new Property(1, long.class, "tId", false, "tId");
        public final static Property PhotoId = new Property(2, String.class, "photoId", false, "photoId");
        /**
         * The column names differ from the field names here: HouseName is stored in company_name
         * and HouseNumber in company_house. Queries built from these Property objects use the
         * column name.
         */
        public final static Property HouseName = new Property(3, String.class, "houseName", false, "company_name");
        public final static Property HouseNumber = new Property(4, String.class, "houseNumber", false, "company_house");
        public final static Property Branch_tag = new Property(5, String.class, "branch_tag", false, "branch_tag");
        public final static Property Company_classify = new Property(6, String.class, "company_classify", false, "company_classify");
        public final static Property Company_position = new Property(7, String.class, "company_position", false, "company_position");
        public final static Property Company_scale = new Property(8, String.class, "company_scale", false, "company_scale");
        /**
         * CompanyRemark maps to the snake-case column company_remark, not to a column named after
         * the field.
         */
        public final static Property CompanyRemark = new Property(9, String.class, "companyRemark", false, "company_remark");
        public final static Property Photo_url = new Property(10, String.class, "photo_url", false, "photo_url");
        public final static Property Thumb_url = new Property(11, String.class, "thumb_url", false, "thumb_url");
        public final static Property Photo_path = new Property(12, String.class, "photo_path", false, "photo_path");
        public final static Property Photo_tag = new Property(13, String.class, "photo_tag", false, "photo_tag");
        public final static Property Photo_tagtxt = new Property(14, String.class, "photo_tagtxt", false, "photo_tagtxt");
        public final static Property Photo_floor = new Property(15, String.class, "photo_floor", false, "photo_floor");
        public final static Property Photo_lat = new Property(16, String.class, "photo_lat", false, "photo_lat");
        public final static Property Photo_lng = new Property(17, String.class, "photo_lng", false, "photo_lng");
        public final static Property Photo_type = new Property(18, String.class, "photo_type", false, "photo_type");
        public final static Property Policy_phone = new Property(19, String.class, "policy_phone", false, "policy_phone");
        public final static Property Policy_username = new Property(20, String.class, "policy_username", false, "policy_username");
        /**
         * These three position fields are primitives with NOT NULL columns, so they are always
         * bound and always read without an isNull check.
         */
        public final static Property Position_accuracy = new Property(21, int.class, "position_accuracy", false, "position_accuracy");
        public final static Property Position_bearing = new Property(22, float.class, "position_bearing", false, "position_bearing");
        public final static Property Position_type = new Property(23, int.class, "position_type", false, "position_type");
        public final static Property Remark = new Property(24, String.class, "remark", false, "remark");
        public final static Property Status = new Property(25, int.class, "status", false, "status");
        /**
         * The only upper-case column name, RELATION_ID. The tagPhotoList query filters on it.
         */
        public final static Property RelationId = new Property(26, long.class, "relationId", false, "RELATION_ID");
    }

    /**
     * Each cached query stays null until its _query method first runs. After that it is reused,
     * with creation guarded by synchronized(this).
     */
    private Query<PhotoTagDbBean> photosQuery;
    private Query<PhotoTagDbBean> errorPhotosQuery;
    private Query<PhotoTagDbBean> tagPhotoListQuery;

    /**
     * Builds the DAO without a session; the second constructor also hands the DaoSession to
     * AbstractDao.
     */
    public PhotoTagDbBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PhotoTagDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "PHOTO_TAG_DB_BEAN"
        // (...), so calling it on a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. The NOT NULL columns (tId,
        // photo_path, the three position columns, status, RELATION_ID) are the ones bindValues
        // binds unconditionally. Because "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite
        // assigns a new row id whenever the id slot is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO_TAG_DB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"tId\" INTEGER NOT NULL ," + // 1: tId
                "\"photoId\" TEXT," + // 2: photoId
                "\"company_name\" TEXT," + // 3: houseName
                "\"company_house\" TEXT," + // 4: houseNumber
                "\"branch_tag\" TEXT," + // 5: branch_tag
                "\"company_classify\" TEXT," + // 6: company_classify
                "\"company_position\" TEXT," + // 7: company_position
                "\"company_scale\" TEXT," + // 8: company_scale
                "\"company_remark\" TEXT," + // 9: companyRemark
                "\"photo_url\" TEXT," + // 10: photo_url
                "\"thumb_url\" TEXT," + // 11: thumb_url
                "\"photo_path\" TEXT NOT NULL ," + // 12: photo_path
                "\"photo_tag\" TEXT," + // 13: photo_tag
                "\"photo_tagtxt\" TEXT," + // 14: photo_tagtxt
                "\"photo_floor\" TEXT," + // 15: photo_floor
                "\"photo_lat\" TEXT," + // 16: photo_lat
                "\"photo_lng\" TEXT," + // 17: photo_lng
                "\"photo_type\" TEXT," + // 18: photo_type
                "\"policy_phone\" TEXT," + // 19: policy_phone
                "\"policy_username\" TEXT," + // 20: policy_username
                "\"position_accuracy\" INTEGER NOT NULL ," + // 21: position_accuracy
                "\"position_bearing\" REAL NOT NULL ," + // 22: position_bearing
                "\"position_type\" INTEGER NOT NULL ," + // 23: position_type
                "\"remark\" TEXT," + // 24: remark
                "\"status\" INTEGER NOT NULL ," + // 25: status
                "\"RELATION_ID\" INTEGER NOT NULL );"); // 26: relationId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this yields DROP TABLE "PHOTO_TAG_DB_BEAN", which fails if the table
        // is absent; true adds IF EXISTS and makes the drop a no-op then.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO_TAG_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhotoTagDbBean entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound. Clearing first makes every skipped slot NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so an insert gets a fresh row id from SQLite, which
        // updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // tId is a primitive long and is bound even when 0, which satisfies its NOT NULL column.
        stmt.bindLong(2, entity.getTId());
 
        String photoId = entity.getPhotoId();
        if (photoId != null) {
            stmt.bindString(3, photoId);
        }
 
        String houseName = entity.getHouseName();
        if (houseName != null) {
            stmt.bindString(4, houseName);
        }
 
        String houseNumber = entity.getHouseNumber();
        if (houseNumber != null) {
            stmt.bindString(5, houseNumber);
        }
 
        String branch_tag = entity.getBranch_tag();
        if (branch_tag != null) {
            stmt.bindString(6, branch_tag);
        }
 
        String company_classify = entity.getCompany_classify();
        if (company_classify != null) {
            stmt.bindString(7, company_classify);
        }
 
        String company_position = entity.getCompany_position();
        if (company_position != null) {
            stmt.bindString(8, company_position);
        }
 
        String company_scale = entity.getCompany_scale();
        if (company_scale != null) {
            stmt.bindString(9, company_scale);
        }
 
        String companyRemark = entity.getCompanyRemark();
        if (companyRemark != null) {
            stmt.bindString(10, companyRemark);
        }
 
        String photo_url = entity.getPhoto_url();
        if (photo_url != null) {
            stmt.bindString(11, photo_url);
        }
 
        String thumb_url = entity.getThumb_url();
        if (thumb_url != null) {
            stmt.bindString(12, thumb_url);
        }
        // Unlike the optional strings, photo_path has no null check, matching its NOT NULL column,
        // so callers must set it before an insert or update.
        stmt.bindString(13, entity.getPhoto_path());
 
        String photo_tag = entity.getPhoto_tag();
        if (photo_tag != null) {
            stmt.bindString(14, photo_tag);
        }
 
        String photo_tagtxt = entity.getPhoto_tagtxt();
        if (photo_tagtxt != null) {
            stmt.bindString(15, photo_tagtxt);
        }
 
        String photo_floor = entity.getPhoto_floor();
        if (photo_floor != null) {
            stmt.bindString(16, photo_floor);
        }
 
        String photo_lat = entity.getPhoto_lat();
        if (photo_lat != null) {
            stmt.bindString(17, photo_lat);
        }
 
        String photo_lng = entity.getPhoto_lng();
        if (photo_lng != null) {
            stmt.bindString(18, photo_lng);
        }
 
        String photo_type = entity.getPhoto_type();
        if (photo_type != null) {
            stmt.bindString(19, photo_type);
        }
 
        String policy_phone = entity.getPolicy_phone();
        if (policy_phone != null) {
            stmt.bindString(20, policy_phone);
        }
 
        String policy_username = entity.getPolicy_username();
        if (policy_username != null) {
            stmt.bindString(21, policy_username);
        }
        // Accuracy and type are int values widened to long for bindLong.
        stmt.bindLong(22, entity.getPosition_accuracy());
        // The float bearing is widened to double for the REAL column; readEntity narrows it back
        // with getFloat.
        stmt.bindDouble(23, entity.getPosition_bearing());
        stmt.bindLong(24, entity.getPosition_type());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(25, remark);
        }
        stmt.bindLong(26, entity.getStatus());
        // Last slot: RelationId has ordinal 26, so it goes to slot 27.
        stmt.bindLong(27, entity.getRelationId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PhotoTagDbBean entity) {
        // Mirrors the DatabaseStatement overload slot for slot. AbstractDao may call either
        // overload, so both must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTId());
 
        String photoId = entity.getPhotoId();
        if (photoId != null) {
            stmt.bindString(3, photoId);
        }
 
        String houseName = entity.getHouseName();
        if (houseName != null) {
            stmt.bindString(4, houseName);
        }
 
        String houseNumber = entity.getHouseNumber();
        if (houseNumber != null) {
            stmt.bindString(5, houseNumber);
        }
 
        String branch_tag = entity.getBranch_tag();
        if (branch_tag != null) {
            stmt.bindString(6, branch_tag);
        }
 
        String company_classify = entity.getCompany_classify();
        if (company_classify != null) {
            stmt.bindString(7, company_classify);
        }
 
        String company_position = entity.getCompany_position();
        if (company_position != null) {
            stmt.bindString(8, company_position);
        }
 
        String company_scale = entity.getCompany_scale();
        if (company_scale != null) {
            stmt.bindString(9, company_scale);
        }
 
        String companyRemark = entity.getCompanyRemark();
        if (companyRemark != null) {
            stmt.bindString(10, companyRemark);
        }
 
        String photo_url = entity.getPhoto_url();
        if (photo_url != null) {
            stmt.bindString(11, photo_url);
        }
 
        String thumb_url = entity.getThumb_url();
        if (thumb_url != null) {
            stmt.bindString(12, thumb_url);
        }
        stmt.bindString(13, entity.getPhoto_path());
 
        String photo_tag = entity.getPhoto_tag();
        if (photo_tag != null) {
            stmt.bindString(14, photo_tag);
        }
 
        String photo_tagtxt = entity.getPhoto_tagtxt();
        if (photo_tagtxt != null) {
            stmt.bindString(15, photo_tagtxt);
        }
 
        String photo_floor = entity.getPhoto_floor();
        if (photo_floor != null) {
            stmt.bindString(16, photo_floor);
        }
 
        String photo_lat = entity.getPhoto_lat();
        if (photo_lat != null) {
            stmt.bindString(17, photo_lat);
        }
 
        String photo_lng = entity.getPhoto_lng();
        if (photo_lng != null) {
            stmt.bindString(18, photo_lng);
        }
 
        String photo_type = entity.getPhoto_type();
        if (photo_type != null) {
            stmt.bindString(19, photo_type);
        }
 
        String policy_phone = entity.getPolicy_phone();
        if (policy_phone != null) {
            stmt.bindString(20, policy_phone);
        }
 
        String policy_username = entity.getPolicy_username();
        if (policy_username != null) {
            stmt.bindString(21, policy_username);
        }
        stmt.bindLong(22, entity.getPosition_accuracy());
        stmt.bindDouble(23, entity.getPosition_bearing());
        stmt.bindLong(24, entity.getPosition_type());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(25, remark);
        }
        stmt.bindLong(26, entity.getStatus());
        stmt.bindLong(27, entity.getRelationId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; it returns null only when "_id" is NULL at that cursor
        // position.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PhotoTagDbBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which is the ordinal order. Offset shifts every
        // index so the row may begin at any cursor column: with offset 5, tId is read from column
        // 6 and relationId from column 31. Optional strings become null when the column is NULL,
        // while primitive columns are read directly.
        PhotoTagDbBean entity = new PhotoTagDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // tId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photoId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // houseName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // houseNumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // branch_tag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // company_classify
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // company_position
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // company_scale
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // companyRemark
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // photo_url
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // thumb_url
            cursor.getString(offset + 12), // photo_path
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // photo_tag
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // photo_tagtxt
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // photo_floor
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // photo_lat
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // photo_lng
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // photo_type
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // policy_phone
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // policy_username
            cursor.getInt(offset + 21), // position_accuracy
            cursor.getFloat(offset + 22), // position_bearing
            cursor.getInt(offset + 23), // position_type
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // remark
            cursor.getInt(offset + 25), // status
            cursor.getLong(offset + 26) // relationId
        );
        // The entity is newly created on every call; for filling an existing object, the
        // three-argument overload below is used.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhotoTagDbBean entity, int offset) {
        // Overwrites every field of the given entity, including its id, with the row found at
        // offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTId(cursor.getLong(offset + 1));
        entity.setPhotoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHouseName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHouseNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBranch_tag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompany_classify(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompany_position(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompany_scale(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCompanyRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPhoto_url(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setThumb_url(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Read without isNull, like its unconditional bind, because the column is NOT NULL.
        entity.setPhoto_path(cursor.getString(offset + 12));
        entity.setPhoto_tag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPhoto_tagtxt(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPhoto_floor(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPhoto_lat(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPhoto_lng(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPhoto_type(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPolicy_phone(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPolicy_username(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPosition_accuracy(cursor.getInt(offset + 21));
        entity.setPosition_bearing(cursor.getFloat(offset + 22));
        entity.setPosition_type(cursor.getInt(offset + 23));
        entity.setRemark(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setStatus(cursor.getInt(offset + 25));
        entity.setRelationId(cursor.getLong(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PhotoTagDbBean entity, long rowId) {
        // Stores the row id SQLite produced, so the entity now has a key; hasKey then returns true
        // and later updates or deletes can address the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PhotoTagDbBean entity) {
        // A null entity yields a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PhotoTagDbBean entity) {
        // The entity must be non-null, since getId is called on it directly; a null id means the
        // entity has not yet been inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations for this entity type.
        return true;
    }
    
    /** Internal query to resolve the "photos" to-many relationship of TaskItemDbBean. */
    public List<PhotoTagDbBean> _queryTaskItemDbBean_Photos(long tId) {
        // Locking on the DAO ensures only one thread builds and stores photosQuery; later calls
        // skip the build and reuse the cached Query.
        synchronized (this) {
            if (photosQuery == null) {
                QueryBuilder<PhotoTagDbBean> queryBuilder = queryBuilder();
                // The condition's value is not fixed here; it becomes parameter index 0, which
                // each call fills with setParameter.
                queryBuilder.where(Properties.TId.eq(null));
                photosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own Query instance, so setting the parameter
        // cannot race with another thread that is using the shared query.
        Query<PhotoTagDbBean> query = photosQuery.forCurrentThread();
        query.setParameter(0, tId);
        // Returns every row whose tId equals the argument; with no match the list is empty.
        return query.list();
    }

    /** Internal query to resolve the "error_photos" to-many relationship of TaskItemDbBean. */
    public List<PhotoTagDbBean> _queryTaskItemDbBean_Error_photos(long tId) {
        // Same lazy build-and-cache pattern as the photos query, with its own cached field.
        synchronized (this) {
            if (errorPhotosQuery == null) {
                QueryBuilder<PhotoTagDbBean> queryBuilder = queryBuilder();
                // Filters on tId, so the tId argument below is bound to parameter 0.
                queryBuilder.where(Properties.TId.eq(null));
                errorPhotosQuery = queryBuilder.build();
            }
        }
        // Per-thread copy again, so concurrent callers with different tId values do not overwrite
        // each other's parameter.
        Query<PhotoTagDbBean> query = errorPhotosQuery.forCurrentThread();
        query.setParameter(0, tId);
        return query.list();
    }

    /** Internal query to resolve the "tagPhotoList" to-many relationship of TaskPhotoTagDbBean. */
    public List<PhotoTagDbBean> _queryTaskPhotoTagDbBean_TagPhotoList(long relationId) {
        // Same lazy, synchronized build as the other two queries, but cached in tagPhotoListQuery.
        synchronized (this) {
            if (tagPhotoListQuery == null) {
                QueryBuilder<PhotoTagDbBean> queryBuilder = queryBuilder();
                // Filters on RELATION_ID rather than tId; parameter 0 receives relationId below.
                queryBuilder.where(Properties.RelationId.eq(null));
                tagPhotoListQuery = queryBuilder.build();
            }
        }
        Query<PhotoTagDbBean> query = tagPhotoListQuery.forCurrentThread();
        // Binds the relation key, so list returns all rows with that RELATION_ID, or an empty
        // list.
        query.setParameter(0, relationId);
        return query.list();
    }

}
