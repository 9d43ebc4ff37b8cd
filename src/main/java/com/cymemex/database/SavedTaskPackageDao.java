/*
 * Maps SavedTaskPackage objects to and from rows of the SAVED_TASK_PACKAGE SQLite table, with a
 * Long primary key, by filling in the hooks of greenDAO's AbstractDao. createTable and dropTable
 * manage the schema. The two bindValues overloads write an entity's fields into a statement, and
 * the two readEntity overloads turn a cursor row back into an entity. All of these rely on one
 * column order, fixed by the Properties ordinals: a field with ordinal n is bound at parameter n +
 * 1 and read at cursor column offset + n. After an insert, the base class uses
 * updateKeyAfterInsert and attachEntity to give the entity its new row id and this DAO's session.
 */
package com.cymemex.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cymemex.model.SavedTaskPackage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SAVED_TASK_PACKAGE".
*/
public class SavedTaskPackageDao extends AbstractDao<SavedTaskPackage, Long> {

    /**
     * Must match the table name quoted inside the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "SAVED_TASK_PACKAGE";

    /**
     * Properties of entity SavedTaskPackage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, and it maps to SQLite's "_id" column.
         * Its ordinal 0 puts it first in every bound statement and every cursor row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Classify = new Property(1, int.class, "classify", false, "CLASSIFY");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Guid = new Property(3, String.class, "guid", false, "GUID");
        public final static Property TaskNum = new Property(4, int.class, "taskNum", false, "TASK_NUM");
        public final static Property AoiName = new Property(5, String.class, "aoiName", false, "AOI_NAME");
        public final static Property AoiType = new Property(6, int.class, "aoiType", false, "AOI_TYPE");
        /**
         * The first argument of each Property is its ordinal, which sets both the cursor column
         * and, plus one, the bind parameter. For Earning, ordinal 7 means cursor column offset + 7
         * and bind index 8. Reordering or adding a property means changing createTable, both
         * bindValues and both readEntity methods together.
         */
        public final static Property Earning = new Property(7, double.class, "earning", false, "EARNING");
        public final static Property ExpireTime = new Property(8, String.class, "expireTime", false, "EXPIRE_TIME");
        public final static Property Polygon = new Property(9, String.class, "polygon", false, "POLYGON");
        /**
         * IsUsed, IsOver and IsFull are booleans kept in INTEGER columns as 1 or 0.
         */
        public final static Property IsUsed = new Property(10, boolean.class, "isUsed", false, "IS_USED");
        public final static Property Status = new Property(11, int.class, "status", false, "STATUS");
        public final static Property ShardNum = new Property(12, int.class, "shardNum", false, "SHARD_NUM");
        public final static Property IsOver = new Property(13, boolean.class, "isOver", false, "IS_OVER");
        public final static Property IsFull = new Property(14, boolean.class, "isFull", false, "IS_FULL");
        public final static Property KmLength = new Property(15, double.class, "kmLength", false, "KM_LENGTH");
        public final static Property EndFlag = new Property(16, int.class, "endFlag", false, "END_FLAG");
        public final static Property TotalNum = new Property(17, int.class, "totalNum", false, "TOTAL_NUM");
        public final static Property Version = new Property(18, int.class, "version", false, "VERSION");
        public final static Property Priority = new Property(19, int.class, "priority", false, "PRIORITY");
        public final static Property Percent = new Property(20, int.class, "percent", false, "PERCENT");
        public final static Property CollectType = new Property(21, int.class, "collectType", false, "COLLECT_TYPE");
        public final static Property CollectSingleUnitAttr = new Property(22, int.class, "collectSingleUnitAttr", false, "COLLECT_SINGLE_UNIT_ATTR");
    }

    /**
     * Kept only so attachEntity can hand the session to each entity it attaches.
     */
    private DaoSession daoSession;

    /**
     * The session goes both to the base class and to the field, because attachEntity reads the
     * field later.
     */
    public SavedTaskPackageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts "CREATE TABLE IF NOT EXISTS", so running it
        // against an existing table does nothing. With false, SQLite raises an error if the table
        // is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must follow the Properties ordinals noted in the trailing comments.
        // Primitive fields are NOT NULL, while String fields and the id may be NULL. Declaring _id
        // as INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite pick the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVED_TASK_PACKAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"CLASSIFY\" INTEGER NOT NULL," + // 1: classify
                "\"USERNAME\" TEXT," + // 2: username
                "\"GUID\" TEXT," + // 3: guid
                "\"TASK_NUM\" INTEGER NOT NULL," + // 4: taskNum
                "\"AOI_NAME\" TEXT," + // 5: aoiName
                "\"AOI_TYPE\" INTEGER NOT NULL," + // 6: aoiType
                "\"EARNING\" REAL NOT NULL," + // 7: earning
                "\"EXPIRE_TIME\" TEXT," + // 8: expireTime
                "\"POLYGON\" TEXT," + // 9: polygon
                "\"IS_USED\" INTEGER NOT NULL," + // 10: isUsed
                "\"STATUS\" INTEGER NOT NULL," + // 11: status
                "\"SHARD_NUM\" INTEGER NOT NULL," + // 12: shardNum
                "\"IS_OVER\" INTEGER NOT NULL," + // 13: isOver
                "\"IS_FULL\" INTEGER NOT NULL," + // 14: isFull
                "\"KM_LENGTH\" REAL NOT NULL," + // 15: kmLength
                "\"END_FLAG\" INTEGER NOT NULL," + // 16: endFlag
                "\"TOTAL_NUM\" INTEGER NOT NULL," + // 17: totalNum
                "\"VERSION\" INTEGER NOT NULL," + // 18: version
                "\"PRIORITY\" INTEGER NOT NULL," + // 19: priority
                "\"PERCENT\" INTEGER NOT NULL," + // 20: percent
                "\"COLLECT_TYPE\" INTEGER NOT NULL," + // 21: collectType
                "\"COLLECT_SINGLE_UNIT_ATTR\" INTEGER NOT NULL);"); // 22: collectSingleUnitAttr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVED_TASK_PACKAGE\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into the statement, using parameter n + 1 for property ordinal n.
     * clearBindings runs first and resets every parameter to NULL. A field skipped below, such as
     * a null id or null String, is therefore stored as SQL NULL rather than as the previous
     * entity's value left in a reused statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SavedTaskPackage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so an insert lets SQLite assign the next
        // AUTOINCREMENT id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClassify());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(4, guid);
        }
        stmt.bindLong(5, entity.getTaskNum());
 
        String aoiName = entity.getAoiName();
        if (aoiName != null) {
            stmt.bindString(6, aoiName);
        }
        stmt.bindLong(7, entity.getAoiType());
        stmt.bindDouble(8, entity.getEarning());
 
        String expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindString(9, expireTime);
        }
 
        String polygon = entity.getPolygon();
        if (polygon != null) {
            stmt.bindString(10, polygon);
        }
        // Booleans are bound as 1L or 0L. readEntity turns any non-zero stored value back into
        // true.
        stmt.bindLong(11, entity.getIsUsed() ? 1L: 0L);
        stmt.bindLong(12, entity.getStatus());
        stmt.bindLong(13, entity.getShardNum());
        stmt.bindLong(14, entity.getIsOver() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsFull() ? 1L: 0L);
        stmt.bindDouble(16, entity.getKmLength());
        stmt.bindLong(17, entity.getEndFlag());
        stmt.bindLong(18, entity.getTotalNum());
        stmt.bindLong(19, entity.getVersion());
        stmt.bindLong(20, entity.getPriority());
        stmt.bindLong(21, entity.getPercent());
        stmt.bindLong(22, entity.getCollectType());
        stmt.bindLong(23, entity.getCollectSingleUnitAttr());
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but on Android's SQLiteStatement. Both
     * overloads must change together so either path writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SavedTaskPackage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClassify());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(4, guid);
        }
        stmt.bindLong(5, entity.getTaskNum());
 
        String aoiName = entity.getAoiName();
        if (aoiName != null) {
            stmt.bindString(6, aoiName);
        }
        stmt.bindLong(7, entity.getAoiType());
        stmt.bindDouble(8, entity.getEarning());
 
        String expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindString(9, expireTime);
        }
 
        String polygon = entity.getPolygon();
        if (polygon != null) {
            stmt.bindString(10, polygon);
        }
        stmt.bindLong(11, entity.getIsUsed() ? 1L: 0L);
        stmt.bindLong(12, entity.getStatus());
        stmt.bindLong(13, entity.getShardNum());
        stmt.bindLong(14, entity.getIsOver() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsFull() ? 1L: 0L);
        stmt.bindDouble(16, entity.getKmLength());
        stmt.bindLong(17, entity.getEndFlag());
        stmt.bindLong(18, entity.getTotalNum());
        stmt.bindLong(19, entity.getVersion());
        stmt.bindLong(20, entity.getPriority());
        stmt.bindLong(21, entity.getPercent());
        stmt.bindLong(22, entity.getCollectType());
        stmt.bindLong(23, entity.getCollectSingleUnitAttr());
    }

    /**
     * Runs the base attach step first, then gives the entity this DAO's session so the entity's
     * own code can reach the database through it.
     */
    @Override
    protected final void attachEntity(SavedTaskPackage entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is the first column of this entity's block, at offset + 0. A NULL there yields null
     * rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row, starting at cursor column offset, and passes values in the
     * constructor's parameter order, which must track the ordinals. Nullable columns go through
     * isNull so they come back as null; NOT NULL columns are read directly. For example, with
     * offset 0, isUsed is column 10, and a stored 1 makes getShort return 1, so the flag is true.
     */
    @Override
    public SavedTaskPackage readEntity(Cursor cursor, int offset) {
        SavedTaskPackage entity = new SavedTaskPackage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // classify
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // guid
            cursor.getInt(offset + 4), // taskNum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // aoiName
            cursor.getInt(offset + 6), // aoiType
            cursor.getDouble(offset + 7), // earning
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // expireTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // polygon
            cursor.getShort(offset + 10) != 0, // isUsed
            cursor.getInt(offset + 11), // status
            cursor.getInt(offset + 12), // shardNum
            cursor.getShort(offset + 13) != 0, // isOver
            cursor.getShort(offset + 14) != 0, // isFull
            cursor.getDouble(offset + 15), // kmLength
            cursor.getInt(offset + 16), // endFlag
            cursor.getInt(offset + 17), // totalNum
            cursor.getInt(offset + 18), // version
            cursor.getInt(offset + 19), // priority
            cursor.getInt(offset + 20), // percent
            cursor.getInt(offset + 21), // collectType
            cursor.getInt(offset + 22) // collectSingleUnitAttr
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance instead of creating one, using the same
     * column positions as the other overload. An edit to one overload must be copied to the other.
     */
    @Override
    public void readEntity(Cursor cursor, SavedTaskPackage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassify(cursor.getInt(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGuid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTaskNum(cursor.getInt(offset + 4));
        entity.setAoiName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAoiType(cursor.getInt(offset + 6));
        entity.setEarning(cursor.getDouble(offset + 7));
        entity.setExpireTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPolygon(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsUsed(cursor.getShort(offset + 10) != 0);
        entity.setStatus(cursor.getInt(offset + 11));
        entity.setShardNum(cursor.getInt(offset + 12));
        entity.setIsOver(cursor.getShort(offset + 13) != 0);
        entity.setIsFull(cursor.getShort(offset + 14) != 0);
        entity.setKmLength(cursor.getDouble(offset + 15));
        entity.setEndFlag(cursor.getInt(offset + 16));
        entity.setTotalNum(cursor.getInt(offset + 17));
        entity.setVersion(cursor.getInt(offset + 18));
        entity.setPriority(cursor.getInt(offset + 19));
        entity.setPercent(cursor.getInt(offset + 20));
        entity.setCollectType(cursor.getInt(offset + 21));
        entity.setCollectSingleUnitAttr(cursor.getInt(offset + 22));
     }
    
    /**
     * Receives SQLite's row id after an insert and stores it as the entity's id, so later updates
     * or deletes on the same object reach the new row. If SQLite assigns row 42, getId() returns
     * 42 from then on.
     */
    @Override
    protected final Long updateKeyAfterInsert(SavedTaskPackage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one whose id has not been set yet.
     */
    @Override
    public Long getKey(SavedTaskPackage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set, either by the caller or by updateKeyAfterInsert. Unlike getKey, this
     * needs a non-null entity.
     */
    @Override
    public boolean hasKey(SavedTaskPackage entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that entities of this type accept writes in place, which
     * updateKeyAfterInsert and the filling readEntity rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
