/*
 * Holds the process-wide greenDAO objects for the "addressDb" database. init must store a Context
 * before the first getDaoMaster or getDaoSession, because the open helper is built lazily from
 * that context. The helper, master and session are created on first use and cached in static
 * fields. closeConnection closes the helper and drops the cached master and session, so the next
 * getter call reopens the database.
 */
package com.sylerel.address.database;

import android.content.Context;

import com.sylerel.address.greenDao.DaoMaster;
import com.sylerel.address.greenDao.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {

    private static final String TAG = "DaoManager";

    private Context context;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance;
     * only that creation is synchronized, not the lazy database getters.
     */
    private static volatile DaoManager instance;

    private static DaoSession daoSession;
    private static DaoMaster daoMaster;
    private static SQLiteOpenHelper openHelper;

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            if (openHelper == null) {
                openHelper = new SQLiteOpenHelper(context, "addressDb", null);
            }
            // getWritableDatabase opens or creates the file and, when the stored schema version is
            // older, runs the onUpgrade migration in SQLiteOpenHelper.
            daoMaster = new DaoMaster(openHelper.getWritableDatabase());
        }
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            // With IdentityScopeType.None the session keeps no entity cache, so each query builds
            // new entity objects.
            daoSession = daoMaster.newSession(IdentityScopeType.None);
        }
        return daoSession;
    }

    public void setDebug() {
        // Turns on logging of the SQL that QueryBuilder builds and of its bound values.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    public void closeConnection() {
        closeHelper();
        closeDaoSession();
    }

    public void closeHelper() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
            // The master is dropped with the helper, so getDaoMaster rebuilds it on a fresh
            // helper; closeConnection also clears the session, which would otherwise still point
            // at the old master.
            daoMaster = null;
        }
    }

    public void closeDaoSession() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
    }
}
