// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient). Its fixes come from the AMap
// location stand-in (AMapLocationClient: the device's GPS fix from Android's LocationManager, and, when
// the option asks for the address, the area code from the AMap search stand-in); from start() to stop()
// each becomes a BDLocation for the listeners on the main thread, once or every scan span: type 61 with
// a fix, 62 without one or without the location permission.
package com.baidu.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final AMapLocationClient client;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        client = new AMapLocationClient(context);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation fix) {
                BDLocation location = toBDLocation(fix);
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        client.setLocationOption(new AMapLocationClientOption()
                .setOnceLocation(option.getScanSpan() < 1000)
                .setInterval(option.getScanSpan())
                .setNeedAddress(option.isNeedAddress()));
        client.startLocation();
    }

    public void stop() {
        client.stopLocation();
    }

    private static BDLocation toBDLocation(AMapLocation fix) {
        BDLocation location = new BDLocation();
        if (fix.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return location;
        }
        location.locType = BDLocation.TypeGpsLocation;
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.radius = fix.getAccuracy();
        location.direction = fix.getBearing();
        location.adCode = fix.getAdCode();
        float accuracy = fix.getAccuracy();
        location.gpsAccuracyStatus = !fix.hasAccuracy() ? BDLocation.GPS_ACCURACY_UNKNOWN
                : accuracy <= 15 ? BDLocation.GPS_ACCURACY_GOOD
                : accuracy <= 50 ? BDLocation.GPS_ACCURACY_MID : BDLocation.GPS_ACCURACY_BAD;
        return location;
    }
}
