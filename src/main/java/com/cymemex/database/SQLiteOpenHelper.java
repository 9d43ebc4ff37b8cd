/*
 * Opens the database through DaoMaster's helper and, on a schema upgrade, logs both versions; if
 * the old version is 8 or lower it passes eight DAO classes to MigrationHelper.
 */
package com.cymemex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.apkfuns.logutils.LogUtils;

import org.greenrobot.greendao.database.Database;

public class SQLiteOpenHelper extends DaoMaster.OpenHelper {

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtils.e("onUpgrade oldVersion = " + oldVersion + "  newVersion = " + newVersion);
        // Upgrades from version 9 or later skip migration here: an oldVersion of 8 migrates, while
        // 9 does nothing.
        if (oldVersion <= 8) {
            //基线版本 8
            MigrationHelper.migrate(db, PhotosBeanDao.class,DataListBeanDao.class, VideosBeanDao.class, SavedTaskPackageDao.class, TasksBeanDao.class,
                    SavedTaskDao.class, ReportErrorDao.class, XGNotificationDao.class);
        }
    }
}
