/*
 * Process-wide static state for the collector SDK: the attached Application, the integration
 * channel, the user id and a cache of greenDAO connections keyed by database name.
 * attachApplication must run before any DaoSession getter, since each getter otherwise throws
 * IllegalStateException. attachApplication also looks up the app's own package info and fails hard
 * if that lookup fails. Each getter reuses the cached connection for its name and wraps it in a
 * fresh DaoMaster session. setChannel feeds both getChannelCode and watermarkEnabled.
 */
package com.sf.lbs.collector;

import address.verification.db.LibDataBase;
import address.verification.model.DaoMaster;
import address.verification.model.DaoSession;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.greenrobot.greendao.database.Database;

import java.util.HashMap;
import java.util.Map;

public class LbsSdk {

    private static Application application;

    /**
     * Channel strings accepted by getChannelCode, each paired with the code it returns.
     */
    public static final String CHANNEL_FENGBAO = "channel_fengbao";
    public static final int CHANNEL_FENGBAO_CODE = 1;
    public static final String CHANNEL_COTP = "channel_cotp";
    public static final int CHANNEL_COTP_CODE = 2;
    public static final String CHANNEL_ZHONGBAO = "channel_zhongbao";
    public static final int CHANNEL_ZHONGBAO_CODE = 3;
    public static final String CHANNEL_CANGGUAN = "channel_cangguan";
    public static final int CHANNEL_CANGGUAN_CODE = 4;
    public static final String CHANNEL_FENGCHAO = "channel_fengchao";
    public static final int CHANNEL_FENGCHAO_CODE = 5;


    public static void attachApplication(Application app) {
        // Connections opened for another application are not reused.
        if (app != application) {
            // The cache is cleared before the new application is stored, so the next openDb opens
            // its connections with the new context.
            databases.clear();
        }
        application = app;
        verifyApiKey();
    }

    private static String channel;

    public static void setChannel(String ch) {
        channel = ch;
    }

    public static String getChannel() {
        return channel;
    }

    /**
     * Reads the package's meta-data for the map API key. A NameNotFoundException is rethrown
     * unchecked, which makes attachApplication fail.
     */
    private static void verifyApiKey() {
        Context ctx = application;
        try {
            ApplicationInfo ai = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            ai.metaData.getString("com.amap.api.v2.apikey");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Shared by openDb and attachApplication, and entries stay until a different application is
     * attached.
     */
    private static final Map<String, Database> databases = new HashMap<>();

    /**
     * Synchronized so that concurrent first requests for one name open a single writable
     * connection. The helper is built only on a cache miss.
     */
    private static synchronized Database openDb(Application app, String name) {
        Database db = databases.get(name);
        if (db == null) {
            db = new LibDataBase.MigratingOpenHelper(app, name).getWritableDb();
            databases.put(name, db);
        }
        return db;
    }

    /**
     * Each call opens a new session on a database connection shared per name. The three getters
     * differ only in the database name: "map-db", "customer-db" and "address-verification-db".
     */
    public static DaoSession getMapDaoSession() {
        final Application app = application;
        if (app == null) {
            throw new IllegalStateException("Base context not attached.");
        }
        Database db = openDb(app, "map-db");
        DaoSession daoSession = new DaoMaster(db).newSession();
        return daoSession;
    }
    public static DaoSession getCustomerDaoSession() {
        final Application app = application;
        if (app == null) {
            throw new IllegalStateException("Base context not attached.");
        }
        Database db = openDb(app, "customer-db");
        DaoSession daoSession = new DaoMaster(db).newSession();
        return daoSession;
    }
    public static DaoSession getAddressVerificationDaoSession() {
        final Application app = application;
        if (app == null) {
            throw new IllegalStateException("Base context not attached.");
        }
        Database db = openDb(app, "address-verification-db");
        DaoSession daoSession = new DaoMaster(db).newSession();
        return daoSession;
    }

    /**
     * An unknown or null channel falls through to 1, the same value as CHANNEL_FENGBAO_CODE. For
     * example, "channel_cangguan" gives 4.
     */
    public static int getChannelCode(){
        if (CHANNEL_FENGBAO.equals(getChannel())){
            return CHANNEL_FENGBAO_CODE;
        } else if (CHANNEL_COTP.equals(getChannel())){
            return CHANNEL_COTP_CODE;
        }else if (CHANNEL_ZHONGBAO.equals(getChannel())){
            return CHANNEL_ZHONGBAO_CODE;
        }else if (CHANNEL_CANGGUAN.equals(getChannel())){
            return CHANNEL_CANGGUAN_CODE;
        }else if (CHANNEL_FENGCHAO.equals(getChannel())){
            return CHANNEL_FENGCHAO_CODE;
        }

        return 1;
    }

    public static Context getApplication(){
        return application;
    }

    /**
     * True only for the zhongbao and fengbao channels. channel is dereferenced directly, so
     * setChannel must have been called first.
     */
    public static boolean watermarkEnabled() {
        return channel.equals(CHANNEL_ZHONGBAO) || channel.equals(CHANNEL_FENGBAO);
    }

    private static String userId;

    public static void setUserId(String userId) {
        LbsSdk.userId = userId;
    }

    public static String getUserId() {
        return userId;
    }
}
