// Part of the AMap search stand-in (no such type in the SDK): AMap's geocoding server, here the one
// Android Geocoder that GeocodeSearch and AMapLocationClient (for a fix's address) ask. It is the host's
// input: a run sets its answers with Robolectric's shadowOf(GeocoderHost.get(context)).setFromLocation.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

public final class GeocoderHost {
    private static Context owner;
    private static Geocoder geocoder;

    private GeocoderHost() {
    }

    public static synchronized Geocoder get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || owner != app) { // one per application (a new one for each test's)
            owner = app;
            geocoder = new Geocoder(app);
        }
        return geocoder;
    }

    /** The first address found for the point, or null; IOException when there is no geocoder or it fails. */
    static Address lookUp(Context context, double latitude, double longitude) throws IOException {
        if (!Geocoder.isPresent()) {
            throw new IOException("no geocoder");
        }
        try {
            List<Address> found = get(context).getFromLocation(latitude, longitude, 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }

    /** The address lines joined, or "". */
    public static String formatAddress(Address a) {
        StringBuilder text = new StringBuilder();
        if (a != null) {
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                if (a.getAddressLine(i) != null) {
                    text.append(a.getAddressLine(i));
                }
            }
        }
        return text.toString();
    }

    /** For the location client: the address of a point, or null when none is known. */
    public static Address addressOf(Context context, double latitude, double longitude) {
        try {
            return lookUp(context, latitude, longitude);
        } catch (IOException e) {
            return null;
        }
    }
}
