/*
 * An OkHttp interceptor that copies the latest location fix from LocationManager into adcode, lat
 * and lng headers on each outgoing request. When there is no fix or its error code is not success,
 * the request passes through unchanged.
 */
package com.sylerel.address.httpclient;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.sylerel.address.util.LocationManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为每个请求添加定位信息请求头（adcode、lat、lng）
 */
public class HeaderInterceptor implements Interceptor {

    private final Application application;

    private final LocationManager locationManager;

    public HeaderInterceptor(Context context) {
        // The cast requires the application context to be an Application. The interceptor keeps
        // that app-wide context rather than the context that was passed in.
        this.application = (Application) context.getApplicationContext();
        this.locationManager = LocationManager.singleInstance(application);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        AMapLocation location = locationManager.getLastKnownLocation();
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            // header() replaces any existing value with the same name. Method and body are set
            // again from the original, so a POST stays a POST with its body.
            original = original.newBuilder()
                    .header("adcode", location.getAdCode())
                    .header("lat", String.valueOf(location.getLatitude()))
                    .header("lng", String.valueOf(location.getLongitude()))
                    .method(original.method(), original.body())
                    .build();
        }
        return chain.proceed(original);
    }
}
