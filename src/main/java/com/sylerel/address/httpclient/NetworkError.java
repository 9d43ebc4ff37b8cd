/*
 * Converts a throwable through RetrofitException and reacts in the calling screen. Codes 1000–1003
 * and 1005 close the progress view and show the message as a toast, -1 only closes progress, and
 * other codes do nothing. The context must be a BaseActivity, or the cast throws.
 */
package com.sylerel.address.httpclient;

import android.content.Context;

import com.sylerel.address.activity.BaseActivity;
import com.sylerel.address.util.ToastUtils;

public class NetworkError {

    public static void error(Context context, Throwable t) {
        RetrofitException.ResponeThrowable responeThrowable = RetrofitException.retrofitException(t);
        switch (responeThrowable.code){
            case 1000:
            case 1001:
            case 1002:
            case 1003:
            case 1005:
                ((BaseActivity)context).closeProgress();
                ToastUtils.showToast(context, responeThrowable.message);
                break;
            case -1:
                ((BaseActivity)context).closeProgress();
                break;
        }

    }
}
