/*
 * Extends greenDAO's generated OpenHelper so that a schema upgrade goes through
 * MigrationHelper.migrate rather than the default drop-and-create. The listener hands
 * MigrationHelper the generated DaoMaster methods that drop and create every table.
 * MigrationHelper copies each listed DAO's table aside, has all tables dropped and recreated
 * through the listener, then restores the saved rows into the columns that still exist. DaoManager
 * builds this helper with the database name "addressDb" and a null cursor factory.
 */
package com.sylerel.address.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.sylerel.address.greenDao.ComPanyPhotoTagDbBeanDao;
import com.sylerel.address.greenDao.CompanyPhotoDbBeanDao;
import com.sylerel.address.greenDao.CompanyTaskDbBeanDao;
import com.sylerel.address.greenDao.DaoMaster;
import com.sylerel.address.greenDao.DelPhotoUploadDao;
import com.sylerel.address.greenDao.FloorCompanyDBBeanDao;
import com.sylerel.address.greenDao.FloorDBBeanDao;
import com.sylerel.address.greenDao.ImageUploadDao;
import com.sylerel.address.greenDao.PhotoBuildDbBeanDao;
import com.sylerel.address.greenDao.PhotoDbBeanDao;
import com.sylerel.address.greenDao.PhotoTagDbBeanDao;
import com.sylerel.address.greenDao.TaskCollectDbBeanDao;
import com.sylerel.address.greenDao.TaskDbBeanDao;
import com.sylerel.address.greenDao.TaskItemDbBeanDao;
import com.sylerel.address.greenDao.TaskPhotoTagDbBeanDao;

import org.greenrobot.greendao.database.Database;

public class SQLiteOpenHelper extends DaoMaster.OpenHelper {

    public SQLiteOpenHelper (Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Runs when the stored schema version is older than the generated one; oldVersion and
     * newVersion are not read, so every upgrade takes the same path.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // The listener drops and recreates every table, so rows survive only for tables whose DAO
        // class is in the list below; a new entity's DAO must be added there for its data to be
        // kept.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, CompanyPhotoDbBeanDao.class,FloorDBBeanDao.class,
                CompanyTaskDbBeanDao.class, PhotoDbBeanDao.class, TaskDbBeanDao.class,
                TaskItemDbBeanDao.class, TaskCollectDbBeanDao.class, TaskPhotoTagDbBeanDao.class,
                PhotoBuildDbBeanDao.class,FloorCompanyDBBeanDao.class,
                ComPanyPhotoTagDbBeanDao.class, PhotoTagDbBeanDao.class,
                ImageUploadDao.class, DelPhotoUploadDao.class);
    }
}
