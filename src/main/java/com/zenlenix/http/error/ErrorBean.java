/*
 * Holds what an error display needs: an optional image reference, a message and a numeric code.
 */
package com.zenlenix.http.error;

public class ErrorBean {
    /**
     * Boxed, so it stays null when a constructor without an image is used.
     */
    private Integer img;
    private String msg;
    /**
     * Stays -1 unless a constructor or setCode supplies one, so -1 means no code was given.
     */
    private int code = -1;

    public ErrorBean(int img, int code, String msg) {
        this.img = img;
        this.code = code;
        this.msg = msg;
    }

    public ErrorBean(int img, String msg) {
        this.img = img;
        this.msg = msg;
    }

    public ErrorBean(Integer img) {
        this.img = img;
    }

    public ErrorBean(String msg) {
        this.msg = msg;
    }

    public Integer getImg() {
        return img;
    }

    public void setImg(Integer img) {
        this.img = img;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
