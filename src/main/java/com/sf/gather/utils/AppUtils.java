/*
 * Static helpers that read app-level facts from the Android framework: an activity's label, the
 * version name, the installer package, whether the app owns the top task, and readable resource
 * names. Lookups that can fail are caught, logged and answered with fallbacks such as "UNKNOW", an
 * empty string or null.
 */
package com.sf.gather.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.sf.gather.log.DebugLoger;

import java.util.List;

public class AppUtils {

    public static String getLabel(Activity activity) {
        // An empty title falls back to the activity's simple class name.
        String title = activity.getTitle().toString();
        return TextUtils.isEmpty(title) ? activity.getClass().getSimpleName() : title;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            DebugLoger.e("Tag.SfGather", "", e);
        }
        return "UNKNOW";
    }

    /**
     * Gives the package name of the installer, or an empty string when it is unknown or the lookup
     * throws, so callers never receive null.
     */
    public static String getSource(Context context) {
        String source = "";
        if (Build.VERSION.SDK_INT >= 3) {
            try {
                source = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            } catch (Exception e) {
                DebugLoger.e("Tag.SfGather", "", e);
            }

            if (source == null || source.length() == 0) {
                source = "";
            }
        }
        return source;
    }

    public static boolean isForeground(Context context){
        // Checks only the single top running task, and reports true when its top activity belongs
        // to this app's package.
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos == null || runningTaskInfos.isEmpty() || runningTaskInfos.get(0).topActivity == null) {
            return false;
        }
        String topPackage = runningTaskInfos.get(0).topActivity.getPackageName();

        return !TextUtils.isEmpty(topPackage) && topPackage.equals(context.getPackageName());
    }

    public static boolean isBackground(Context context){
        return !isForeground(context);
    }

    /**
     * 获取对应id的字符串
     */
    public static String getId(Resources r, int id) {
        // Builds "package:type/entry", or returns null when id is not positive, r is null or the
        // id is not found.
        if (id > 0 && r != null) {
            try {
                StringBuilder result = new StringBuilder();
                String packageName;
                // Masks off the low 24 bits to keep the package byte. For example 0x7f040012 gives
                // 0x7f000000, so the result could be "app:string/title". Any other package byte
                // falls back to asking Resources for the package name.
                switch (id & (~0x00FFFFFF)) {
                    case 0x7f000000:
                        packageName = "app";
                        break;
                    case 0x01000000:
                        packageName = "android";
                        break;
                    default:
                        packageName = r.getResourcePackageName(id);
                        break;
                }
                String typeName = r.getResourceTypeName(id);
                String entryName = r.getResourceEntryName(id);
                result.append(packageName)
                        .append(":")
                        .append(typeName)
                        .append("/")
                        .append(entryName);
                return result.toString();
            } catch (Resources.NotFoundException e) {
                DebugLoger.e("Tag.SfGather", "", e);
            }
        }
        return null;
    }

}
