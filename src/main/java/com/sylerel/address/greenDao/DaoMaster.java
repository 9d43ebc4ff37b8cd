/*
 * Ties the schema together. The static helpers create or drop each table by calling that DAO's own
 * DDL method. The constructor registers each DAO class so the base class builds a DaoConfig for
 * it, and newSession hands those configs to a DaoSession. A DaoMaster must therefore be built on
 * an open database before any session, and a DAO added to the schema needs a line in
 * createAllTables, dropAllTables and the constructor.
 */
package com.sylerel.address.greenDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs of the address database "addressDb".
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; Android compares it with the version stored
     * in the database file to decide between onCreate and onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CompanyPhotoDbBeanDao.createTable(db, ifNotExists);
        FloorDBBeanDao.createTable(db, ifNotExists);
        CompanyTaskDbBeanDao.createTable(db, ifNotExists);
        PhotoDbBeanDao.createTable(db, ifNotExists);
        TaskDbBeanDao.createTable(db, ifNotExists);
        TaskItemDbBeanDao.createTable(db, ifNotExists);
        TaskCollectDbBeanDao.createTable(db, ifNotExists);
        TaskPhotoTagDbBeanDao.createTable(db, ifNotExists);
        PhotoBuildDbBeanDao.createTable(db, ifNotExists);
        FloorCompanyDBBeanDao.createTable(db, ifNotExists);
        ComPanyPhotoTagDbBeanDao.createTable(db, ifNotExists);
        PhotoTagDbBeanDao.createTable(db, ifNotExists);
        ImageUploadDao.createTable(db, ifNotExists);
        DelPhotoUploadDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CompanyPhotoDbBeanDao.dropTable(db, ifExists);
        FloorDBBeanDao.dropTable(db, ifExists);
        CompanyTaskDbBeanDao.dropTable(db, ifExists);
        PhotoDbBeanDao.dropTable(db, ifExists);
        TaskDbBeanDao.dropTable(db, ifExists);
        TaskItemDbBeanDao.dropTable(db, ifExists);
        TaskCollectDbBeanDao.dropTable(db, ifExists);
        TaskPhotoTagDbBeanDao.dropTable(db, ifExists);
        PhotoBuildDbBeanDao.dropTable(db, ifExists);
        FloorCompanyDBBeanDao.dropTable(db, ifExists);
        ComPanyPhotoTagDbBeanDao.dropTable(db, ifExists);
        PhotoTagDbBeanDao.dropTable(db, ifExists);
        ImageUploadDao.dropTable(db, ifExists);
        DelPhotoUploadDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps Android's database in greenDAO's StandardDatabase so both constructors take one
        // path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call builds that DAO's config, which sessions later clone.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CompanyPhotoDbBeanDao.class);
        registerDaoClass(FloorDBBeanDao.class);
        registerDaoClass(CompanyTaskDbBeanDao.class);
        registerDaoClass(PhotoDbBeanDao.class);
        registerDaoClass(TaskDbBeanDao.class);
        registerDaoClass(TaskItemDbBeanDao.class);
        registerDaoClass(TaskCollectDbBeanDao.class);
        registerDaoClass(TaskPhotoTagDbBeanDao.class);
        registerDaoClass(PhotoBuildDbBeanDao.class);
        registerDaoClass(FloorCompanyDBBeanDao.class);
        registerDaoClass(ComPanyPhotoTagDbBeanDao.class);
        registerDaoClass(PhotoTagDbBeanDao.class);
        registerDaoClass(ImageUploadDao.class);
        registerDaoClass(DelPhotoUploadDao.class);
    }

    public DaoSession newSession() {
        // With the Session identity scope, loading the same key twice in one session yields the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Passing IdentityScopeType.None instead gives a fresh object on every load.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Subclasses must still supply onUpgrade, since this class is abstract and defines only
         * onCreate.
         */
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is safe here because onCreate runs only for a database with no schema yet, so
            // the plain CREATE TABLE cannot meet an existing table.
            createAllTables(db, false);
        }
    }

}
