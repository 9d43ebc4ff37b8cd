/*
 * Produces a per-device identifier by hashing the system's Android ID together with a string of
 * build properties into a name-based UUID, and caches it in a static field so the work runs once
 * per process. getDeviceId uses double-checked locking on the class, and the volatile field makes
 * the value written inside the lock visible to threads that read it without locking.
 */
package com.sf.commonlibrary.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 获取 device id
 */
public class DeviceId {

    private static volatile String cachedDeviceId = null;

    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            synchronized (DeviceId.class) {
                if (TextUtils.isEmpty(cachedDeviceId)) {
                    cachedDeviceId = computeDeviceId(context);
                }
            }
        }
        return cachedDeviceId;
    }

    // 获取唯一的id
    private static String computeDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceFp = buildDeviceFingerprint();
        // Joined with "#", so the same Android ID and build properties always give the same type-3
        // UUID from nameUUIDFromBytes.
        String deviceId = androidId + "#" + deviceFp;
        try {
            return UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If the charset is rejected, the raw Android ID is returned unhashed instead of a
            // UUID.
            return androidId;
        }
    }

    private static String buildDeviceFingerprint() {
        return Build.BOARD + "#" +
                Build.BRAND + "#" +
                Build.CPU_ABI + "#" +
                Build.DEVICE + "#" +
                Build.DISPLAY + "#" +
                Build.HOST + "#" +
                Build.ID + "#" +
                Build.MANUFACTURER + "#" +
                Build.MODEL + "#" +
                Build.PRODUCT + "#" +
                Build.TAGS + "#" +
                Build.TYPE + "#" +
                Build.USER + "#" +
                Build.SERIAL;
    }

}
