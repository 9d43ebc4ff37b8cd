/*
 * Generic view contract: onSuc and onException receive a payload of type T, and loadFailure
 * receives a thrown error; the interfaces extending it use it raw, so their T is Object.
 */
package com.sylerel.address.mvpview;

public interface BaseView<T> {
    void onSuc(T data);
    void onException(T data);
    void loadFailure(Throwable e);
}
