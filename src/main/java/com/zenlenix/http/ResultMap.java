/*
 * Unwraps a server response envelope inside an RxJava map step. A missing envelope or any status
 * other than 200 is thrown as an exception that reaches the subscriber's onError; otherwise only
 * the data payload moves downstream.
 */
package com.zenlenix.http;

import com.zenlenix.http.error.NetworkConnectionException;
import com.zenlenix.http.error.ServerException;

import io.reactivex.functions.Function;

/**
 * @methods http请求结果处理类
 */
public class ResultMap<T> implements Function<ResultModel<T>, T> {

    @Override
    public T apply(ResultModel<T> response) throws Exception {
        if (response == null) {
            throw new NetworkConnectionException();
        }
        if (response.getStatus() != 200) {
            throw new ServerException(response.getStatus(), response.getMessage());
        }
        return response.getData();
    }
}
