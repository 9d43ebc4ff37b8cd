/*
 * Checked exception carrying the server status code with its message; ResultMap throws it when the
 * status is not 200.
 */
package com.zenlenix.http.error;

//服务器请求异常
public class ServerException extends Exception {
    private int mCode;

    public ServerException(int code, String msg) {
        super(msg);
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
