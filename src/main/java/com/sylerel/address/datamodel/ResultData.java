package com.sylerel.address.datamodel;

import android.content.Context;

/**
 * Envelope of every answer of the address server: {"status":0,"message":"...","data":...}; status 0
 * is success, as TaskInfoPresenter also reads the uploadPhoto.do answer.
 */
public class ResultData<T> {

    public static final int STATUS_OK = 0;

    private int status;
    private String message;
    private T data;

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * True when the server accepted the request.
     */
    public boolean isOk(Context context) {
        return status == STATUS_OK;
    }

    @Override
    public String toString() {
        return "ResultData{status=" + status + ", message='" + message + "', data=" + data + "}";
    }
}
