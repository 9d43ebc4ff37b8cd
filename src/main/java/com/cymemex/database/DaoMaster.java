package com.cymemex.database;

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
 * Master of DAO (schema version 9): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 9;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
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

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        PhotosBeanDao.dropTable(db, ifExists);
        DataListBeanDao.dropTable(db, ifExists);
        VideosBeanDao.dropTable(db, ifExists);
        SavedTaskPackageDao.dropTable(db, ifExists);
        TasksBeanDao.dropTable(db, ifExists);
        SavedTaskDao.dropTable(db, ifExists);
        ReportErrorDao.dropTable(db, ifExists);
        XGNotificationDao.dropTable(db, ifExists);
        XGTransparentMsgDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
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
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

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
