package com.sylerel.address.datamodel;

/**
 * Envelope of the mario server's answers: {"status":200,"message":"...","data":...}.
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

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return status == 200;
    }
}
