package com.zenlenix.http;

/**
 * The server's reply envelope: {"status":200,"message":"...","data":...}. Status 200 means
 * success; ResultMap unwraps data or turns another status into a ServerException.
 */
public class ResultModel<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }
}
