/*
 * Stores PhotoBuildDbBean objects as rows of the PHOTO_BUILD_DB_BEAN SQLite table through
 * greenDAO's AbstractDao, with the Long id as the key. The Properties ordinals, the column order
 * in createTable, the bind slots in both bindValues overloads and the cursor offsets in both
 * readEntity overloads all describe the same 27-column layout and must stay in step. Writes go
 * entity → bindValues → statement, reads go cursor → readEntity → entity, and updateKeyAfterInsert
 * copies the new row id back into the entity. A cached, parameterised query fetches all photo rows
 * that belong to one TASK_DB_ID value.
 */
package com.sylerel.address.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylerel.address.dbbean.PhotoBuildDbBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "PHOTO_BUILD_DB_BEAN". 拍照楼宇信息表
 */
public class PhotoBuildDbBeanDao extends AbstractDao<PhotoBuildDbBean, Long> {

    /**
     * Table name constant; createTable and dropTable spell the same quoted name out literally, so
     * a rename must touch all three.
     */
    public static final String TABLENAME = "PHOTO_BUILD_DB_BEAN";

    /**
     * Properties of entity PhotoBuildDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal: it equals the cursor offset read in
         * readEntity and is one less than the bind slot in bindValues, so Id is offset 0 and slot
         * 1. The true flag marks "_id" as the primary key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TId = new Property(1, long.class, "tId", false, "tId");
        public final static Property PhotoId = new Property(2, String.class, "photoId", false, "photoId");
        /**
         * HouseName and HouseNumber are stored in columns company_name and company_house, so raw
         * SQL must use those column names, while QueryBuilder conditions should go through these
         * Property objects.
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
         * The primitive types here (int, float, and the long TId and TaskDbId) belong to columns
         * declared NOT NULL in createTable; these fields are bound and read without null checks.
         */
        public final static Property Position_accuracy = new Property(21, int.class, "position_accuracy", false, "position_accuracy");
        public final static Property Position_bearing = new Property(22, float.class, "position_bearing", false, "position_bearing");
        public final static Property Position_type = new Property(23, int.class, "position_type", false, "position_type");
        public final static Property Remark = new Property(24, String.class, "remark", false, "remark");
        public final static Property Status = new Property(25, int.class, "status", false, "status");
        /**
         * TaskDbId maps to column TASK_DB_ID, the value _queryTaskItemDbBean_BuidPhotoDbList
         * filters on; ordinal 26 makes it bind slot 27 and cursor offset 26, the last of the 27
         * columns.
         */
        public final static Property TaskDbId = new Property(26, long.class, "taskDbId", false, "TASK_DB_ID");
    }

    /**
     * Query shared by all threads for the TASK_DB_ID lookup; null until the first lookup builds
     * it, and only assigned inside synchronized(this).
     */
    private Query<PhotoBuildDbBean> cachedTaskQuery;

    public PhotoBuildDbBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the other constructor but also hands the owning DaoSession to the base class.
     */
    public PhotoBuildDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true gives "CREATE TABLE IF NOT EXISTS \"PHOTO_BUILD_DB_BEAN\"
        // (...)", so running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, bind slots and cursor offsets;
        // adding or moving a column means changing Properties, both bindValues and both readEntity
        // methods together. Each NOT NULL column here is one that bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO_BUILD_DB_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"tId\" INTEGER NOT NULL ," + // 1: tId
                "\"photoId\" TEXT," + // 2: photoId
                "\"company_name\" TEXT," + // 3: company_name
                "\"company_house\" TEXT," + // 4: company_house
                "\"company_remark\" TEXT," + // 5: company_remark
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
                "\"TASK_DB_ID\" INTEGER NOT NULL );"); // 26: taskDbId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent; true makes dropping a
        // missing table harmless.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO_BUILD_DB_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity; every slot number is the
     * Property ordinal plus one because SQLite bind indices start at 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PhotoBuildDbBean entity) {
        // The statement is reused, so clearing first makes each skipped nullable field become NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves slot 1 unbound, so on insert SQLite assigns the AUTOINCREMENT _id; a
        // non-null id is written as it is.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // tId is a primitive whose column is NOT NULL, so it is bound unconditionally.
        stmt.bindLong(2, entity.getTId());

        // Each nullable text field follows this pattern: bind it when non-null, otherwise leave
        // the cleared slot so the column stores NULL.
        String photoId = entity.getPhotoId();
        if (photoId != null) {
            stmt.bindString(3, photoId);
        }

        // houseName goes to slot 4, which is column company_name, not a column named after the
        // field.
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
        // photo_path is bound without a null check because its column is NOT NULL; callers must
        // set it before insert or update, since Android's bindString rejects a null value.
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
        // Slots 22 to 24: accuracy and type are ints widened to long, and the float bearing is
        // widened to double because the statement offers no float binding.
        stmt.bindLong(22, entity.getPosition_accuracy());
        stmt.bindDouble(23, entity.getPosition_bearing());
        stmt.bindLong(24, entity.getPosition_type());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(25, remark);
        }
        // status and taskDbId are primitives for NOT NULL columns; slot 27 is the final slot,
        // matching the 27 columns.
        stmt.bindLong(26, entity.getStatus());
        stmt.bindLong(27, entity.getTaskDbId());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two overloads must stay identical so both write paths store the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PhotoBuildDbBean entity) {
        // Clearing is needed here for the same reason as in the other overload: nullable fields
        // skipped below must end up NULL.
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
        // Unchecked bind of the NOT NULL photo_path, as in the other overload.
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
        // float bearing is widened to double for the only available numeric binding besides long.
        stmt.bindDouble(23, entity.getPosition_bearing());
        stmt.bindLong(24, entity.getPosition_type());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(25, remark);
        }
        stmt.bindLong(26, entity.getStatus());
        stmt.bindLong(27, entity.getTaskDbId());
    }

    /**
     * offset is where this entity's columns begin in the cursor row, so the key is the column at
     * offset + 0, which is _id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so a NULL _id maps to a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PhotoBuildDbBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean through its all-fields constructor; argument order must match that
        // constructor's parameter order and the column offsets. Example: with offset 0 photo_path
        // comes from column 12; with offset 5 it comes from column 17. Nullable columns are tested
        // with isNull, primitive ones read directly.
        PhotoBuildDbBean entity = new PhotoBuildDbBean(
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
            cursor.getLong(offset + 26) // taskDbId
        );
        // The entity is returned as built; attaching or caching it is left to the caller.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhotoBuildDbBean entity, int offset) {
        // Refills an existing entity in place using the same offsets as the constructor overload,
        // overwriting every field including the id; both readers must change together.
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
        // photo_path is read without an isNull check, relying on its NOT NULL column.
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
        // Bearing comes back through getFloat to match the float field that was widened to double
        // when bound.
        entity.setPosition_bearing(cursor.getFloat(offset + 22));
        entity.setPosition_type(cursor.getInt(offset + 23));
        entity.setRemark(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setStatus(cursor.getInt(offset + 25));
        // taskDbId ties the refreshed entity to its task row through TASK_DB_ID.
        entity.setTaskDbId(cursor.getLong(offset + 26));
     }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PhotoBuildDbBean entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, so it aliases the SQLite rowid and the rowid is the
        // stored key. Example: an insert returning rowId 42 sets the entity id to 42 and returns
        // 42.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PhotoBuildDbBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PhotoBuildDbBean entity) {
        // Unlike getKey, this dereferences entity, so it must not be null; it returns false while
        // the id is still unset, such as before the first insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base DAO's update operations on this entity type.
        return true;
    }
    
    /** Internal query to resolve the "buidPhotoDbList" to-many relationship of TaskItemDbBean. */
    public List<PhotoBuildDbBean> _queryTaskItemDbBean_BuidPhotoDbList(long taskDbId) {
        // The lock makes concurrent first calls create a single shared query; later calls see it
        // non-null and skip building.
        synchronized (this) {
            if (cachedTaskQuery == null) {
                QueryBuilder<PhotoBuildDbBean> queryBuilder = queryBuilder();
                // eq(null) only registers a placeholder at parameter index 0; its real value is
                // set on every call below.
                queryBuilder.where(Properties.TaskDbId.eq(null));
                cachedTaskQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own copy of the cached query, so setting
        // the parameter here does not change what other threads run.
        Query<PhotoBuildDbBean> query = cachedTaskQuery.forCurrentThread();
        // Example: taskDbId 7 binds 7 to parameter 0, so the list holds every row whose TASK_DB_ID
        // is 7, and is empty when none match.
        query.setParameter(0, taskDbId);
        return query.list();
    }

}
