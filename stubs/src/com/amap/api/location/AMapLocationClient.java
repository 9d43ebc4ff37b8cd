// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient). The device's position
// comes from Android's LocationManager (the GPS provider's last fix, which Robolectric's
// ShadowLocationManager lets a run set); each fix becomes an AMapLocation for the listeners, on the main
// thread, once or at the option's interval, until stopLocation or onDestroy. Without a fix (or without
// the location permission) the listeners get an AMapLocation with AMap's error code. With the option's
// needAddress, the fix is handed on once the AMap search stand-in (GeocodeSearch: the server stand-in's
// reverse geocoding, on its worker thread) has answered, with the address, city and area code it found.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    /** The last successful result of any client of the application, as the SDK's location cache keeps it. */
    private static AMapLocation lastKnown;
    private static Context lastKnownOwner;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    /** Counts the stops: an address asked before a stop is not handed on after it. */
    private int generation;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            final AMapLocation location = locate();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS || !option.isNeedAddress()) {
                deliver(location);
                return;
            }
            final int asked = generation;
            GeocodeSearch search = new GeocodeSearch(context);
            search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    if (result != null) {
                        RegeocodeAddress a = result.getRegeocodeAddress();
                        location.address = a.getFormatAddress();
                        location.city = a.getCity();
                        location.adCode = a.getAdCode();
                    }
                    if (asked == generation) {
                        deliver(location);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                }
            });
            search.getFromLocationAsyn(new RegeocodeQuery(
                    new LatLonPoint(location.getLatitude(), location.getLongitude()), 200, GeocodeSearch.AMAP));
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option.clone();
        if (started) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener can't be null");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        generation++;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    /** The last successful location, else the device's last GPS fix, else null. */
    public AMapLocation getLastKnownLocation() {
        if (lastKnown != null && lastKnownOwner == context) {
            return lastKnown;
        }
        Location fix = deviceFix();
        return fix == null ? null : fromFix(fix);
    }

    private AMapLocation locate() {
        if (!hasPermission()) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        Location fix = deviceFix();
        if (fix == null) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败，GPS当前不可用");
        }
        return fromFix(fix);
    }

    private void deliver(AMapLocation location) {
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            lastKnown = location;
            lastKnownOwner = context;
        }
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }

    private boolean hasPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private Location deviceFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        try {
            return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    private static AMapLocation fromFix(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        location.locationType = AMapLocation.LOCATION_TYPE_GPS;
        return location;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation(LocationManager.GPS_PROVIDER);
        location.errorCode = code;
        location.errorInfo = info;
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
