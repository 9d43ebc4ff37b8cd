/*
 * Process-wide SQLite helper for the gather database, built lazily by double-checked locking over
 * a volatile field. Schema creation and any version change are delegated to a Table object, which
 * serves as both the create and the upgrade callback. It also keeps the database file path so
 * callers can check disk usage before writing.
 */
package com.sf.gather.inner.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sf.gather.inner.Divertor;
import com.sf.gather.log.DebugLoger;

import java.io.File;

public class StorageDb extends SQLiteOpenHelper {

    private static final String DB_NAME = "db-sf-gather";
    private static final int DB_VERSION = 2;
    private DbCreateCallback createCallback;
    private DbUpgradeCallback upgradeCallback;
    private File dbFile;

    private static volatile StorageDb instance;

    public static StorageDb getInstance(Context context, String appId) {
        if (null == instance) {
            synchronized (StorageDb.class) {
                if (null == instance) {
                    Table table = new Table(appId);
                    // Using the application context keeps the singleton from holding an activity
                    // or other short-lived context.
                    instance = new StorageDb(context.getApplicationContext(), table, table);
                }
            }
        }
        return instance;
    }

    private StorageDb(Context context, DbCreateCallback onCreateCallback, DbUpgradeCallback upgradeCallback) {
        super(context, DB_NAME, null, DB_VERSION);
        this.createCallback = onCreateCallback;
        this.upgradeCallback = upgradeCallback;
        dbFile = context.getDatabasePath(DB_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createCallback.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgradeCallback.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrade goes through the same path as upgrade, so moving to either a higher or a lower
        // version drops both tables and recreates them empty.
        upgradeCallback.onUpgrade(db, oldVersion, newVersion);
    }

    interface DbCreateCallback {
        void onCreate(SQLiteDatabase db);
    }

    interface DbUpgradeCallback {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    /**
     * 大于内存占用阀值
     *
     * @param targetBytes 阀值
     * @return true 大于阀值，或剩余空间不足
     */
    public boolean aboveMemThreshold(long targetBytes) {
        if (dbFile.exists()) {
            // Returns true when the disk holding the file has at most a fixed number of free bytes
            // left, or when the file has reached targetBytes. A file not yet created counts as
            // below the threshold.
            return dbFile.getFreeSpace() <= 18677760L ||
                    dbFile.length() >= targetBytes;
        } else {
            DebugLoger.e(Divertor.LOG_TAG, "数据库文件不存在");
            return false;
        }
    }

}
