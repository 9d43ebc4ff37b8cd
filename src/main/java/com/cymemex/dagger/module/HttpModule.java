/*
 * Builds the app's HTTP stack: provideOkHttpClient configures an OkHttpClient, trusting a
 * certificate read from the app assets when that load succeeds, and provideRetrofit layers
 * Retrofit on top with the custom Gson converter, the RxJava2 adapter and the injected base URL. A
 * null return from getSSLSocketFactory leaves the client on default TLS settings.
 */
package com.cymemex.dagger.module;

import android.app.Application;

import com.apkfuns.logutils.LogUtils;
import com.zenlenix.utils.LogInterceptor;
import com.cymemex.retrofit.CustomGsonConverterFactory;
import com.cymemex.retrofit.HeaderInterceptor;
import com.cymemex.retrofit.HttpTokenRefreshInterceptor;

import dagger.Provides;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络相关
 */
@dagger.Module
public class HttpModule {

    @Singleton
    @Provides
    Retrofit provideRetrofit(OkHttpClient okHttpClient, HttpUrl httpUrl) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(httpUrl)
                .build();
    }

    @Singleton
    @Provides
    OkHttpClient provideOkHttpClient(HttpTokenRefreshInterceptor httpTokenRefreshInterceptor, Application application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //生产环境
        SSLSocketFactory sslSocketFactory = null;
        if ("prod".equals("prod")) {
            try {
                // The asset stream goes to getSSLSocketFactory, which closes it once the
                // certificate is read; if opening fails, sslSocketFactory stays null.
                sslSocketFactory = getSSLSocketFactory(
                        application.getAssets().open("crowdtask.cer"));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // The custom trust, host check and proxy bypass are applied only when a socket factory was
        // built; otherwise OkHttp's defaults and the system proxy remain.
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory);
            // Accepts exactly one hostname and rejects all others, so connections to any other
            // host fail verification.
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    if ("www.crowdtask.example".equals(hostname)) {
                        return true;
                    }
                    return false;
                }
            });
            //不使用系统代理
            builder.proxy(Proxy.NO_PROXY);
        }
        // Application interceptors run in the order added, so logging sees the request after
        // HeaderInterceptor has handled it, and the token interceptor runs last.
        builder.addInterceptor(new HeaderInterceptor());

            builder.addInterceptor(new LogInterceptor());

        builder.addInterceptor(httpTokenRefreshInterceptor);
        builder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // Wrapping the builder before build lets RetrofitUrlManager rewrite request URLs at
        // runtime.
        OkHttpClient okHttpClient = RetrofitUrlManager.getInstance().with(builder).build();
        return okHttpClient;
    }

    /**
     * Parses each stream as an X.509 certificate into a fresh in-memory KeyStore and returns a TLS
     * socket factory that trusts only those certificates; any exception is logged and null is
     * returned.
     */
    public static SSLSocketFactory getSSLSocketFactory(InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory
                    .getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases follow position, so two streams become server0 and server1 and never
                // collide.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(
                        "server" + certificateAlias, certificateFactory.generateCertificate(certificate)
                );
                try {
                    if (certificate != null)
                        certificate.close();
                } catch (IOException e) {
                    LogUtils.e(e);
                    e.printStackTrace();
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            // Passing null key managers means no client certificate is presented; trust comes only
            // from the keystore built above.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

            return sslContext.getSocketFactory();
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }
        return null;
    }
}
