/*
 * File helpers for the photo workflow: creating uniquely named temp files, checking existence and
 * storage state, deleting files, and sharing a file with the camera app through FileProvider. It
 * can also write raw bytes to a file on external storage on a background thread. createTempJpgFile
 * picks the app's external pictures directory, falls back to the public pictures directory, and
 * delegates naming to createTempFile. sharedFileUri pairs with
 * ActivityUtils.getRequestImageIntent: it produces the content URI the camera writes into and
 * grants that camera app read and write access.
 */
package com.sf.lbs.collector.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sf.lbs.collector.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * With no prefix and suffix "jpg", the prefix becomes JPG plus a yyyyMMdd_HHmmss stamp and an
     * underscore, and the suffix becomes ".jpg". File.createTempFile then inserts a random number
     * between them, so two calls in the same second still get different names. suffix must not be
     * null.
     */
    public static File createTempFile(File directory, String prefix, String suffix) throws IOException {
        if (TextUtils.isEmpty(prefix)) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            prefix = suffix.toUpperCase() + timeStamp + "_";
        }
        String tempFileSuffix = suffix;
        if (!tempFileSuffix.startsWith(".")) {
            tempFileSuffix = "." + tempFileSuffix;
        }
        return File.createTempFile(
                prefix,  /* prefix */
                tempFileSuffix,         /* suffix */
                directory      /* directory */
        );
    }

    /**
     * new File(null) throws NullPointerException, so callers must not pass null here, unlike
     * isValidFilePath.
     */
    public static boolean exist(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Checks if external storage is available for read and write
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Checks if external storage is available to at least read
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static File createTempJpgFile(Context context, String prefix) throws IOException {
        // dir stays null when external storage is not mounted writable, which leads to the
        // exception below.
        File dir = null;

        if (isExternalStorageWritable()) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                // getExternalFilesDir can return null when shared storage is not ready; the public
                // pictures directory is the fallback.
                dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            }
        }

        if (dir == null) {
            throw new IllegalStateException("No external Storage available.");
        }

        return createTempFile(dir, prefix, "jpg");
    }

    /**
     * Returns false both for empty or missing paths and for a failed delete, so false alone does
     * not say which case happened.
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    public static Uri sharedFileUri(Context context, File file) {
        // Only the image-capture handler found by ActivityUtils receives read and write access on
        // the returned URI.
        String cameraAppPackage = ActivityUtils.getCameraAppPackage(context);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".LBS_FILE_PROVIDER", file);
        context.grantUriPermission(cameraAppPackage, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return uri;
    }

    public static boolean isValidFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 写文件到SD卡
     */
    public static synchronized void writeFileToSDCard(@NonNull final byte[] temp,
                                                      @Nullable final String params, @Nullable final String fileName,
                                                      final boolean ashead, final boolean addNewLine) {
        // The method returns once the thread has started. The synchronized lock covers only that
        // start; each write happens later on its own thread, so the caller gets no completion or
        // error signal.
        new Thread(new Runnable() {
            public void run() {
                FileOutputStream apptracefile = null;
                RandomAccessFile randomApptrace = null;

                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    String path = null;
                    // params names a subdirectory under the external storage root, and an empty
                    // value means the root itself. For example, params "logs" with no fileName
                    // gives <root>/logs/app_log.txt.
                    if (TextUtils.isEmpty(params)) {
                        path = Environment.getExternalStorageDirectory()
                                + File.separator;
                    } else {
                        path = Environment.getExternalStorageDirectory()
                                + File.separator + params + File.separator;
                    }
                    File fp = new File(path);
                    if (!fp.exists()) {
                        // If the directory cannot be created, the bytes are silently dropped.
                        if (!fp.mkdirs()) {
                            return;
                        }
                    }

                    File fileLog = null;
                    if (TextUtils.isEmpty(fileName)) {
                        fileLog = new File(path + "app_log.txt");
                    } else {
                        fileLog = new File(path + fileName);
                    }

                    try {
                        // When ashead is true, the file is opened read-write, the pointer is moved
                        // to its end, and the bytes are appended, with an optional newline. When
                        // it is false, the file contents are replaced and addNewLine is ignored.
                        if (ashead) {
                            randomApptrace = new RandomAccessFile(fileLog, "rw");
                            randomApptrace.seek(fileLog.length());
                            randomApptrace.write(temp);
                            if (addNewLine) {
                                randomApptrace.write("\n".getBytes());
                            }
                        } else {
                            apptracefile = new FileOutputStream(fileLog);
                            apptracefile.write(temp);
                            apptracefile.flush();
                        }
                    } catch (IOException e) {
                        // IO errors are only printed to the stack trace; nothing reports them to
                        // the caller.
                        e.printStackTrace();
                    } finally {
                        try {
                            if (randomApptrace != null) {
                                randomApptrace.close();
                            }
                            if (apptracefile != null) {
                                apptracefile.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }
}
