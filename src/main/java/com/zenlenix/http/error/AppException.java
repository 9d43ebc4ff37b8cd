/*
 * Checked exception for app-side data errors; ErrorHanding shows its message, or a fallback text
 * when it is empty.
 */
package com.zenlenix.http.error;

//app通用异常
public class AppException extends Exception {
    public AppException(String msg) {
        super(msg);
    }
}
