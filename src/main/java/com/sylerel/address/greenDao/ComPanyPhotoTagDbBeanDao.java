/*
 * Maps ComPanyPhotoTagDbBean objects to rows of one SQLite table through greenDAO's AbstractDao,
 * which calls the methods here. bindValues writes an entity's 27 fields into a prepared statement
 * in column order. The readEntity overloads and readKey turn a cursor row back into fields, and
 * updateKeyAfterInsert stores the new row id in the entity. The Properties class fixes each
 * field's ordinal and column name, and every bind position and cursor offset follows it: bind
 * position = ordinal + 1, cursor column = offset + ordinal. createTable and dropTable manage the
 * schema, and _queryFloorCompanyDBBean_CompanyPhotoDbBeans lists the rows with a given F_ID
 * through one lazily built query. Changing a column means changing Properties, createTable, both
 * bindValues and both readEntity methods together.
 */
package com.sylerel.address.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylerel.address.dbbean.ComPanyPhotoTagDbBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "COM_PANY_PHOTO_TAG_DB_BEAN".
*/
public class ComPanyPhotoTagDbBeanDao extends AbstractDao<ComPanyPhotoTagDbBean, Long> {

    /**
     * createTable and dropTable spell this table name out in their SQL strings instead of using
     * this constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "COM_PANY_PHOTO_TAG_DB_BEAN";

    /**
     * Properties of entity ComPanyPhotoTagDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a boxed Long mapped to "_id", and a null id means the entity has no row yet.
         * In that case bindValues leaves position 1 unbound, and SQLite's AUTOINCREMENT chooses
         * the value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * tId is a primitive long, so it is always bound and is read without an isNull check,
         * which matches its NOT NULL column. The same holds for the primitive fields at ordinals
         * 21 to 23, 25 and 26.
         */
        public final static Property TId = new Property(1, long.class, "tId", false, "tId");
        public final static Property PhotoId = new Property(2, String.class, "photoId", false, "photoId");
        /**
         * Field and column names differ here: houseName is stored in company_name, and houseNumber
         * on the next line is stored in company_house. Queries built from these Property objects
         * therefore hit those column names.
         */
        public final static Property HouseName = new Property(3, String.class, "houseName", false, "company_name");
        public final static Property HouseNumber = new Property(4, String.class, "houseNumber", false, "company_house");
        public final static Property CompanyRemark = new Property(5, String.class, "companyRemark", false, "company_remark");
        public final static Property Branch_tag = new Property(6, String.class, "branch_tag", false, "branch_tag");
        public final static Property Company_classify = new Property(7, String.class, "company_classify", false, "company_classify");
        public final static Property Company_position = new Property(8, String.class, "company_position", false, "company_position");
        public final static Property Company_scale = new Property(9, String.class, "company_scale", false, "company_scale");
        public final static Property Photo_url = new Property(10, String.class, "photo_url", false, "photo_url");
        public final static Property Thumb_url = new Property(11, String.class, "thumb_url", false, "thumb_url");
        /**
         * photo_path is the only String field declared NOT NULL in createTable. bindValues binds
         * it without a null check, and readEntity reads it without isNull.
         */
        public final static Property Photo_path = new Property(12, String.class, "photo_path", false, "photo_path");
        public final static Property Photo_tag = new Property(13, String.class, "photo_tag", false, "photo_tag");
        public final static Property Photo_tagtxt = new Property(14, String.class, "photo_tagtxt", false, "photo_tagtxt");
        public final static Property Photo_floor = new Property(15, String.class, "photo_floor", false, "photo_floor");
        public final static Property Photo_lat = new Property(16, String.class, "photo_lat", false, "photo_lat");
        public final static Property Photo_lng = new Property(17, String.class, "photo_lng", false, "photo_lng");
        public final static Property Photo_type = new Property(18, String.class, "photo_type", false, "photo_type");
        public final static Property Policy_phone = new Property(19, String.class, "policy_phone", false, "policy_phone");
        public final static Property Policy_username = new Property(20, String.class, "policy_username", false, "policy_username");
        public final static Property Position_accuracy = new Property(21, int.class, "position_accuracy", false, "position_accuracy");
        /**
         * position_bearing is a float kept in a REAL column. bindValues widens it with bindDouble,
         * and readEntity narrows it back with getFloat.
         */
        public final static Property Position_bearing = new Property(22, float.class, "position_bearing", false, "position_bearing");
        public final static Property Position_type = new Property(23, int.class, "position_type", false, "position_type");
        public final static Property Remark = new Property(24, String.class, "remark", false, "remark");
        public final static Property Status = new Property(25, int.class, "status", false, "status");
        /**
         * fId maps to the column F_ID, which is the value the to-many query at the end of this
         * class matches on.
         */
        public final static Property FId = new Property(26, long.class, "fId", false, "F_ID");
    }

    /**
     * Holds the cached query for _queryFloorCompanyDBBean_CompanyPhotoDbBeans. It stays null until
     * that method's first call, is then built once under synchronized(this), and is shared, with
     * each thread taking its own instance through forCurrentThread.
     */
    private Query<ComPanyPhotoTagDbBean> floorCompanyDBBean_CompanyPhotoDbBeansQuery;

    public ComPanyPhotoTagDbBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant also hands the DaoSession this DAO belongs to on to AbstractDao.
     */
    public ComPanyPhotoTagDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the prefix makes the statement do nothing when the table already
        // exists. With false, creating a table that already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Properties ordinal order, which the bind positions and cursor
        // offsets rely on. The NOT NULL columns are exactly those whose values bindValues binds
        // without a null check: tId, photo_path, the three position fields, status and F_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"COM_PANY_PHOTO_TAG_DB_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"tId\" INTEGER NOT NULL ," + // 1: tId
                "\"photoId\" TEXT," + // 2: photoId
                "\"company_name\" TEXT," + // 3: houseName
                "\"company_house\" TEXT," + // 4: houseNumber
                "\"company_remark\" TEXT," + // 5: companyRemark
                "\"branch_tag\" TEXT," + // 6: branch_tag
                "\"company_classify\" TEXT," + // 7: company_classify
                "\"company_position\" TEXT," + // 8: company_position
                "\"company_scale\" TEXT," + // 9: company_scale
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
                "\"F_ID\" INTEGER NOT NULL );"); // 26: fId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; with true, the drop is
        // skipped without error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COM_PANY_PHOTO_TAG_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ComPanyPhotoTagDbBean entity) {
        // The statement is reused across entities, so the bindings are cleared first. A nullable
        // field skipped below must then end up NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        // Bind positions are 1-based, so id at ordinal 0 goes to position 1. A null id stays
        // unbound, which is NULL, so SQLite assigns the next AUTOINCREMENT key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // tId is a primitive, so position 2 is bound for every entity.
        stmt.bindLong(2, entity.getTId());
 
        // Every nullable String follows this pattern: it is bound only when non-null, and
        // otherwise the cleared binding leaves NULL in its column.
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
 
        String companyRemark = entity.getCompanyRemark();
        if (companyRemark != null) {
            stmt.bindString(6, companyRemark);
        }
 
        String branch_tag = entity.getBranch_tag();
        if (branch_tag != null) {
            stmt.bindString(7, branch_tag);
        }
 
        String company_classify = entity.getCompany_classify();
        if (company_classify != null) {
            stmt.bindString(8, company_classify);
        }
 
        String company_position = entity.getCompany_position();
        if (company_position != null) {
            stmt.bindString(9, company_position);
        }
 
        String company_scale = entity.getCompany_scale();
        if (company_scale != null) {
            stmt.bindString(10, company_scale);
        }
 
        String photo_url = entity.getPhoto_url();
        if (photo_url != null) {
            stmt.bindString(11, photo_url);
        }
 
        String thumb_url = entity.getThumb_url();
        if (thumb_url != null) {
            stmt.bindString(12, thumb_url);
        }
        // photo_path is bound without a null check to match its NOT NULL column, so callers must
        // set a photo path before an insert or update.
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
        // Positions 22 to 24 hold the primitive int and float fields and are always bound,
        // matching their NOT NULL columns.
        stmt.bindLong(22, entity.getPosition_accuracy());
        // The float bearing is widened to a double here; for example, 90.5f is stored as 90.5 in
        // the REAL column.
        stmt.bindDouble(23, entity.getPosition_bearing());
        stmt.bindLong(24, entity.getPosition_type());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(25, remark);
        }
        stmt.bindLong(26, entity.getStatus());
        // The last position is 27, for fId at ordinal 26, which matches the 27 columns in
        // createTable.
        stmt.bindLong(27, entity.getFId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ComPanyPhotoTagDbBean entity) {
        // Performs the same bindings as the DatabaseStatement overload above, but for the platform
        // SQLiteStatement. The two must stay identical in position order and null handling.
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
 
        String companyRemark = entity.getCompanyRemark();
        if (companyRemark != null) {
            stmt.bindString(6, companyRemark);
        }
 
        String branch_tag = entity.getBranch_tag();
        if (branch_tag != null) {
            stmt.bindString(7, branch_tag);
        }
 
        String company_classify = entity.getCompany_classify();
        if (company_classify != null) {
            stmt.bindString(8, company_classify);
        }
 
        String company_position = entity.getCompany_position();
        if (company_position != null) {
            stmt.bindString(9, company_position);
        }
 
        String company_scale = entity.getCompany_scale();
        if (company_scale != null) {
            stmt.bindString(10, company_scale);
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
        stmt.bindLong(27, entity.getFId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0 because id is ordinal 0. The offset lets this entity be read
        // from a cursor whose columns for it begin later than column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ComPanyPhotoTagDbBean readEntity(Cursor cursor, int offset) {
        // Reads column offset + ordinal for each argument, in the constructor's parameter order.
        // Nullable columns are tested with isNull so that a SQL NULL becomes Java null, while NOT
        // NULL columns are read directly. For example, with offset 3, photo_path comes from cursor
        // column 15.
        ComPanyPhotoTagDbBean entity = new ComPanyPhotoTagDbBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // tId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photoId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // houseName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // houseNumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyRemark
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // branch_tag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // company_classify
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // company_position
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // company_scale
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
            cursor.getLong(offset + 26) // fId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ComPanyPhotoTagDbBean entity, int offset) {
        // Refills an existing entity in place using the same column-to-field mapping as the
        // constructor call above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTId(cursor.getLong(offset + 1));
        entity.setPhotoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHouseName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHouseNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBranch_tag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompany_classify(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompany_position(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCompany_scale(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPhoto_url(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setThumb_url(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Read without isNull because photo_path is NOT NULL in the schema.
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
        // fId, read at offset + 26, is the last of the 27 columns.
        entity.setFId(cursor.getLong(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ComPanyPhotoTagDbBean entity, long rowId) {
        // rowId is the SQLite row id of the inserted row, which for an INTEGER PRIMARY KEY
        // AUTOINCREMENT column equals _id. Storing it makes the entity's id match its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ComPanyPhotoTagDbBean entity) {
        // Returns null both for a null entity and for an entity whose id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ComPanyPhotoTagDbBean entity) {
        // Unlike getKey, this reads from the entity directly, so it expects a non-null entity. It
        // is true only once an id has been set, either by insert or by the caller.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that this entity type can have its key and fields
        // written back into it, as updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
    /** Internal query to resolve the "companyPhotoDbBeans" to-many relationship of FloorCompanyDBBean. */
    public List<ComPanyPhotoTagDbBean> _queryFloorCompanyDBBean_CompanyPhotoDbBeans(long FId) {
        // The lock guards only the lazy build, so that concurrent first calls still create the
        // shared query just once.
        synchronized (this) {
            if (floorCompanyDBBean_CompanyPhotoDbBeansQuery == null) {
                QueryBuilder<ComPanyPhotoTagDbBean> queryBuilder = queryBuilder();
                // The condition F_ID = ? is built here with no value yet; its slot becomes
                // parameter 0, which is set on each call below.
                queryBuilder.where(Properties.FId.eq(null));
                floorCompanyDBBean_CompanyPhotoDbBeansQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting the
        // parameter here does not change the query seen by other threads.
        Query<ComPanyPhotoTagDbBean> query = floorCompanyDBBean_CompanyPhotoDbBeansQuery.forCurrentThread();
        // For example, a call with FId 7 runs the query with F_ID = 7 and returns every row with
        // that F_ID, or an empty list when none match.
        query.setParameter(0, FId);
        return query.list();
    }

}
