/*
 * Tells whether location is switched on, counting it as on when either the GPS or the network
 * provider is enabled.
 */
package address.verification.utils;

import android.content.Context;
import android.location.LocationManager;

public class Utils {
    public static final boolean isLocationOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsProvider || networkProvider;
    }

}
