package com.cymemex.database;

import android.content.Context;

/**
 * The app's one greenDAO database: opened once by init, then shared through getDaoSession.
 */
public class DaoManager {
    private static final String DB_NAME = "cymemex.db";
    private static final DaoManager INSTANCE = new DaoManager();

    private SQLiteOpenHelper helper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    /** Opens (creating or upgrading) the database; later calls keep the open one. */
    public synchronized void init(Context context) {
        if (daoMaster != null) {
            return;
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null);
        daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /** Closes the database; init opens it again. */
    public synchronized void closeConnection() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
        if (helper != null) {
            helper.close();
            helper = null;
        }
        daoMaster = null;
    }
}
