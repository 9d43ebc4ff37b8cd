/*
 * Maps PhotosBean objects to rows of the PHOTOS_BEAN SQLite table for greenDAO's AbstractDao,
 * which drives the actual reads and writes. Each field's Properties ordinal is both its cursor
 * column offset in readEntity and, plus one, its statement bind index in bindValues. So the CREATE
 * TABLE column list, the Properties table, both bindValues overloads and both readEntity methods
 * must keep the same order. On insert a null id is left for SQLite to fill, and
 * updateKeyAfterInsert then copies the new row id back. Two lazily built, cached queries fetch the
 * photos that share a given RELATION_ID or ERROR_ID.
 */
package com.cymemex.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cymemex.model.PhotosBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "PHOTOS_BEAN".
*/
public class PhotosBeanDao extends AbstractDao<PhotosBean, Long> {

    /**
     * The table name is also written literally in createTable, dropTable and their SQL, so
     * renaming it means changing every one of those places.
     */
    public static final String TABLENAME = "PHOTOS_BEAN";

    /**
     * Properties of entity PhotosBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key (fourth argument true) and maps to SQLite's "_id" column; its
         * boxed Long type lets a new entity carry null until it is inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive types such as double here pair with NOT NULL columns, so they are read without
         * null checks; String fields such as PhotoPath map to nullable TEXT columns.
         */
        public final static Property PhotoLat = new Property(1, double.class, "photoLat", false, "PHOTO_LAT");
        public final static Property PhotoLng = new Property(2, double.class, "photoLng", false, "PHOTO_LNG");
        public final static Property PhotoPath = new Property(3, String.class, "photoPath", false, "PHOTO_PATH");
        public final static Property PhotoName = new Property(4, String.class, "photoName", false, "PHOTO_NAME");
        public final static Property CollectTimestamp = new Property(5, double.class, "collectTimestamp", false, "COLLECT_TIMESTAMP");
        public final static Property LocationMode = new Property(6, int.class, "locationMode", false, "LOCATION_MODE");
        public final static Property LocationType = new Property(7, int.class, "locationType", false, "LOCATION_TYPE");
        public final static Property PhotoErrorType = new Property(8, int.class, "photoErrorType", false, "PHOTO_ERROR_TYPE");
        public final static Property Accuracy = new Property(9, float.class, "accuracy", false, "ACCURACY");
        public final static Property Bearing = new Property(10, float.class, "bearing", false, "BEARING");
        /**
         * RelationId and ErrorId are primitive longs on NOT NULL columns, so they can never be
         * NULL; an unset value is stored as Java's default 0.
         */
        public final static Property RelationId = new Property(11, long.class, "relationId", false, "RELATION_ID");
        public final static Property ErrorId = new Property(12, long.class, "errorId", false, "ERROR_ID");
        public final static Property PhotoDesc = new Property(13, String.class, "photoDesc", false, "PHOTO_DESC");
        public final static Property LabelType = new Property(14, String.class, "labelType", false, "LABEL_TYPE");
        public final static Property IsCompeleted = new Property(15, int.class, "isCompeleted", false, "IS_COMPELETED");
        public final static Property PhotoEncryptLat = new Property(16, String.class, "photoEncryptLat", false, "PHOTO_ENCRYPT_LAT");
        public final static Property PhotoEncryptLng = new Property(17, String.class, "photoEncryptLng", false, "PHOTO_ENCRYPT_LNG");
    }

    /**
     * Backing queries for the two _query methods; each is built at most once under the DAO's lock
     * and reused by every later call.
     */
    private Query<PhotosBean> dataListBean_PhotosQuery;
    private Query<PhotosBean> reportError_PhotosQuery;

    public PhotosBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PhotosBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "PHOTOS_BEAN" (...), so
        // running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Numeric columns are NOT NULL and TEXT columns allow NULL, which matches the null checks
        // in bindValues and readEntity; AUTOINCREMENT stops SQLite from reusing ids of deleted
        // rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTOS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHOTO_LAT\" REAL NOT NULL ," + // 1: photoLat
                "\"PHOTO_LNG\" REAL NOT NULL ," + // 2: photoLng
                "\"PHOTO_PATH\" TEXT," + // 3: photoPath
                "\"PHOTO_NAME\" TEXT," + // 4: photoName
                "\"COLLECT_TIMESTAMP\" REAL NOT NULL ," + // 5: collectTimestamp
                "\"LOCATION_MODE\" INTEGER NOT NULL ," + // 6: locationMode
                "\"LOCATION_TYPE\" INTEGER NOT NULL ," + // 7: locationType
                "\"PHOTO_ERROR_TYPE\" INTEGER NOT NULL ," + // 8: photoErrorType
                "\"ACCURACY\" REAL NOT NULL ," + // 9: accuracy
                "\"BEARING\" REAL NOT NULL ," + // 10: bearing
                "\"RELATION_ID\" INTEGER NOT NULL ," + // 11: relationId
                "\"ERROR_ID\" INTEGER NOT NULL ," + // 12: errorId
                "\"PHOTO_DESC\" TEXT," + // 13: photoDesc
                "\"LABEL_TYPE\" TEXT," + // 14: labelType
                "\"IS_COMPELETED\" INTEGER NOT NULL ," + // 15: isCompeleted
                "\"PHOTO_ENCRYPT_LAT\" TEXT," + // 16: photoEncryptLat
                "\"PHOTO_ENCRYPT_LNG\" TEXT);"); // 17: photoEncryptLng
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "PHOTOS_BEAN", which succeeds even
        // when the table is absent; any rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTOS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhotosBean entity) {
        // The statement is reused across entities, and null fields are skipped below. Without this
        // call, a skipped slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves position 1 unbound and therefore NULL, so AUTOINCREMENT picks the key
        // on insert; a set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based, one more than the Properties ordinal: photoLat has ordinal 1
        // and bind index 2.
        stmt.bindDouble(2, entity.getPhotoLat());
        stmt.bindDouble(3, entity.getPhotoLng());
 
        // Nullable strings are bound only when non-null; a null leaves the cleared slot as NULL in
        // the TEXT column.
        String photoPath = entity.getPhotoPath();
        if (photoPath != null) {
            stmt.bindString(4, photoPath);
        }
 
        String photoName = entity.getPhotoName();
        if (photoName != null) {
            stmt.bindString(5, photoName);
        }
        stmt.bindDouble(6, entity.getCollectTimestamp());
        stmt.bindLong(7, entity.getLocationMode());
        stmt.bindLong(8, entity.getLocationType());
        stmt.bindLong(9, entity.getPhotoErrorType());
        stmt.bindDouble(10, entity.getAccuracy());
        stmt.bindDouble(11, entity.getBearing());
        stmt.bindLong(12, entity.getRelationId());
        stmt.bindLong(13, entity.getErrorId());
 
        String photoDesc = entity.getPhotoDesc();
        if (photoDesc != null) {
            stmt.bindString(14, photoDesc);
        }
 
        String labelType = entity.getLabelType();
        if (labelType != null) {
            stmt.bindString(15, labelType);
        }
        stmt.bindLong(16, entity.getIsCompeleted());
 
        String photoEncryptLat = entity.getPhotoEncryptLat();
        if (photoEncryptLat != null) {
            stmt.bindString(17, photoEncryptLat);
        }
 
        String photoEncryptLng = entity.getPhotoEncryptLng();
        if (photoEncryptLng != null) {
            stmt.bindString(18, photoEncryptLng);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for a plain Android SQLiteStatement. A
     * change to one overload must be made in the other too, or the two paths will write different
     * rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PhotosBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getPhotoLat());
        stmt.bindDouble(3, entity.getPhotoLng());
 
        String photoPath = entity.getPhotoPath();
        if (photoPath != null) {
            stmt.bindString(4, photoPath);
        }
 
        String photoName = entity.getPhotoName();
        if (photoName != null) {
            stmt.bindString(5, photoName);
        }
        stmt.bindDouble(6, entity.getCollectTimestamp());
        stmt.bindLong(7, entity.getLocationMode());
        stmt.bindLong(8, entity.getLocationType());
        stmt.bindLong(9, entity.getPhotoErrorType());
        stmt.bindDouble(10, entity.getAccuracy());
        stmt.bindDouble(11, entity.getBearing());
        stmt.bindLong(12, entity.getRelationId());
        stmt.bindLong(13, entity.getErrorId());
 
        String photoDesc = entity.getPhotoDesc();
        if (photoDesc != null) {
            stmt.bindString(14, photoDesc);
        }
 
        String labelType = entity.getLabelType();
        if (labelType != null) {
            stmt.bindString(15, labelType);
        }
        stmt.bindLong(16, entity.getIsCompeleted());
 
        String photoEncryptLat = entity.getPhotoEncryptLat();
        if (photoEncryptLat != null) {
            stmt.bindString(17, photoEncryptLat);
        }
 
        String photoEncryptLng = entity.getPhotoEncryptLng();
        if (photoEncryptLng != null) {
            stmt.bindString(18, photoEncryptLng);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key sits at offset
        // + 0; the result is null only when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PhotosBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the current row, with constructor arguments in column order
        // (offset + 5 is collectTimestamp). Only _id and the nullable TEXT columns are checked
        // with isNull; NOT NULL numeric columns are read directly.
        PhotosBean entity = new PhotosBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // photoLat
            cursor.getDouble(offset + 2), // photoLng
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // photoPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photoName
            cursor.getDouble(offset + 5), // collectTimestamp
            cursor.getInt(offset + 6), // locationMode
            cursor.getInt(offset + 7), // locationType
            cursor.getInt(offset + 8), // photoErrorType
            cursor.getFloat(offset + 9), // accuracy
            cursor.getFloat(offset + 10), // bearing
            cursor.getLong(offset + 11), // relationId
            cursor.getLong(offset + 12), // errorId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // photoDesc
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // labelType
            cursor.getInt(offset + 15), // isCompeleted
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // photoEncryptLat
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // photoEncryptLng
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhotosBean entity, int offset) {
        // Refills an existing instance in place, using the same offsets and null rules as the
        // readEntity that constructs a new bean.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhotoLat(cursor.getDouble(offset + 1));
        entity.setPhotoLng(cursor.getDouble(offset + 2));
        entity.setPhotoPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhotoName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCollectTimestamp(cursor.getDouble(offset + 5));
        entity.setLocationMode(cursor.getInt(offset + 6));
        entity.setLocationType(cursor.getInt(offset + 7));
        entity.setPhotoErrorType(cursor.getInt(offset + 8));
        entity.setAccuracy(cursor.getFloat(offset + 9));
        entity.setBearing(cursor.getFloat(offset + 10));
        entity.setRelationId(cursor.getLong(offset + 11));
        entity.setErrorId(cursor.getLong(offset + 12));
        entity.setPhotoDesc(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLabelType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsCompeleted(cursor.getInt(offset + 15));
        entity.setPhotoEncryptLat(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPhotoEncryptLng(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PhotosBean entity, long rowId) {
        // After an insert, the row id SQLite returned becomes the entity's id: a bean inserted
        // with a null id that lands in row 42 then reports getId() of 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PhotosBean entity) {
        // A null entity yields null rather than throwing; hasKey has no such guard and needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PhotosBean entity) {
        // True once the entity has an id, whether the caller set it or updateKeyAfterInsert copied
        // it in.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "photos" to-many relationship of DataListBean. */
    public List<PhotosBean> _queryDataListBean_Photos(long relationId) {
        // The lock covers only the one-time build, so two threads making their first call together
        // still create a single cached query.
        synchronized (this) {
            if (dataListBean_PhotosQuery == null) {
                QueryBuilder<PhotosBean> queryBuilder = queryBuilder();
                // eq(null) adds a placeholder parameter at position 0 instead of a fixed value,
                // and setParameter(0, relationId) fills it on each call.
                queryBuilder.where(Properties.RelationId.eq(null));
                dataListBean_PhotosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own Query instance, so setting the
        // parameter here does not disturb another thread using the same cached query.
        Query<PhotosBean> query = dataListBean_PhotosQuery.forCurrentThread();
        query.setParameter(0, relationId);
        // For example, relationId 7 lists every PHOTOS_BEAN row whose RELATION_ID is 7, or an
        // empty list if none match.
        return query.list();
    }

    /** Internal query to resolve the "photos" to-many relationship of ReportError. */
    public List<PhotosBean> _queryReportError_Photos(long errorId) {
        // Same locked, lazy build as above, but filtering on ERROR_ID and cached in its own field.
        synchronized (this) {
            if (reportError_PhotosQuery == null) {
                QueryBuilder<PhotosBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ErrorId.eq(null));
                reportError_PhotosQuery = queryBuilder.build();
            }
        }
        Query<PhotosBean> query = reportError_PhotosQuery.forCurrentThread();
        // For example, errorId 3 returns the photos whose ERROR_ID is 3; rows left at the default
        // 0 match only a call with errorId 0.
        query.setParameter(0, errorId);
        return query.list();
    }

}
