/*
 * Sets up the app process: onCreate starts crash reporting, stats, the database, Dagger, Hawk
 * storage, watermarks, routing, logging, push binding and reflective initializers in a fixed
 * order, then fills public static fields that other classes read as shared state. Hawk has to be
 * initialised before the stored user name, token and keys are read. Activity start and stop
 * callbacks keep a counter that flips isAppBackground and releases the sensor when the last
 * activity stops. Location options come from cached or bundled basic data and are pushed to
 * RxLocation on request, and memory callbacks trim Glide's caches.
 */
package com.cymemex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClientOption;
import com.apkfuns.logutils.LogUtils;
import com.zenlenix.base.ApplicationImpl;
import com.zenlenix.baseapp.BaseApplication;
import com.zenlenix.location.ClientOption;
import com.zenlenix.location.RxLocation;
import com.zenlenix.utils.CommonUtil;
import com.zenlenix.utils.WatermarkConfig;
import com.bumptech.glide.Glide;
import com.cymemex.dagger.component.DaggerAppComponent;
import com.cymemex.dagger.module.AppModule;
import com.cymemex.database.DaoManager;
import com.cymemex.event.LocationEvent;
import com.cymemex.event.PointedLocationEvent;
import com.cymemex.model.BaseInfo;
import com.cymemex.module.guide.MainGuideActivity;
import com.cymemex.module.help.MainHelpActivity;
import com.cymemex.module.help.NormalPreviewPhotoActivity;
import com.cymemex.module.help.TakePhotoHelpActivity;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.mine.income.getcash.GetCashActivity;
import com.cymemex.module.mine.income.schedules.SchedulesActivity;
import com.cymemex.module.mine.rank.RankListActivity;
import com.cymemex.module.promotion.PromotionPreviewActivity;
import com.cymemex.module.task.tasklist.submitted.preview.PreviewPhotoActivity;
import com.cymemex.module.task.taskmap.errors.BeforeCollectionErrorsActivity;
import com.cymemex.module.task.taskmap.errors.TaskMapErrorsActivity;
import com.cymemex.module.user.ForbiddenActivity;
import com.cymemex.module.work.aoicollection.AoiCollectionActivity;
import com.cymemex.module.work.aoicollection.AoiCollectionActivity1;
import com.cymemex.module.work.buildingwork.BuildingWorkActivity;
import com.cymemex.module.work.buildingwork.cellgate.TagCellgatePhotoActivity;
import com.cymemex.module.work.buildingwork.errors.BuildingErrorsActivity;
import com.cymemex.module.work.camera.CameraActivity;
import com.cymemex.module.work.camera.LandscapePhotoPreviewActivity;
import com.cymemex.module.work.camera.PhotoPreviewActivity;
import com.cymemex.module.work.camera.RoadCameraActivity;
import com.cymemex.module.work.road.PathDepictActivity;
import com.cymemex.module.work.road.attr.RoadPreviewTagPhotoActivity;
import com.cymemex.module.work.road.attr.RoadTagPhotoActivity;
import com.cymemex.module.work.sweepstreet.SweepStreetActivity;
import com.cymemex.module.work.sweepstreet.TagPhotoActivity;
import com.cymemex.module.work.video.PlayVideoActivity;
import com.cymemex.module.work.video.PreviewVideoActivity;
import com.cymemex.module.work.video.VideoActivity;
import com.cymemex.util.LogUtilFileEngine;
import com.cymemex.util.LoginRouteInterceptor;
import com.cymemex.util.LoginUtil;
import com.cymemex.util.RSAUtils;
import com.cymemex.util.SensorUtil;
import com.google.gson.Gson;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;
import com.garrotra.nonview.router.RouterConfiguration;
import com.garrotra.nonview.router.anno.RouteConfig;
import com.garrotra.router.RouterRuleCreator;
import com.orhanobut.hawk.Hawk;
import com.sf.location.gather.model.BDLocation;
import com.sylerel.address.SdkInit;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouteConfig(baseUrl = "host://")
public class MainApplication extends BaseApplication implements HasActivityInjector, HasSupportFragmentInjector {

