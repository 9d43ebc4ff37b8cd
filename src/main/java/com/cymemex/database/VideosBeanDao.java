/*
 * Maps VideosBean objects to rows of the VIDEOS_BEAN SQLite table through greenDAO's AbstractDao,
 * with a Long id as primary key. It also adds a cached query that lists every row sharing a given
 * RELATION_ID. The bindValues overloads write fields at parameter ordinal + 1, and the readEntity
 * overloads read them at cursor column offset + ordinal. createTable lays out the columns in that
 * same order. The relation query is built once on first use and kept in a field shared by all
 * threads; each call takes a per-thread copy before setting its parameter.
 */
package com.cymemex.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cymemex.model.VideosBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "VIDEOS_BEAN".
*/
public class VideosBeanDao extends AbstractDao<VideosBean, Long> {

    /**
     * Must match the table name quoted inside createTable and dropTable.
     */
    public static final String TABLENAME = "VIDEOS_BEAN";

    /**
     * Properties of entity VideosBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal. VideoPath, for instance, is cursor
         * column offset + 3 and bind parameter 4, so createTable, bindValues and readEntity must
         * all change together if the order changes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoLat = new Property(1, double.class, "videoLat", false, "VIDEO_LAT");
        public final static Property VideoLng = new Property(2, double.class, "videoLng", false, "VIDEO_LNG");
        public final static Property VideoPath = new Property(3, String.class, "videoPath", false, "VIDEO_PATH");
        public final static Property VideoName = new Property(4, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property VideoPage = new Property(5, String.class, "videoPage", false, "VIDEO_PAGE");
        public final static Property CollectTimestamp = new Property(6, double.class, "collectTimestamp", false, "COLLECT_TIMESTAMP");
        public final static Property LocationMode = new Property(7, int.class, "locationMode", false, "LOCATION_MODE");
        public final static Property LocationType = new Property(8, int.class, "locationType", false, "LOCATION_TYPE");
        public final static Property PhotoErrorType = new Property(9, int.class, "photoErrorType", false, "PHOTO_ERROR_TYPE");
        /**
         * Accuracy and Bearing are floats kept in REAL columns. They are bound as doubles and read
         * back with getFloat, and a float widened to double narrows back to the same float.
         */
        public final static Property Accuracy = new Property(10, float.class, "accuracy", false, "ACCURACY");
        public final static Property Bearing = new Property(11, float.class, "bearing", false, "BEARING");
        /**
         * RelationId is a NOT NULL long column, and _queryDataListBean_Videos filters rows on it.
         */
        public final static Property RelationId = new Property(12, long.class, "relationId", false, "RELATION_ID");
        public final static Property VideoEncryptLat = new Property(13, String.class, "videoEncryptLat", false, "VIDEO_ENCRYPT_LAT");
        public final static Property VideoEncryptLng = new Property(14, String.class, "videoEncryptLng", false, "VIDEO_ENCRYPT_LNG");
        public final static Property LabelType = new Property(15, String.class, "labelType", false, "LABEL_TYPE");
    }

    /**
     * Template query for _queryDataListBean_Videos. It stays null until the first call, which
     * builds it under synchronized(this); every later call reuses it.
     */
    private Query<VideosBean> dataListBean_VideosQuery;

    /**
     * The session goes only to the base class; this DAO keeps no reference of its own.
     */
    public VideosBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing. With false,
        // SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Double and float fields become REAL and int and long fields become INTEGER, all NOT
        // NULL. Only the id and the String columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEOS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"VIDEO_LAT\" REAL NOT NULL," + // 1: videoLat
                "\"VIDEO_LNG\" REAL NOT NULL," + // 2: videoLng
                "\"VIDEO_PATH\" TEXT," + // 3: videoPath
                "\"VIDEO_NAME\" TEXT," + // 4: videoName
                "\"VIDEO_PAGE\" TEXT," + // 5: videoPage
                "\"COLLECT_TIMESTAMP\" REAL NOT NULL," + // 6: collectTimestamp
                "\"LOCATION_MODE\" INTEGER NOT NULL," + // 7: locationMode
                "\"LOCATION_TYPE\" INTEGER NOT NULL," + // 8: locationType
                "\"PHOTO_ERROR_TYPE\" INTEGER NOT NULL," + // 9: photoErrorType
                "\"ACCURACY\" REAL NOT NULL," + // 10: accuracy
                "\"BEARING\" REAL NOT NULL," + // 11: bearing
                "\"RELATION_ID\" INTEGER NOT NULL," + // 12: relationId
                "\"VIDEO_ENCRYPT_LAT\" TEXT," + // 13: videoEncryptLat
                "\"VIDEO_ENCRYPT_LNG\" TEXT," + // 14: videoEncryptLng
                "\"LABEL_TYPE\" TEXT);"); // 15: labelType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEOS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings resets every parameter to NULL first, so each null String skipped below is
     * stored as SQL NULL rather than the previous entity's value. Primitive fields are always
     * bound, which satisfies their NOT NULL columns.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VideosBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so an insert lets SQLite choose the AUTOINCREMENT id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getVideoLat());
        stmt.bindDouble(3, entity.getVideoLng());
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(4, videoPath);
        }
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(5, videoName);
        }
 
        String videoPage = entity.getVideoPage();
        if (videoPage != null) {
            stmt.bindString(6, videoPage);
        }
        stmt.bindDouble(7, entity.getCollectTimestamp());
        stmt.bindLong(8, entity.getLocationMode());
        stmt.bindLong(9, entity.getLocationType());
        stmt.bindLong(10, entity.getPhotoErrorType());
        // The float accuracy and bearing widen to double for binding into their REAL columns.
        stmt.bindDouble(11, entity.getAccuracy());
        stmt.bindDouble(12, entity.getBearing());
        stmt.bindLong(13, entity.getRelationId());
 
        String videoEncryptLat = entity.getVideoEncryptLat();
        if (videoEncryptLat != null) {
            stmt.bindString(14, videoEncryptLat);
        }
 
        String videoEncryptLng = entity.getVideoEncryptLng();
        if (videoEncryptLng != null) {
            stmt.bindString(15, videoEncryptLng);
        }
 
        String labelType = entity.getLabelType();
        if (labelType != null) {
            stmt.bindString(16, labelType);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but on Android's SQLiteStatement. Both
     * overloads must change together so either path writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideosBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getVideoLat());
        stmt.bindDouble(3, entity.getVideoLng());
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(4, videoPath);
        }
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(5, videoName);
        }
 
        String videoPage = entity.getVideoPage();
        if (videoPage != null) {
            stmt.bindString(6, videoPage);
        }
        stmt.bindDouble(7, entity.getCollectTimestamp());
        stmt.bindLong(8, entity.getLocationMode());
        stmt.bindLong(9, entity.getLocationType());
        stmt.bindLong(10, entity.getPhotoErrorType());
        stmt.bindDouble(11, entity.getAccuracy());
        stmt.bindDouble(12, entity.getBearing());
        stmt.bindLong(13, entity.getRelationId());
 
        String videoEncryptLat = entity.getVideoEncryptLat();
        if (videoEncryptLat != null) {
            stmt.bindString(14, videoEncryptLat);
        }
 
        String videoEncryptLng = entity.getVideoEncryptLng();
        if (videoEncryptLng != null) {
            stmt.bindString(15, videoEncryptLng);
        }
 
        String labelType = entity.getLabelType();
        if (labelType != null) {
            stmt.bindString(16, labelType);
        }
    }

    /**
     * Reads the key at offset + 0, returning null for a NULL column instead of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row starting at cursor column offset. Values are passed in the
     * constructor's order, which must track the ordinals. isNull checks turn NULL text into null,
     * and accuracy and bearing come back through getFloat.
     */
    @Override
    public VideosBean readEntity(Cursor cursor, int offset) {
        VideosBean entity = new VideosBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // videoLat
            cursor.getDouble(offset + 2), // videoLng
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // videoPage
            cursor.getDouble(offset + 6), // collectTimestamp
            cursor.getInt(offset + 7), // locationMode
            cursor.getInt(offset + 8), // locationType
            cursor.getInt(offset + 9), // photoErrorType
            cursor.getFloat(offset + 10), // accuracy
            cursor.getFloat(offset + 11), // bearing
            cursor.getLong(offset + 12), // relationId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // videoEncryptLat
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // videoEncryptLng
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // labelType
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance, using the same column positions as the
     * constructing overload. An edit to one overload must be copied to the other.
     */
    @Override
    public void readEntity(Cursor cursor, VideosBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoLat(cursor.getDouble(offset + 1));
        entity.setVideoLng(cursor.getDouble(offset + 2));
        entity.setVideoPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoPage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCollectTimestamp(cursor.getDouble(offset + 6));
        entity.setLocationMode(cursor.getInt(offset + 7));
        entity.setLocationType(cursor.getInt(offset + 8));
        entity.setPhotoErrorType(cursor.getInt(offset + 9));
        entity.setAccuracy(cursor.getFloat(offset + 10));
        entity.setBearing(cursor.getFloat(offset + 11));
        entity.setRelationId(cursor.getLong(offset + 12));
        entity.setVideoEncryptLat(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVideoEncryptLng(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLabelType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /**
     * Stores SQLite's new row id in the entity after an insert, so later updates or deletes on the
     * same object reach that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(VideosBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one whose id is still unset.
     */
    @Override
    public Long getKey(VideosBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set, by the caller or by updateKeyAfterInsert. The entity must be
     * non-null.
     */
    @Override
    public boolean hasKey(VideosBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that entities of this type accept writes in place, which
     * updateKeyAfterInsert and the filling readEntity need.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "videos" to-many relationship of DataListBean. */
    public List<VideosBean> _queryDataListBean_Videos(long relationId) {
        // Synchronizing only the build step makes concurrent first calls share a single Query.
        // Later calls see the field set and skip the block.
        synchronized (this) {
            if (dataListBean_VideosQuery == null) {
                QueryBuilder<VideosBean> queryBuilder = queryBuilder();
                // eq(null) declares parameter 0 as a placeholder in the RELATION_ID condition, so
                // the one built query can run with any relation id.
                queryBuilder.where(Properties.RelationId.eq(null));
                dataListBean_VideosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands back this thread's own copy, so setting its parameter does not
        // disturb the same query running on another thread.
        Query<VideosBean> query = dataListBean_VideosQuery.forCurrentThread();
        // For example, relationId 7 fills the placeholder, and list() returns every row whose
        // RELATION_ID is 7, or an empty list when none match.
        query.setParameter(0, relationId);
        return query.list();
    }

}
