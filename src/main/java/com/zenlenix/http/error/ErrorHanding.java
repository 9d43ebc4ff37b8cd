/*
 * Turns any exception from a request into an ErrorBean with a user-facing Chinese message. Server
 * and HTTP failures also carry their status code. Each exception is logged and reported through
 * CrashReport before it is classified.
 */
package com.zenlenix.http.error;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ErrorHanding {
    public static ErrorBean handleError(Exception e) {
        LogUtils.e(e);
        CrashReport.postCatchedException(e);
        ErrorBean error;
        if (e instanceof SocketTimeoutException) {
            error = new ErrorBean("连接超时，请重试");
        } else if (e instanceof ConnectException) {
            error = new ErrorBean("连接服务器失败,请稍后再试");
        } else if (e instanceof NetworkConnectionException) {
            error = new ErrorBean("网络中断，请检查您的网络状态");
        } else if (e instanceof ServerException) {
            // Keeps the server's own message; a null or empty one falls back to a generic
            // server-error text.
            error = new ErrorBean(e.getMessage());
            error.setCode(((ServerException) e).getCode());
            if (TextUtils.isEmpty(error.getMsg())) {
                error.setMsg("服务器异常，请重试");
            }
        } else if (e instanceof AppException) {
            error = new ErrorBean(e.getMessage());
            if (TextUtils.isEmpty(error.getMsg())) {
                error.setMsg("APP数据异常");
            }
        } else if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // Example: a Retrofit 401 gets the re-login message with code 401, while a 500 gets
            // the generic connection-failed text with code 500.
            if (code == 401) {
                error = new ErrorBean("登录失效了，请重新登录,若此提示多次出现，请检查手机时间是否准确");
                error.setCode(code);
            } else {
                error = new ErrorBean("连接服务器失败,请稍后再试");
                error.setCode(code);
            }
        } else {
            // Any other exception type gets the generic text and keeps the default code -1.
            error = new ErrorBean("连接服务器失败,请稍后再试");
        }
        return error;
    }
}
