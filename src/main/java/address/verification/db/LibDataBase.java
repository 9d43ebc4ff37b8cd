package address.verification.db;

import address.verification.model.DaoMaster;
import address.verification.model.DaoSession;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库管理类
 *
 */
public final class LibDataBase {
    /**
     * One instance per process, built on first use.
     */
    private static LibDataBase instance;
    private final DaoSession daoSession;

    public static LibDataBase singleton(Context context) {
        // The lock is taken only while no instance exists. Only the first caller's context is used
        // to build it.
        if (instance != null) return instance;
        synchronized (LibDataBase.class) {
            if (instance == null) {
                instance = new LibDataBase(context);
            }
        }
        return instance;
    }

    private LibDataBase(Context c) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(c, "local-task-db");
        // The database is opened writable once, and all DAOs come from this single session.
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * @return greenDao管理类
     */
    public final DaoSession getGreenDaoSession() {
        return daoSession;
    }
}
