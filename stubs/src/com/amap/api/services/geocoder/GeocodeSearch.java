// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch). AMap's geocoder is an
// outside server; here reverse geocoding is an HTTP call to its stand-in, the server stand-in's
// /v3/geocode/regeo (stubs/server, GeoApi: the district that holds the point and the nearest named place
// within the query's radius, from its data), at http://www.crowdtask.example:18080 (the server stand-in's
// plain-HTTP port that the string resources also name). The call runs on a worker
// thread; the listener gets the answer on the main thread: code 1000 (success) with the formatted address,
// or a failure code when the server can't be reached or refuses the query.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    /** The search server's address (scheme, host, port). */
    private static final String SERVER = "http://www.crowdtask.example:18080";

    private static final int CODE_SUCCESS = 1000;
    /** The server could not be reached. */
    private static final int CODE_LOOKUP_FAILED = 1804;
    /** The server refused the query. */
    private static final int CODE_INVALID_PARAMS = 1101;

    /** The searches' worker threads (daemons: they don't keep a run alive). */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "amap-search");
        t.setDaemon(true);
        return t;
    });

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Returns at once; the listener gets the answer later on the main thread. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        WORKERS.execute(() -> {
            int code = CODE_SUCCESS;
            RegeocodeResult result = null;
            try {
                result = new RegeocodeResult(getFromLocation(query));
            } catch (IllegalArgumentException e) {
                code = CODE_INVALID_PARAMS;
            } catch (IOException e) {
                code = CODE_LOOKUP_FAILED;
            }
            final int rCode = code;
            final RegeocodeResult answer = result;
            main.post(() -> {
                if (listener != null) {
                    listener.onRegeocodeSearched(answer, rCode);
                }
            });
        });
    }

    /** On a worker: IOException when the server can't be reached, IllegalArgumentException when it refuses the query. */
    private static RegeocodeAddress getFromLocation(RegeocodeQuery query) throws IOException {
        String url = String.format(Locale.US, "%s/v3/geocode/regeo?location=%.6f,%.6f&radius=%d",
                SERVER, query.getPoint().getLongitude(),
                query.getPoint().getLatitude(), Math.round(query.getRadius()));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            JSONObject reply = new JSONObject(read(connection.getInputStream()));
            if (!"1".equals(reply.optString("status"))) {
                throw new IllegalArgumentException(reply.optString("info"));
            }
            JSONObject regeocode = reply.getJSONObject("regeocode");
            JSONObject component = regeocode.optJSONObject("addressComponent");
            if (component == null) {
                component = new JSONObject();
            }
            return new RegeocodeAddress(regeocode.optString("formatted_address"),
                    component.optString("city"), component.optString("adcode"));
        } catch (JSONException e) {
            throw new IOException("unreadable answer", e);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream body = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = body.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
