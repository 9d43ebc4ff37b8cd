// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient). The device's position
// comes from Android's LocationManager (the GPS provider's last fix, which Robolectric's
// ShadowLocationManager lets a run set); each fix becomes an AMapLocation for the listeners, on the main
// thread, once or at the option's interval, until stopLocation or onDestroy. Without a fix (or without
// the location permission) the listeners get an AMapLocation with AMap's error code. With the option's
// needAddress, the address, city and area code come from the geocoder stand-in (GeocoderHost: Android's Geocoder).
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.GeocoderHost;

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

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            AMapLocation location = locate();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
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
        AMapLocation location = fromFix(fix);
        if (option.isNeedAddress()) {
            addAddress(location);
        }
        lastKnown = location;
        lastKnownOwner = context;
        return location;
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
        location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location.setErrorInfo("success");
        return location;
    }

    private void addAddress(AMapLocation location) {
        Address a = GeocoderHost.addressOf(context, location.getLatitude(), location.getLongitude());
        if (a == null) return;
        location.setAddress(GeocoderHost.formatAddress(a));
        if (a.getLocality() != null) {
            location.setCity(a.getLocality());
        }
        // The area code, where the geocoder's answer carries one (extras "adcode").
        if (a.getExtras() != null && a.getExtras().getString("adcode") != null) {
            location.setAdCode(a.getExtras().getString("adcode"));
        }
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation(LocationManager.GPS_PROVIDER);
        location.setErrorCode(code);
        location.setErrorInfo(info);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
