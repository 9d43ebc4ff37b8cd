/*
 * Returns the last known location from the system LocationManager, preferring GPS over the network
 * provider among the providers currently enabled. No fresh fix is requested, so the result may be
 * stale. Null comes back when no such provider is enabled, when it has no fix yet, or when a call
 * throws, for example without location permission.
 */
package com.sf.network.http.fallback;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

//需要权限 Manifest.permission.ACCESS_COARSE_LOCATION
//Manifest.permission.ACCESS_FINE_LOCATION
public class LocationUtils {

    /**
     * Fetched with the first context passed in and reused after that; later contexts are not used
     * to fetch it again.
     */
    private static LocationManager locationManager;


    public static Location getLocation(Context context) {
        Location location = null;
        try {
            if (locationManager == null) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }
            List<String> providers = locationManager.getProviders(true);
            if (providers != null) {
                if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }
}
