/*
 * Wraps one process-wide AMapLocationClient and turns each location fix it reports into an
 * EventBus LocationEvent and an app-scoped broadcast. singleInstance creates the object lazily
 * with double-checked locking. The constructor builds the client, checks the system GPS provider
 * and attaches the listener. requestSingleLocation starts repeated updates and requestOnceLocation
 * asks for one fix, each replacing the client's options first. Every non-null fix refreshes the
 * cached adcode before it is dispatched. At construction and before each request, a disabled GPS
 * provider makes enableGpsProvider send its broadcast.
 */
package com.sylerel.address.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sylerel.address.event.LocationEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LocationManager {

    /**
     * Volatile so that, under the double-checked lock in singleInstance, other threads see a fully
     * built instance.
     */
    private static volatile LocationManager instance;
    private AMapLocationClient locationClient;
    //系统定位服务
    private android.location.LocationManager systemLocationManager;
    /**
     * Last non-empty adcode from a callback; it is null until the first fix that carries one, and
     * fixes without one leave it unchanged.
     */
    private String adcode;
    /**
     * 获取定位代码
     */
    public String getAdcode() {
        return adcode;
    }

    public final static String ACTION_AMAP_LOCATION_UPDATE = "com.ch.leador.ic_lbs_address_location_normal.ACTION_AMAP_LOCATION_UPDATE";
    public final static String EXTRA_AMAP_LOCATION = "com.ch.leador.ic_lbs_address_location_normal.EXTRA_AMAP_LOCATION";

    /**
     * The application context is kept rather than the caller's context, so the singleton does not
     * hold on to an Activity.
     */
    private Context appContext;

    private LocationManager(Context context) {
        this.appContext = context.getApplicationContext();
        initLocation(context);
    }

    /**
     * Only the first call's context is used; every later call returns that same instance and
     * ignores its argument.
     */
    public static LocationManager singleInstance(Context context) {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null)
                    instance = new LocationManager(context);
            }
        }
        return instance;
    }

    /**
     * Runs once, from the constructor. The listener set here is the one both request methods
     * report to.
     */
    private void initLocation(Context context) {
        locationClient = new AMapLocationClient(context.getApplicationContext());
        systemLocationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      //  验证gps是否启动
        if (systemLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            //表示打开了
        } else {
            // A disabled GPS provider only triggers a request broadcast; setup goes on whether or
            // not GPS turns on.
            enableGpsProvider(context);
        }
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 高德回调监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
                // Null fixes stop here, so the null branch in dispatchLocation is never reached
                // through this listener.
                if(aMapLocation != null){
                    // A fix without an adcode keeps the previous value instead of blanking it.
                    if(!TextUtils.isEmpty(aMapLocation.getAdCode())){
                        adcode = aMapLocation.getAdCode();
                    }
                    LocationManager.this.dispatchLocation(aMapLocation);

                }
        }
    };


    /**
     * Each fix is sent two ways: an EventBus post for subscribers in this process, and a broadcast
     * limited by setPackage to this app's package.
     */
    private void dispatchLocation(AMapLocation location) {
        if (location == null) {
            Timber.w("Amap update null ic_lbs_address_location_normal.");
            return;
        }
        //将地址回调传递出去
        LocationEvent event=new LocationEvent();
        event.setaMapLocation(location);
        EventBus.getDefault().post(event);
        //此处加入广播
        Intent intent=new Intent("com.sylerel.address.location");
        intent.setPackage(appContext.getPackageName());
        intent.putExtra("AMAPLOCATION",location);
        appContext.sendBroadcast(intent);
    }

    /**
     * Returns null for a null intent; otherwise reads the parcelable stored under
     * EXTRA_AMAP_LOCATION.
     */
    public static AMapLocation getLocationExtra(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getParcelableExtra(EXTRA_AMAP_LOCATION);
    }

    /**
     * With onceLocation false, the client keeps reporting about every 2000 ms, with a 30000 ms
     * network timeout and address details requested.
     */
    public void requestSingleLocation() {
        //验证gps是否启动
        if (systemLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            //表示打开了
        } else {
            enableGpsProvider(appContext);
        }
        AMapLocationClientOption privOptions = new AMapLocationClientOption();
        privOptions.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        privOptions.setMockEnable(false);
        privOptions.setHttpTimeOut(30000);
        privOptions.setInterval(2000);
        //是否需要显示详细的定位信息
        privOptions.setNeedAddress(true);
        privOptions.setOnceLocation(false);
        privOptions.setOnceLocationLatest(false);
        // The location protocol is a static setting on the option class, not a field of
        // privOptions, so it applies to the whole process.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        privOptions.setSensorEnable(false);
        privOptions.setWifiScan(true);
        privOptions.setLocationCacheEnable(true);
        privOptions.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        locationClient.setLocationOption(privOptions);
        // Stopping and then starting restarts any running session under the options just set.
        locationClient.stopLocation();
        locationClient.startLocation();
    }
    /**
     * With onceLocation true, the client reports a single fix, with a 3000 ms network timeout.
     * Unlike requestSingleLocation, it does not stop the client first.
     */
    public void requestOnceLocation() {
        //验证gps是否启动
        if (systemLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            //表示打开了
        } else {
            enableGpsProvider(appContext);
        }
       AMapLocationClientOption privOptions = new AMapLocationClientOption();
        privOptions.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        privOptions.setMockEnable(false);
        privOptions.setHttpTimeOut(3000);
        privOptions.setInterval(1000);
        //是否需要显示详细的定位信息
        privOptions.setNeedAddress(true);
        privOptions.setOnceLocation(true);
        privOptions.setOnceLocationLatest(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        privOptions.setSensorEnable(false);
        privOptions.setWifiScan(true);
        privOptions.setLocationCacheEnable(true);
        privOptions.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        locationClient.setLocationOption(privOptions);

        locationClient.startLocation();
    }


    /**
     * 获取上一次定位
     */
    public AMapLocation getLastKnownLocation() {
        return locationClient.getLastKnownLocation();
    }


    /**
     * 强制打开指定设备GPS
     */
    public void enableGpsProvider(Context context) {
        // Sends a broadcast with a fixed action and a "switch" extra of true. No package is set on
        // this intent, and nothing here checks whether GPS actually turns on.
        Intent intent = new Intent();
        intent.setAction("com.sfexpress.interface.gps");
        intent.putExtra("switch", true);
        context.sendBroadcast(intent);
    }

}
