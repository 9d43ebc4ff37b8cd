/*
 * Wraps one Baidu LocationClient for the whole process. It is configured once on creation, started
 * and stopped through a flag, and each fix it delivers is converted into the app's own BDLocation
 * model and passed to the single registered listener. Fixes that arrive while no listener is set
 * are dropped.
 */
package com.sf.location.gather;

import android.app.Application;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BDGatherManager {

    private LocationClient locationClient;
    private static BDGatherManager instance;
    private final Application application;
    private boolean gathering = false;
    private OnBDLocationChangedListener listener;

    private BDGatherManager(Context context) {
        // Holding the application context keeps the singleton from retaining whichever activity
        // first asked for it.
        this.application = (Application) context.getApplicationContext();
        setUpLocationClient();
    }

    public void setOnBDLocationChangedListener(OnBDLocationChangedListener listener) {
        this.listener = listener;
    }

    private void setUpLocationClient() {
        locationClient = new LocationClient(application);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (listener != null) {
                    com.sf.location.gather.model.BDLocation location = com.sf.location.gather.model.BDLocation.transform(bdLocation);
                    listener.onBDLocationChange(location);
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("GCJ02");//设置返回的定位结果坐标系
        // Asks the client for a new fix every 1000 ms while gathering.
        int span = 1000;
        option.setScanSpan(span);//设置发起定位请求的间隔（毫秒）
        option.setOpenGps(true);//使用gps
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(true);
        option.setEnableSimulateGps(false);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        option.disableCache(true);
        locationClient.setLocOption(option);
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized BDGatherManager singleton(Context context) {
        if (instance == null) {
            instance = new BDGatherManager(context);
        }
        return instance;
    }

    public void startGathering() {
        // The flag turns repeated start or stop calls into no-ops instead of restarting the
        // client.
        if (gathering) return;
        locationClient.start();
        gathering = true;
    }

    public void stopGathering() {
        if (!gathering) return;
        locationClient.stop();
        gathering = false;
    }

    public static interface OnBDLocationChangedListener {
        void onBDLocationChange(com.sf.location.gather.model.BDLocation location);
    }
}
