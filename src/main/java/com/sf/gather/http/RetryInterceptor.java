/*
 * Resends a request when its response is not successful (status outside 200–299), up to maxRetries
 * extra times with a one-second pause and closing each discarded response. The last response is
 * returned whatever its status; IOExceptions from proceed are not caught here. Example: maxRetries
 * 2 means up to three calls.
 */
package com.sf.gather.http;

import com.sf.gather.log.DebugLoger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
    private int maxRetries = 0;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 每个请求单独计算重试次数
        int attempts = 0;
        Response response = chain.proceed(request);
        while (!response.isSuccessful() && attempts < maxRetries) {
            attempts++;
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLoger.e("Tag.SfGather", null, e);
            }
            DebugLoger.d("Tag.SfGather", "重试" + request.url() + "; 次数：" + attempts);
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
