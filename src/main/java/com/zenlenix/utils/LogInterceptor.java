/*
 * OkHttp interceptor that logs each call twice, to LogUtils and to BuglyLog under the tag HttpLog:
 * once before the request is sent (method, URL, headers, body) and once after the response arrives
 * (status, elapsed milliseconds, URL, request body and response body). Bodies are decoded as text
 * except multipart ones, which are logged as null. The response is passed back to the chain as
 * received.
 */
package com.zenlenix.utils;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {
    private final Charset utf8Charset = Charset.forName("UTF-8");
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String requestBodyString = null;
        //1. 请求日志拦截
        //提交post请求的打印
        RequestBody requestBody = request.body();
        if(requestBody != null){
            // The body is copied into a separate Buffer so the request itself can still be written
            // when the chain proceeds.
            Buffer b1 = new Buffer();
            requestBody.writeTo(b1);
            Charset charset = utf8Charset;
            MediaType contentType = requestBody.contentType();
            try{
                if(contentType != null){
                    // charset(utf8Charset) falls back to UTF-8 when the content type names no
                    // charset.
                    charset = contentType.charset(utf8Charset);
                    if(contentType.type().equals("multipart")){
                    }else{
                        requestBodyString = b1.readString(charset);
                    }
                }else{
                    requestBodyString = b1.readString(charset);
                }
            }catch(Exception e){
                LogUtils.e(e);
            }
        }
        String requestLogStr = String.format("发送请求\nmethod：%s\nurl：%s\nheaders: %sbody：%s",
                request.method(), request.url(), request.headers(), requestBodyString);
        // 在这里进行网络请求日志的打印
        LogUtils.e(requestLogStr);
        BuglyLog.i("HttpLog", requestLogStr);

        long t1 = System.nanoTime();//请求发起的时间
        Response response = chain.proceed(request);

        //2. 响应日志拦截
        long t2 = System.nanoTime();//收到响应的时间
        // Elapsed time covers everything after this interceptor in the chain, converted to
        // milliseconds.
        long msDValue = TimeUnit.NANOSECONDS.toMillis((t2-t1));//毫秒值之差

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Requesting Long.MAX_VALUE bytes buffers the whole response body; reading a clone of that
        // buffer leaves the bytes in place for whoever consumes the response next.
        source.request(Long.MAX_VALUE);
        Buffer b2 = source.buffer();
        Charset charset = utf8Charset;
        MediaType mediaType = responseBody.contentType();
        String responseBodyString = null;
        try{
            if(mediaType != null){
                charset = mediaType.charset(utf8Charset);
                // A declared ISO-8859-1 charset is replaced with UTF-8 for logging.
                if(charset.equals(Charset.forName("ISO-8859-1"))){
                    charset = utf8Charset;
                }
                if(mediaType.type().equals("multipart")){
                }else{
                    responseBodyString = b2.clone().readString(charset);
                }
            }else{
                responseBodyString = b2.clone().readString(charset);
            }
        }catch(Exception e){
            LogUtils.e(e);
        }
        String responseLogStr = String.format("收到响应 %s%s %ss\n请求url：%s\n"
                        +"请求body：%s\n响应body：%s",
                response.code(), response.message(),
                msDValue,
                response.request().url(),
                requestBodyString,
                responseBodyString
        );

        // 在这里进行网络响应日志的打印
        LogUtils.e(responseLogStr);
        BuglyLog.i("HttpLog", responseLogStr);
        return response;
    }

}
