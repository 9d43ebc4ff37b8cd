/*
 * Wraps an AMap location client in an application-wide singleton and turns each location callback
 * into a broadcast limited to this app's package, with the AMapLocation as a parcelable extra.
 * Callers start a one-shot fix with requestSingleLocation. They receive the result by registering
 * for ACTION_AMAP_LOCATION_UPDATE and reading it with getLocationExtra. Construction and each
 * request check the system GPS provider, and when it is off they broadcast a request to switch it
 * on.
 */
package com.sf.lbs.collector.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import timber.log.Timber;

public class LocationManager {

    public static final String ACTION_AMAP_LOCATION_UPDATE = "com.ch.leador.ic_lbs_address_location_normal.ACTION_AMAP_LOCATION_UPDATE";

    public static final String EXTRA_AMAP_LOCATION = "com.ch.leador.ic_lbs_address_location_normal.EXTRA_AMAP_LOCATION";

    public static synchronized LocationManager singleInstance(Context context) {
        if (instance == null) {
            instance = new LocationManager(context);
        }
        return instance;
    }

    private final Application application;
    private final AMapLocationClient locationClient;
    private final AMapLocationListener locationListener;
    /**
     * Written only inside the synchronized singleInstance; the context passed to later calls is
     * ignored.
     */
    private static volatile LocationManager instance;
    private final android.location.LocationManager systemLocationManager;

    private LocationManager(Context context) {
        application = (Application) context.getApplicationContext();
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                broadcastLocation(aMapLocation);
            }
        };
        locationClient = new AMapLocationClient(application);
        locationClient.setLocationListener(locationListener);
        systemLocationManager = (android.location.LocationManager) application.getSystemService(Context.LOCATION_SERVICE);

        //设置GPS是否打开
        if (!systemLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            // This only sends a request broadcast and does not wait. Construction, like a location
            // request, goes on whether or not GPS ends up enabled.
            enableGpsProvider();
        }
    }

    private void broadcastLocation(AMapLocation aMapLocation) {
        // Null callbacks are logged and dropped, so receivers never get an intent without a
        // location.
        if(aMapLocation == null){
            Timber.w("Amap update null ic_lbs_address_location_normal.");
            return;
        }
        Intent intent = new Intent(ACTION_AMAP_LOCATION_UPDATE);
        // setPackage keeps the broadcast inside this app, so only its own receivers see the
        // location.
        intent.setPackage(application.getPackageName());
        intent.putExtra(EXTRA_AMAP_LOCATION, aMapLocation);
        application.sendBroadcast(intent);
    }

    public void requestSingleLocation() {
        if (!systemLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            enableGpsProvider();
        }
        // Options are rebuilt on each call, so every request uses the same one-shot,
        // high-accuracy, address-resolving settings with mock locations disabled.
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setMockEnable(false);
        clientOption.setOnceLocationLatest(true);
        clientOption.setOnceLocation(true);
        clientOption.setNeedAddress(true);
        locationClient.setLocationOption(clientOption);
        // Stopping before starting means a call made while a request is still running begins a
        // fresh one with these options.
        locationClient.stopLocation();
        locationClient.startLocation();
    }


    public void enableGpsProvider() {
        Intent intent = new Intent();
        // The action name and the "switch" extra must match whatever receiver acts on it; true
        // asks for GPS to be turned on.
        intent.setAction("com.sfexpress.interface.gps");
        intent.putExtra("switch", true);
        application.sendBroadcast(intent);
    }

    public static AMapLocation getLocationExtra(Intent intent) {
        if (intent == null) {
            return null;
        }
        // Returns null when the intent lacks the location extra.
        return intent.getParcelableExtra(EXTRA_AMAP_LOCATION);
    }

    public AMapLocation getLastKnownLocation() {
        // Returns the client's cached last location without starting a new request.
        return locationClient.getLastKnownLocation();
    }
}