    /**
     * Filled by the Dagger inject call in onCreate through MainApplication_MembersInjector, which
     * assigns the field directly and so needs it non-private; activityInjector returns null until
     * that call has run.
     */
    @Inject
    DispatchingAndroidInjector<Activity> dispatchingActivityInjector;
    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingFragmentInjector;

    /**
     * Process-wide static state that any class can read or write; it lives until the process dies,
     * and onCreate refills the user name, token, device id, model brand and version code, while
     * loadCryptoKeys sets mParamKey2 and mDataKey2.
     */
    public static String mDataKey = "";
    public static String mDataKey2 = "";
    public static String mParamKey = "";
    public static String mParamKey2 = "";
    public static String mToken = "";
    public static String mDeviceId = "";
    public static int mTabType;
    public static String mVersionCode = "";
    public static String mUserName = "";
    public static boolean isHaveSenor = false;
    /**
     * Set only by the lifecycle callbacks when the started-activity count moves between 0 and 1,
     * so it stays false until the count first returns to 0.
     */
    public static boolean isAppBackground = false; // App是否在后台(指Activity的start和stop)
    public static boolean isLogout = false;
    public static String mDeviceModelBrand = "";
    public static String mLocationAdCode = ""; // 当前行政编码
    public static float mLocationRoadBearing = -1; // 当前道路方向
    public static double mLocationLng; // 当前经坐标
    public static double mLocationLat; // 当前纬坐标
    public static int mReqTime;
    public static BDLocation mAMapLocation;
    public static boolean isCanLoadingData = false; // 是否可以加载数据
    /**
     * Released and set to null by stopSensor; while null there is nothing to unregister.
     */
    private SensorUtil sensorUtil;
    /**
     * 前台界面个数，在onStart和onStop中维护
     */
    private int startedActivityCount;
    /**
     * Fully qualified class names created by reflection in initApplicationImpls; a name whose
     * class is absent is logged and skipped instead of stopping start-up.
     */
    private static final String[] applicationImplClassNames = new String[]{"com.sylerel.address.MyApplication"};

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return dispatchingActivityInjector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingFragmentInjector;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate and before any class from a secondary
        // dex file is loaded, and the base context exists only after super.attachBaseContext.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // get leakCanary
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // LeakCanary runs heap analysis in its own process; returning keeps that process from
            // running any of the app set-up below.
            return;
        }

        SdkInit.init(this);
        // Installed this early because installDefaultEventBus throws once a default bus exists, so
        // it must come before anything calls EventBus.getDefault(); events nobody subscribes to
        // are neither logged nor re-posted.
        initEventBus();

        StatConfig.setDebugEnable(BuildConfig.DEBUG);
        StatConfig.setAntoActivityLifecycleStat(false);
        StatService.registerActivityLifecycleCallbacks(this);
        DaoManager.getInstance().init(this);
        CrashReport.initCrashReport(getApplicationContext(), BuildConfig.BUGLY_APPID, BuildConfig.DEBUG);
        // Builds the Dagger graph and fills both dispatching injector fields; the injector getters
        // return null before this line.
        DaggerAppComponent.builder().appModule(new AppModule(this)).build().inject(this);
        // Hawk must be ready before the Hawk.get calls that follow; loadCryptoKeys,
        // createLocationOption and the push binding all use it.
        Hawk.init(this).build();
        initWatermark();

        onStartup();

        // User name and token default to empty when nothing is stored, as on first launch.
        mUserName = Hawk.get("HAWK_KEY_USER_NAME", "");
        mToken = Hawk.get("HAWK_KEY_TOKEN", "");
        mDeviceId = CommonUtil.getUniquePsuedoID();
        mDeviceModelBrand = Hawk.get("HAWK_KEY_DEVICE_MODEL_BRAND", "");
        mVersionCode = String.valueOf(CommonUtil.getVersionCode(this));
        loadCryptoKeys();
        RouterConfiguration.get().addRouteCreator(new RouterRuleCreator());
        RouterConfiguration.get().setInterceptor(new LoginRouteInterceptor());
        initLogging();

        // RxJava 2 otherwise passes errors it cannot deliver, such as those raised after a
        // subscriber disposed, to the thread's uncaught handler and crashes the app; this handler
        // logs a fixed message instead.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e("RxJavaPlugins ErrorHandler ");
            }
        });

        // register lifecycle callbacks
        registerLifecycleCallbacks();
        // Binding happens only when a user name is stored; on failure the callback retries once
        // through the overload without a callback, so a second failure goes unreported.
        if (!TextUtils.isEmpty(Hawk.<String>get("HAWK_KEY_USER_NAME", ""))) {
            XGPushManager.bindAccount(getApplicationContext(), Hawk.<String>get("HAWK_KEY_USER_NAME", ""), new XGIOperateCallback() {
                @Override
                public void onSuccess(Object o, int i) {

                }

                @Override
                public void onFail(Object o, int i, String s) {
                    String account = Hawk.get("HAWK_KEY_USER_NAME", "");
                    XGPushManager.bindAccount(getApplicationContext(), account);
                }
            });
        }
        initApplicationImpls();
        // Called here for the launch itself; the lifecycle callback calls onForeground again when
        // the first activity starts and on each return from background.
        onForeground();
        DeviceInfoTools.getInstance().init(this);
    }

    /**
     * Console logging is on only in debug builds, while file logging is always configured into a
     * logs folder under the package-name directory of external storage, one file per day named by
     * the yyyyMMdd pattern, written through LogUtilFileEngine.
     */
    private void initLogging() {
        LogUtils.getLogConfig()  //Log生命周期管理
                .configAllowLog(BuildConfig.DEBUG);  //配置是否允许打印Log
        File rootDir = Environment.getExternalStorageDirectory();  //文件存储根目录
        File outputDir = new File(rootDir, getPackageName() + File.separator + "logs");   //文件存储目录
        LogUtils.getLog2FileConfig()  //打印Log到文件
                .configLog2FileEnable(true)  //是否配置打印Log到文件 (已经打开Log的情况下, 如果依然不打印到文件, 那么打印Log在此处被拦截了)
                .configLog2FilePath(outputDir.getPath())  //配置Log文件存储路径
                .configLog2FileNameFormat("%d{yyyyMMdd}.txt") //配置文件名称格式
                .configLogFileEngine(new LogUtilFileEngine()); //自定义日志Engine
    }


    /**
     * Reads mParamKey2 from Hawk, stores the encoded data key under HAWK_KEY_DATA_KEY, then
     * decrypts that same string with RSAUtils and the embedded public key into mDataKey2, saved
     * under HAWK_KEY_DATAKEY_2. On either caught key-setup exception the stack trace is printed
     * and both the field and the stored entry keep their previous values. mDataKey and mParamKey
     * are not touched here.
     */
    private void loadCryptoKeys() {

        String encodedDataKey = "enJVd/fTXeuqAFumjTAM33a6FIhrqkQ27TnneMGGwVywqulgR/p3xC7Z3eq+l1zigtFZD501+Q7viFuKSWJvHjC9rBgLD+rHluXIF/OfCripsQExsioofshYPR87uKdhFD+DBExVLgesXHUvjB4Hm2zdC6qYyvPj6g4F566kov4=";
        mParamKey2 = Hawk.get("HAWK_KEY_PARAMKEY_2", "");
        Hawk.put("HAWK_KEY_DATA_KEY", encodedDataKey);
        String encodePublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA" + "4GNADCBiQKBgQCG4sw2xLE7j/BWfoEbfqF7TQ818e35BoAX" + "RoW" + "nQFRlyRU50FnpF2ifrjxWnVGYndRicRwRcEdMp2Z" + "WEgGrC9" + "7A/Scf57SbHNM/vfLID2sXjvn4PbsNoEx59ugliu" + "AZ3" + "3EEdm" + "vRThdCW9B9dpi15jMkOT3LgT9oHdmTUw2IRTR4UwIDAQAB";
        try {
            mDataKey2 = RSAUtils.publicDecrypt(encodedDataKey, RSAUtils.getPublicKey(encodePublicKey));
            Hawk.put("HAWK_KEY_DATAKEY_2", mDataKey2);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
    }

    private void initEventBus() {
        EventBus.builder()
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .installDefaultEventBus();
    }

    /**
     * registerActivityLifecycleCallbacks exists from API 14; below that no tracking happens and
     * isAppBackground stays false.
     */
    private void registerLifecycleCallbacks() {
        if (Build.VERSION.SDK_INT >= 14) {
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityStarted(Activity activity) {
                    // Counting starts rather than resumes keeps switches inside the app from
                    // looking like backgrounding: A started gives 1, B started gives 2, A stopped
                    // gives 1, so only the very first start from 0 calls onForeground.
                    startedActivityCount++;
                    if (startedActivityCount == 1) {
                        isAppBackground = false;
                        //From background to foreground
                        MainApplication.this.onForeground();
                    }
                }

                public void onActivityStopped(Activity activity) {
                    // Reaching 0 means no activity of the app is visible, so the app is marked as
                    // in background and the sensor is released.
                    startedActivityCount--;
                    if (startedActivityCount == 0) {
                        isAppBackground = true;
                        //From foreground to background
                        stopSensor();
                    }
                }

                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                public void onActivityResumed(Activity activity) {
                }

                public void onActivityPaused(Activity activity) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    /**
     * Nulling after unregistering lets the background transition and onTerminate both call this
     * without a second unregister.
     */
    private void stopSensor() {
        if (sensorUtil != null) {
            sensorUtil.unregisterSensor();
            sensorUtil = null;
        }
    }

    /**
     * 水印
     */
    private void initWatermark() {
        // Sets the watermark user id once at start-up, then registers each activity class for
        // WatermarkConfig.
        WatermarkConfig.setUserId(LoginUtil.getWatermarkId());
        WatermarkConfig.addWaterMarkActivity(MainActivity.class);
        WatermarkConfig.addWaterMarkActivity(RankListActivity.class);
        WatermarkConfig.addWaterMarkActivity(TaskMapErrorsActivity.class);
        WatermarkConfig.addWaterMarkActivity(BuildingWorkActivity.class);
        WatermarkConfig.addWaterMarkActivity(BuildingErrorsActivity.class);
        WatermarkConfig.addWaterMarkActivity(SweepStreetActivity.class);
        WatermarkConfig.addWaterMarkActivity(MainGuideActivity.class);
        WatermarkConfig.addWaterMarkActivity(MainHelpActivity.class);
        WatermarkConfig.addWaterMarkActivity(TakePhotoHelpActivity.class);
        WatermarkConfig.addWaterMarkActivity(PromotionPreviewActivity.class);
        WatermarkConfig.addWaterMarkActivity(PreviewPhotoActivity.class);
        WatermarkConfig.addWaterMarkActivity(ForbiddenActivity.class);
        WatermarkConfig.addWaterMarkActivity(TagCellgatePhotoActivity.class);
        WatermarkConfig.addWaterMarkActivity(PhotoPreviewActivity.class);
        WatermarkConfig.addWaterMarkActivity(RoadPreviewTagPhotoActivity.class);
        WatermarkConfig.addWaterMarkActivity(RoadTagPhotoActivity.class);
        WatermarkConfig.addWaterMarkActivity(TagPhotoActivity.class);
        WatermarkConfig.addWaterMarkActivity(PlayVideoActivity.class);
        WatermarkConfig.addWaterMarkActivity(PreviewVideoActivity.class);
        WatermarkConfig.addWaterMarkActivity(VideoActivity.class);
        WatermarkConfig.addWaterMarkActivity(AoiCollectionActivity.class);
        WatermarkConfig.addWaterMarkActivity(AoiCollectionActivity1.class);
        WatermarkConfig.addWaterMarkActivity(CameraActivity.class);
        WatermarkConfig.addWaterMarkActivity(PathDepictActivity.class);
        WatermarkConfig.addWaterMarkActivity(VideoActivity.class);
        WatermarkConfig.addWaterMarkActivity(NormalPreviewPhotoActivity.class);
        WatermarkConfig.addWaterMarkActivity(BeforeCollectionErrorsActivity.class);
        WatermarkConfig.addWaterMarkActivity(RoadCameraActivity.class);
        WatermarkConfig.addWaterMarkActivity(SchedulesActivity.class);
        WatermarkConfig.addWaterMarkActivity(GetCashActivity.class);
        WatermarkConfig.addWaterMarkActivity(LandscapePhotoPreviewActivity.class);
    }

    /**
     * Rebuilds the option from current basic data and hands it to RxLocation, so calling it after
     * HAWK_KEY_BASIC_DATA changes applies the new refresh rate.
     */
    public void updateLocationClientOption() {
        RxLocation.setOption(createLocationOption());
    }

    private ClientOption createLocationOption() {
        // Hawk is checked first; only when nothing is cached is assets/basic_data.json parsed with
        // Gson, and a non-null result is cached for later calls.
        BaseInfo baseInfo = Hawk.get("HAWK_KEY_BASIC_DATA");
        if (baseInfo == null) {
            // 获取assets目录下的basic_data.json附加数据
            String config = CommonUtil.getFromAssets(this, "basic_data.json");
            Gson gson = new Gson();
            baseInfo = gson.fromJson(config, BaseInfo.class);
            if (baseInfo != null) {
                Hawk.put("HAWK_KEY_BASIC_DATA", baseInfo);
            }
        }

        // The interval multiplies the basic-data refresh rate by 1000, treating it as seconds,
        // e.g. 5 becomes 5000 ms; the network timeout is 30 × 1000 = 30000 ms.
        AMapLocationClientOption option1 = new AMapLocationClientOption();
        /*
        *  定位模式设置为高精度
        * */
        option1.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /*
        * 设置是否优先使用GPS
        * */
        option1.setGpsFirst(false);
        /*
        *  设置网络超时
        * */
        option1.setHttpTimeOut(30 * 1000);
        /*
        * 设置定位间隔
        * */
        option1.setInterval(baseInfo.getLocationRefreshRate() * 1000);

        /*
       *  设置是否返回地址信息
       * */
        option1.setNeedAddress(true);

        /*
       *  设置是否进行单次定位
       *  false 进行持续定位  与设置的时间间隔相关
       *  true 单次定位
       * */
        option1.setOnceLocation(false);
        /*
         *  设置是否开启Mock检测
         * */
        option1.setMockEnable(true);
        option1.setOnceLocationLatest(false);
        option1.setSensorEnable(true);
        // setLocationProtocol is static, so it changes the protocol for every AMap location client
        // in the process, not just this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        /*
         * 设置是否强制刷新WIFI
         * */
        option1.setWifiScan(true);
        /*
         * 设置是否开启缓存
         * */
        option1.setLocationCacheEnable(true);
        option1.setGpsFirst(true);

        ClientOption rxClientOption = new ClientOption(option1);

        return rxClientOption;
    }


    /**
     * When the UI becomes hidden the whole Glide memory cache is cleared; every level, that one
     * included, is then also passed to Glide's trimMemory.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Unbinds the push account only when a user name is stored, mirroring the bind in
        // onCreate.
        if (!TextUtils.isEmpty(Hawk.<String>get("HAWK_KEY_USER_NAME", ""))) {
            XGPushManager.delAccount(getApplicationContext(), Hawk.<String>get("HAWK_KEY_USER_NAME", ""));
        }
        stopSensor();
    }

    /**
     * Each name is loaded and created through its no-argument constructor; objects that are not
     * ApplicationImpl are dropped silently, and a missing class or failed construction is logged
     * while the loop moves on.
     */
    private void initApplicationImpls() {
        for (String cls : applicationImplClassNames) {
            try {
                Class<?> c = Class.forName(cls);
                Object object = c.newInstance();
                if (object instanceof ApplicationImpl) {
                    ((ApplicationImpl) object).init(this);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    private void onForeground() {
    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued behind the posting call instead of running
     * inside it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLocationChanged(LocationEvent locationEvent) {

    }

    private void onStartup() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onUserPointedLocation(PointedLocationEvent pointedLocationEvent) {

    }
}
