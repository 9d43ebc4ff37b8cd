/*
 * Generic reply wrapper. Success means status is exactly 200, so a reply with no status leaves the
 * field at 0 and counts as failure.
 */
package com.sylerel.address.datamodel;

/**
 * Envelope of the mario server's answers: {"status":200,"message":"...","data":...}.
 */
public class ResultModel<T> {

    private int status;
    private String message;
    private T data;

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return status == 200;
    }
}
