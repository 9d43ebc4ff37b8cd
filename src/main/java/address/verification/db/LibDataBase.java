/*
 * Opens one greenDAO database named "local-task-db" for the process and hands out a single
 * DaoSession over it. The nested helper keeps the rows of the upload-log and local-photo-task
 * tables across schema upgrades.
 */
package address.verification.db;

import address.verification.model.AddressPhotoUploadLogDao;
import address.verification.model.DaoMaster;
import address.verification.model.DaoSession;
import address.verification.model.LocalPhotoTaskDao;

import android.content.Context;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库管理类
 *
 */
public final class LibDataBase {
    private static LibDataBase instance;
    private final DaoSession daoSession;

    /**
     * The first call creates the instance under a class lock, and later calls return it without
     * locking. Only the first caller's context is used to open the database.
     */
    public static LibDataBase singleton(Context context) {
        if (instance != null) return instance;
        synchronized (LibDataBase.class) {
            if (instance == null) {
                instance = new LibDataBase(context);
            }
        }
        return instance;
    }

    private LibDataBase(Context c) {
        DaoMaster.OpenHelper helper = new MigratingOpenHelper(c, "local-task-db");
        // Getting the writable database here makes any create or upgrade run at once, during
        // construction.
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * @return greenDao管理类
     */
    public final DaoSession getGreenDaoSession() {
        return daoSession;
    }

    /**
     * Keeps the stored rows when the schema version rises: they are copied aside, the tables are
     * created anew and the rows restored into the columns that still exist.
     */
    public static final class MigratingOpenHelper extends DaoMaster.OpenHelper {
        public MigratingOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The listener lets MigrationHelper drop and recreate every DaoMaster table. Only the
            // two DAO classes listed after it have their rows carried over.
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, AddressPhotoUploadLogDao.class, LocalPhotoTaskDao.class);
        }
    }
}
