/*
 * An unchecked exception that carries a numeric code alongside the message given to
 * RuntimeException.
 */
package com.sylerel.address.httpclient;

/**
 * 负责处理http请求的异常返回的类
 */
public class ServerException extends RuntimeException {

    public int code;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
    }

}
