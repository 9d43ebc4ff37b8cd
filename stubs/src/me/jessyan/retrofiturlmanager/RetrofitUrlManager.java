/*
 * Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), which no Maven registry
 * serves: an OkHttp interceptor that sends every request to the global domain (scheme, host and
 * port) once one is set, keeping the request's path and query.
 */
package me.jessyan.retrofiturlmanager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private volatile HttpUrl globalDomain;
    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(processRequest(chain.request()));
        }
    };

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    /** Every later request goes to this scheme, host and port (e.g. "https://127.0.0.1:8443"). */
    public void setGlobalDomain(String globalDomain) {
        this.globalDomain = HttpUrl.parse(globalDomain);
        if (this.globalDomain == null) {
            throw new IllegalArgumentException("not a URL: " + globalDomain);
        }
    }

    private Request processRequest(Request request) {
        HttpUrl domain = globalDomain;
        if (domain == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .build();
        return request.newBuilder().url(url).build();
    }
}
