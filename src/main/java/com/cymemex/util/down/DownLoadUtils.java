package com.cymemex.util.down;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Installs the downloaded update (crowd_prod.apk in the app's own Downloads folder) through the system installer.
 */
public class DownLoadUtils {
    public static final String APK_NAME = "crowd_prod.apk";

    private final Context context;

    private DownLoadUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownLoadUtils getInstance(Context context) {
        return new DownLoadUtils(context);
    }

    /** Fills the given intent to view the APK as a package and starts it; false when there is no APK. */
    public boolean installApk(Context from, Intent intent) {
        File apk = new File(from.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
        if (!apk.exists()) {
            return false;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".downfileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
        return true;
    }
}
