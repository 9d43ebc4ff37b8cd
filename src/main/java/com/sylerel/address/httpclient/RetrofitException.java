/*
 * Sorts a failed request's Throwable into a numeric code and a display message, wrapped in a
 * ResponeThrowable whose cause is the original error. The checks run in order and the first match
 * wins: HTTP status, server-reported error, parse failure, SSL, connection failure, cancellation,
 * then everything else.
 */
package com.sylerel.address.httpclient;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns a failed request into a code and a message the user can read (see NetworkError).
 */
public class RetrofitException {

    /** The request was cancelled: no message is shown. */
    public static final int CANCELED = -1;
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int SSL_ERROR = 1005;

    public static ResponeThrowable retrofitException(Throwable e) {
        ResponeThrowable ex;
        if (e instanceof HttpException) {
            ex = new ResponeThrowable(e, HTTP_ERROR);
            ex.message = "网络错误（" + ((HttpException) e).code() + "）";
        } else if (e instanceof ServerException) {
            // The server's own code is passed through unchanged rather than mapped to one of the
            // constants above.
            ex = new ResponeThrowable(e, ((ServerException) e).code);
            ex.message = e.getMessage();
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            ex = new ResponeThrowable(e, PARSE_ERROR);
            ex.message = "数据解析错误";
        } else if (e instanceof SSLException) {
            ex = new ResponeThrowable(e, SSL_ERROR);
            ex.message = "证书验证失败";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, NETWORK_ERROR);
            ex.message = "网络连接失败，请稍后重试";
        } else if (e instanceof IOException && "Canceled".equals(e.getMessage())) {
            // SSLException, ConnectException, UnknownHostException and SocketTimeoutException are
            // all IOExceptions, so their branches must stay above this one. Only an IOException
            // whose message is exactly "Canceled" gets CANCELED.
            ex = new ResponeThrowable(e, CANCELED);
            ex.message = e.getMessage();
        } else {
            ex = new ResponeThrowable(e, UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }

    public static class ResponeThrowable extends Exception {
        public int code;
        /**
         * Display text set by retrofitException. It is separate from getMessage(), which returns
         * the cause's toString because the constructor passes only the cause.
         */
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
