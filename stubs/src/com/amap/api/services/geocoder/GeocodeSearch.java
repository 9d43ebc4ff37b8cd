// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch). AMap's geocoder is an
// outside server; here the reverse geocoding asks Android's Geocoder (GeocoderHost, which a run answers
// through Robolectric) and reports on the main thread: code 1000 (success) with the address lines joined, or a
// failure code when the lookup fails.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private static final int CODE_SUCCESS = 1000;
    /** The lookup failed (no geocoder, or its service failed). */
    private static final int CODE_LOOKUP_FAILED = 1804;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Returns at once; the listener gets the answer later on the main thread. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        main.post(new Runnable() {
            @Override
            public void run() {
                int code = CODE_SUCCESS;
                RegeocodeResult result = null;
                try {
                    result = getFromLocation(query);
                } catch (IOException e) {
                    code = CODE_LOOKUP_FAILED;
                }
                if (listener != null) {
                    listener.onRegeocodeSearched(result, code);
                }
            }
        });
    }

    private RegeocodeResult getFromLocation(RegeocodeQuery query) throws IOException {
        Address a = GeocoderHost.lookUp(context, query.getPoint().getLatitude(), query.getPoint().getLongitude());
        return new RegeocodeResult(query, new RegeocodeAddress(GeocoderHost.formatAddress(a)));
    }
}
