/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush), which no Maven registry serves. A push
 * service is not rebuilt: binding or unbinding an account answers at once (an empty account can't be
 * bound) and nothing is sent. A tapped
 * push reaches the app as an Intent that carries its custom content (extra "custom_content") and
 * action type (extra "action_type"), which onActivityStarted reads back.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class XGPushManager {
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_ACTION_TYPE = "action_type";

    public static void bindAccount(Context context, String account) {
        bindAccount(context, account, null);
    }

    public static void bindAccount(Context context, String newAccount, XGIOperateCallback callback) {
        if (newAccount == null || newAccount.isEmpty()) {
            if (callback != null) {
                callback.onFail(null, -1, "account is empty");
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(null, 0);
        }
    }

    public static void delAccount(Context context, String oldAccount) {
        delAccount(context, oldAccount, null);
    }

    public static void delAccount(Context context, String oldAccount, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onSuccess(null, 0);
        }
    }

    /** The push that opened this activity, or null when it was not opened from a push. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity == null ? null : activity.getIntent();
        if (intent == null || !intent.hasExtra(EXTRA_CUSTOM_CONTENT)) {
            return null;
        }
        return new XGPushClickedResult(intent.getStringExtra(EXTRA_CUSTOM_CONTENT),
                intent.getIntExtra(EXTRA_ACTION_TYPE, 0));
    }
}
