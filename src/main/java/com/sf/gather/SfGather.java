/*
 * A process-wide singleton entry point for event gathering. init wires up preferences, the
 * Divertor, an event maker, the tracker, lifecycle callbacks and an uploader. The public track
 * methods then build entities and store them through the tracker. init must run first: most track
 * methods throw through ensureInitialized otherwise, and several setters write to the strategy and
 * preferences objects that init creates. Settings such as debug mode, upload batch size, idle
 * hours and user ids are held in fields and exposed through getters.
 */
package com.sf.gather;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.Log;

import com.sf.commonlibrary.device.DeviceId;
import com.sf.gather.http.HttpUploader;
import com.sf.gather.http.Strategy;
import com.sf.gather.http.UploaderWorker;
import com.sf.gather.inner.Divertor;
import com.sf.gather.inner.store.entity.EventEntity;
import com.sf.gather.log.DebugLoger;
import com.sf.gather.model.json.JsonEventMaker;
import com.sf.gather.model.prob.ProbEventMaker;
import com.sf.gather.utils.AppUtils;
import com.sf.gather.utils.DeviceUtils;
import com.sf.gather.utils.NetworkUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SfGather {
    public static final String TAG = "Tag.SfGather";
    public static final String ANDROID = "android";

    private boolean autoTrack = true;
    private boolean closeAll = false;
    private boolean initialized;
    private String appId;
    private String appVersion;
    private String serverUrl;
    private String uid = null;
    private String secUid = null;
    private String loginType = null;
    private String secretCode;
    private String deviceId;
    private DebugMode debugMode = DebugMode.DEBUG_OFF;
    private Set<String> filteredActivities;
    private EventMaker eventMaker;
    private HttpUploader httpUploader;
    private EventTracker eventTracker;
    private Divertor divertor;
    private SharedPrefManager sharedPrefManager;
    private Strategy strategy;
    private Context context;
    private LifecycleCallbacks lifecycleCallbacks;
    //default 32 MB
    private long maxStorage = 1024 * 1024 * 32;

    private int uploadBatchSize = 50;

    /**
     * The JVM initializes the holder class once, on first call, so every caller gets the same
     * instance.
     */
    public static SfGather sharedInstance() {
        return SharedInstanceHolder.INSTANCE;
    }

    public SfGather init(Context context, String serverUrl, String appId, String secretCode) {
        // The device id is computed even when init has already run and this call will be ignored.
        return this.init(context, serverUrl, appId, secretCode, DeviceId.getDeviceId(context));
    }

    public synchronized SfGather init(Context context, String serverUrl, String appId,
                                      String secretCode, String deviceId) {
        // Later calls skip all setup and return the same instance, so the arguments of the first
        // call win.
        if (!initialized) {
            if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(appId)) {
                throw new IllegalArgumentException("serverUrl和appId不能为空");
            }
            this.appId = appId;
            this.serverUrl = serverUrl;
            this.strategy = new Strategy();
            // Only server URLs starting with this exact prefix set the strategy's isHttpsSafe
            // flag.
            boolean isHttpsSafe = serverUrl.startsWith("https://ubas-web.example");
            this.strategy.isHttpsSafe = isHttpsSafe;
            this.secretCode = secretCode;
            validateDeviceId(deviceId);
            this.deviceId = deviceId;
            // The application context is kept rather than the caller's context, and the lifecycle
            // callbacks are registered on it.
            Application application = ((Application) context.getApplicationContext());

            lifecycleCallbacks = new LifecycleCallbacks(this);
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            this.context = application;

            // 获取应用的版本
            this.appVersion = AppUtils.getAppVersion(this.context);

            // 初始化存储，按 appId 区分
            sharedPrefManager = new SharedPrefManager(this.context, appId);
            divertor = new Divertor(this.context, appId);

            // 封装事件，事件发生后，将事件发送给Divertor
            eventMaker = serverUrl.contains("json_data") ?
                    new JsonEventMaker(this) : new ProbEventMaker(this);

            // EventTracker captures eventMaker and divertor when it is built, so both must exist
            // before this line. The maker is JsonEventMaker when the server URL contains
            // "json_data" and ProbEventMaker otherwise.
            eventTracker = new EventTracker(this, divertor, eventMaker);

            // 初始化工作，如何上报事件
            UploaderWorker uploaderWork = new UploaderWorker(this);
            // 将事件上报给服务器
            httpUploader = new HttpUploader(this, divertor, uploaderWork);

            // 立即触发一次上报
            httpUploader.scheduleNextDo(0L);

            // Must be set before checkInstallState, whose trackDeviceInfo calls ensureInitialized
            // and would otherwise throw.
            this.initialized = true;
            this.checkInstallState();
        }
        return this;
    }


    /**
     * On a first install it records a device-info event and stores the current version, so the
     * update check that follows sees an equal version and does nothing. Later, a stored "1.0" with
     * a current "1.1" records device info with isUpdate true and stores "1.1".
     */
    private void checkInstallState() {
        if (sharedPrefManager.isFirstInstall()) {
            this.trackDeviceInfo(false);
            sharedPrefManager.updateNotFirstInstall(this.appVersion);
        }
        if (sharedPrefManager.isUpdateInstall(this.appVersion)) {
            this.trackDeviceInfo(true);
            sharedPrefManager.updateInstall(this.appVersion);
        }
    }

    private void ensureInitialized() {
        if (!this.initialized) {
            throw new RuntimeException("SfGather is not initialled !");
        }
    }

    /**
     * Package-private entry used by LifecycleCallbacks, which has already checked autoTrack once;
     * it is checked again here.
     */
    SfGather onLifecycleEvent(Activity activity, String eventId) {
        ensureInitialized();
        if (autoTrack) {
            eventTracker.onActivityLifeInfo(activity.getClass().getName(), eventId);
        }
        return this;
    }

    public SfGather onEventInfo(String activity, String eventId, Map<String, String> params) {
        ensureInitialized();
        if (autoTrack) {
            eventTracker.onEventInfo(activity, eventId, params);
        }
        return this;
    }

    public SfGather trackDeviceInfo(boolean isUpdate) {
        ensureInitialized();
        EventEntity entity = eventMaker.deviceInfo(isUpdate);
        eventTracker.storeEvent(entity);
        return this;
    }

    public void trackNetChange() {
        NetworkUtils.getNetworkType(this.context);
        NetworkUtils.getCarrier(this.context);
    }

    public SfGather trackException(boolean async, Throwable throwable, String name,
                                   String info, String brand) {

        ensureInitialized();

        EventEntity entity = eventMaker.errorInfo(async, throwable, name, info, brand);
        eventTracker.storeEvent(entity);
        return this;
    }

    public SfGather trackEvent(String eventId, String eventName, String eventType,
                               Map<String, String> attributes) {

        ensureInitialized();
        // The event type passed to the maker is fixed to "event", and the caller's eventType goes
        // into the maker's extraInfo argument.
        EventEntity entity = eventMaker.recordEvent(eventId, "event", eventName, eventType, attributes);
        eventTracker.storeEvent(entity);
        return this;
    }

    /**
     * For a class, its simple name becomes eventName and its fully qualified name becomes
     * eventType; a null class sends both as null.
     */
    public SfGather trackEvent(String eventId, Class eventObject, Map<String, String> params) {
        if (eventObject == null) {
            return trackEvent(eventId, null, null, params);
        } else {
            return trackEvent(eventId, eventObject.getSimpleName(), eventObject.getName(), params);
        }
    }

    public SfGather trackVisitPage(String eventId, String eventType, Map<String, String> attributes) {
        ensureInitialized();
        // eventId is passed as the page name and eventType as the visit URL, which the tracker
        // keeps as the referrer for the next visit.
        eventTracker.onTrackVisit(eventId, eventType, attributes);
        return this;
    }

    public SfGather trackVisitPage(Class eventType, Map<String, String> attrs) {
        // The class's simple name becomes the page name and its fully qualified name becomes the
        // visit URL.
        return this.trackVisitPage(eventType.getSimpleName(), eventType.getName(), attrs);
    }

    public SfGather filterActivities(Set<String> activities) {
        // Null or empty input leaves the existing filters unchanged; names only accumulate, and
        // nothing here removes one.
        if (activities == null || activities.isEmpty()) {
            return this;
        }
        if (this.filteredActivities == null) {
            // android.util.ArraySet exists only from Marshmallow on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.filteredActivities = new ArraySet<>();
            } else {
                this.filteredActivities = new HashSet<>();
            }
        }
        for (String activityName : activities) {
            this.filteredActivities.add(activityName);
        }
        return this;
    }

    public synchronized SfGather enableReportCrash() {
        // The handler in place before this call is captured, so it still runs after the error is
        // recorded.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (SfGather.sharedInstance().getDebugMode().isDebugMode()) {
                    Log.e(TAG, "fatal error", throwable);
                }
                // Recorded with async true and the name "fatal". eventMaker and eventTracker are
                // used without ensureInitialized, so init must have run before a crash reaches
                // this handler.
                EventEntity entity = eventMaker.errorInfo(true, throwable, "fatal", null, null);
                eventTracker.storeEvent(entity);
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, throwable);
                }
            }

        });
        return this;
    }

    private static class SharedInstanceHolder {
        final static SfGather INSTANCE = new SfGather();
    }

    /**
     * Each mode pairs a debug flag with an upload flag: DEBUG_OFF uploads without debug,
     * DEBUG_NOT_UPLOAD is debug without upload, and DEBUG_AND_UPLOAD has both.
     */
    public enum DebugMode {
        DEBUG_OFF(false, true),
        DEBUG_NOT_UPLOAD(true, false),
        DEBUG_AND_UPLOAD(true, true);

        private final boolean isDebugMode;
        private final boolean isUploadMode;

        DebugMode(boolean isDebugMode, boolean isUploadMode) {
            this.isDebugMode = isDebugMode;
            this.isUploadMode = isUploadMode;
        }

        public boolean isDebugMode() {
            return isDebugMode;
        }

        public boolean isUploadMode() {
            return isUploadMode;
        }

    }

    public SfGather setDebugMode(DebugMode debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public DebugMode getDebugMode() {
        return debugMode;
    }

    public void setMaxStorage(long maxStorage) {
        this.maxStorage = maxStorage;
    }

    public long getMaxStorage() {
        return maxStorage;
    }


    public SfGather setAutoTrack(boolean autoTrack) {
        this.autoTrack = autoTrack;
        return this;
    }

    boolean isAutoTrack() {
        return autoTrack;
    }

    public SfGather setCloseAll(boolean closeAll) {
        this.closeAll = closeAll;
        return this;
    }

    public boolean isCloseAll() {
        return closeAll;
    }

    /**
     * Hours outside 0 to 24, or equal begin and end hours, reset both to 0. For example, (25, 3)
     * gives 0 and 0, while (22, 6) is kept as given. strategy is created in init, so this method
     * and setUploadInterval need init first.
     */
    public SfGather setIdleUploadHour(int idleBeginHour, int idleEndHour) {
        if (idleBeginHour > 24 || idleBeginHour < 0 || idleEndHour > 24 ||
                idleEndHour < 0 || idleBeginHour == idleEndHour) {
            strategy.idleBeginHour = 0;
            strategy.idleEndHour = 0;
        } else {
            strategy.idleBeginHour = idleBeginHour;
            strategy.idleEndHour = idleEndHour;
        }
        return this;
    }

    public SfGather setUploadInterval(long interval) {
        strategy.nextDoInterval = interval;
        return this;
    }

    public int getUploadBatchSize() {
        return uploadBatchSize;
    }

    public SfGather setUploadBatchSize(int size) {
        uploadBatchSize = size;
        return this;
    }

    public String getSecretCode() {
        return secretCode;
    }

    public String getDeviceId() {
        // After init the stored id has passed validateDeviceId, so the fallback computation is
        // reached only before init.
        return TextUtils.isEmpty(deviceId) ? DeviceId.getDeviceId(context) : deviceId;
    }

    private void validateDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("deviceId不能为空");
        }
        // Only the space character is rejected; other whitespace passes.
        if (deviceId.contains(" ")) {
            throw new IllegalArgumentException("deviceId不能包含空格");
        }
    }

    public String getUid() {
        return uid;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getSecUid() {
        return secUid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUid(String uid, String loginType) {
        this.uid = uid;
        this.loginType = loginType;
    }

    public void setUid(String uid, String loginType, String secUid) {
        this.uid = uid;
        this.secUid = secUid;
        this.loginType = loginType;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    Set<String> getFilteredActivities() {
        return filteredActivities;
    }

    public EventMaker getEventMaker() {
        return eventMaker;
    }

    public Strategy getStrategy() {
        return this.strategy;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * The location is stored as "longitude,latitude" text, and both this method and getLocation
     * lock on this instance.
     */
    public synchronized SfGather setLocation(double longitude, double latitude) {
        sharedPrefManager.setLocation(longitude, latitude);
        return this;
    }

    public double[] getLocation() {
        synchronized (this) {
            // Both slots start at -1, so a part that fails to parse stays -1. For example, "113.9"
            // alone gives [113.9, -1] and "113.9,22.5" gives [113.9, 22.5].
            double[] location = new double[]{-1, -1};
            String gps = sharedPrefManager.getLocation();
            // Nothing stored, or the "-1,-1" text, defers to DeviceUtils.getLocation; so does text
            // with more than two parts.
            if (TextUtils.isEmpty(gps) || "-1,-1".equals(gps)) {
                location = DeviceUtils.getLocation(context);
            } else {
                String[] strings = gps.split(",");
                if (strings.length > 2) {
                    location = DeviceUtils.getLocation(context);
                } else {
                    for (int i = 0; i < strings.length; i++) {
                        try {
                            location[i] = Double.valueOf(strings[i]);
                        } catch (Exception e) {
                            DebugLoger.e(TAG, "", e);
                        }
                    }
                }
            }
            return location;
        }
    }

    public Context getContext() {
        return context;
    }

    public void setMaxEventId(long maxEventId) {
        // Zero and negative ids are ignored, so the stored value keeps its previous value or the
        // default of 0.
        if (maxEventId > 0) {
            this.sharedPrefManager.setMaxEventId(maxEventId);
        }
    }

    public long getMaxEventId() {
        return sharedPrefManager.getMaxEventId();
    }

    public String getSDKVersion() {
        return "2.1.1";
    }
}
