/*
 * Holds the greenDAO schema: its version, the nine DAO classes and the Database they run on. The
 * constructor registers one DaoConfig per DAO, and each session from newSession gets that map, so
 * a DAO left out of the register calls has no config in any session. OpenHelper creates all tables
 * on a fresh database.
 */
package com.cymemex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 9): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and OpenHelper; the stored database version is compared with it on
     * open, so raising it is what sends an existing database through an upgrade.
     */
    public static final int SCHEMA_VERSION = 9;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false each statement fails if its table already exists; true skips
        // existing tables.
        PhotosBeanDao.createTable(db, ifNotExists);
        DataListBeanDao.createTable(db, ifNotExists);
        VideosBeanDao.createTable(db, ifNotExists);
        SavedTaskPackageDao.createTable(db, ifNotExists);
        TasksBeanDao.createTable(db, ifNotExists);
        SavedTaskDao.createTable(db, ifNotExists);
        ReportErrorDao.createTable(db, ifNotExists);
        XGNotificationDao.createTable(db, ifNotExists);
        XGTransparentMsgDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(PhotosBeanDao.class);
        registerDaoClass(DataListBeanDao.class);
        registerDaoClass(VideosBeanDao.class);
        registerDaoClass(SavedTaskPackageDao.class);
        registerDaoClass(TasksBeanDao.class);
        registerDaoClass(SavedTaskDao.class);
        registerDaoClass(ReportErrorDao.class);
        registerDaoClass(XGNotificationDao.class);
        registerDaoClass(XGTransparentMsgDao.class);
    }

    public DaoSession newSession() {
        // Session scope: within one session, loading the same key twice returns the same cached
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

}
