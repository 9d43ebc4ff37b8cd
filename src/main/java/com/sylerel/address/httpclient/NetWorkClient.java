/*
 * Builds Retrofit service proxies for the two backends. Each getter creates a new Retrofit, Gson
 * and OkHttpClient on every call, so callers that keep the returned service reuse one client. Both
 * use the same client setup: no retry on connection failure, 100-second timeouts, the
 * location-header interceptor, and a logging interceptor. ApiHost.init and SdkInit.application
 * must be set before either getter is called.
 */
package com.sylerel.address.httpclient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sylerel.address.R;
import com.sylerel.address.SdkInit;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkClient {

    public static ApiService getApiService() {
        // Retrofit's baseUrl throws if ApiHost.SERVLET_URL is still null or not a valid URL. For
        // the relative paths in ApiService to append to it, the URL must end in a slash.
        return new Retrofit.Builder()
                .baseUrl(ApiHost.SERVLET_URL)
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createHttpClient())
                .build()
                .create(ApiService.class);
    }

    public static MarioApiService getMarioApiService() {
        // Unlike ApiService, this base URL is read from resources on every call instead of from
        // ApiHost.
        String serverUrl = SdkInit.application.getString(R.string.mario_server_base_url);
        return new Retrofit.Builder()
                .baseUrl(serverUrl)
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createHttpClient())
                .build()
                .create(MarioApiService.class);
    }

    private static Gson createGson() {
        // The quoted T and Z in the pattern are matched as literal characters, not parsed as a
        // time zone.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .create();
    }

    private static OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(SdkInit.application))
                .addInterceptor(createLoggingInterceptor())
                .build();
    }

    /**
     * HTTP logging interceptor; logging is disabled.
     */
    private static Interceptor createLoggingInterceptor() {
        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }
}
