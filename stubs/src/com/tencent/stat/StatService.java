/*
 * Stand-in for Tencent MTA analytics (com.tencent.stat), which no Maven registry serves. An
 * analytics service is not rebuilt: events are logged on this device and sent nowhere.
 */
package com.tencent.stat;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Properties;

public class StatService {
    private static final String TAG = "StatService";

    public static boolean startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        if (context == null || TextUtils.isEmpty(appKey)) {
            throw new MtaSDkException("context and app key are required");
        }
        Log.i(TAG, "started, app key " + appKey + ", sdk " + sdkVersion);
        return true;
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        if (StatConfig.isDebugEnable()) {
            Log.d(TAG, eventId + " " + properties);
        }
    }
}
