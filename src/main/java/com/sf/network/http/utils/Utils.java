/*
 * Shared helpers: a hex MD5 hash of a key, a main-thread Handler built on first use, and thin
 * delegations to FileIO for asset and app-file strings.
 */
package com.sf.network.http.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /**
     * volatile lets the double-checked creation in getUiHandler hand a fully built Handler to
     * other threads.
     */
    private static volatile Handler uiHandler;

    /**
     * MD5 of the key in hex, usable as a file name.
     */
    public static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // String.valueOf turns a null key into the text "null", so null hashes like that word
            // instead of throwing.
            byte[] bytes = digest.digest(String.valueOf(key).getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff and %02x gives two lowercase hex digits per byte, so a byte of
                // -1 prints as ff and the 16-byte digest becomes 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // The fallback yields a decimal hashCode, possibly with a minus sign, not 32 hex
            // characters.
            return String.valueOf(String.valueOf(key).hashCode());
        }
    }

    public static void closeQuietly(InputStream in) {
        IoUtils.close(in);
    }

    public static Handler getUiHandler() {
        if (uiHandler == null) {
            synchronized (Utils.class) {
                // The second check under the lock stops two threads from both creating a Handler.
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return uiHandler;
    }

    /**
     * Whether the app's private files hold fileName.
     */
    public static boolean isFileExist(Context context, String fileName) {
        return FileIO.isAppFileExist(context, fileName);
    }

    public static String readStringFromAsset(Context context, String filePath) {
        return FileIO.readStringFromAsset(context, filePath);
    }

    public static String readStringFromFile(Context context, String fileName) {
        return FileIO.readStringFromAppFile(context, fileName);
    }

    public static void writeStringToFile(Context context, String fileName, String content) {
        FileIO.writeStringToAppFile(context, fileName, content);
    }
}
