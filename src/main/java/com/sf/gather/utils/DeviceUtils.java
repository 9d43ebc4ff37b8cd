/*
 * Static probes of the device: screen size and density, locale, CPU ABI, OpenGL ES version, RAM
 * and disk in megabytes, battery, orientation, root files, ringer and power state, build strings,
 * a device id, status bar height and last known location. Each method queries a system service,
 * the Build constants or the file system when it is called, and branches on API level where the
 * platform methods differ. Failures are mostly logged and turned into fallback values such as
 * null, 0, "1" or {-1,-1}.
 */
package com.sf.gather.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.sf.gather.log.DebugLoger;
import com.sf.network.http.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {

    /**
     * 1024 * 1024 = 1,048,576 bytes; all RAM and disk figures are divided by it to give whole
     * megabytes.
     */
    private static long BYTES_PER_MB = 1024 * 1024;

    public static boolean isScreenLocked(Context context) {
        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (myKM.inKeyguardRestrictedInputMode()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Usable display size from getSize, which may leave out areas such as the navigation bar;
     * getScreenRealSize gives the full size.
     */
    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point;
    }

    public static int getScreenHeight(Context context) {
        return getScreenSize(context).y;
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context).x;
    }

    /**
     * 在一些情况下获取的getSize(point)不包含虚拟按键等区域，因此添加方法用来获取真实的px
     */
    public static Point getScreenRealSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // API 17 and above has a public getRealSize. API 14 to 16 tries the hidden getRawWidth and
        // getRawHeight through reflection, and uses that result only if both values are nonzero.
        // Otherwise it falls back to getSize.
        if (Build.VERSION.SDK_INT >= 17) {
            Point outSize = new Point();
            display.getRealSize(outSize);
            return outSize;
        } else if (Build.VERSION.SDK_INT >= 14){
            int realWidth = 0, realHeight = 0;
            try {
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                realWidth = (Integer) mGetRawW.invoke(display);

                Method mGetRawH = Display.class.getMethod("getRawHeight");
                realHeight = (Integer) mGetRawH.invoke(display);
            } catch (Exception e) {
                DebugLoger.e("Tag.SfGather", "", e);
            }

            if (realWidth != 0 && realHeight != 0)
                return new Point(realWidth, realHeight);
        }

        Point point = new Point();
        display.getSize(point);
        return new Point(point.x, point.y);
    }

    public static String getResolution(Context context) {
        Point point = DeviceUtils.getScreenRealSize(context);
        return point.x + "x" + point.y;
    }

    public static String getDensity(Context context) {
        int density = context.getResources().getDisplayMetrics().densityDpi;

        // Maps densityDpi to a bucket name, including some in-between values. For example 320
        // gives "XHDPI" and 560 gives "XXXHDPI", while an unlisted value such as 440 gives
        // "other".
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                return "LDPI";
            case DisplayMetrics.DENSITY_TV:
                return "TVDPI";
            case DisplayMetrics.DENSITY_MEDIUM:
                return "MDPI";
            case DisplayMetrics.DENSITY_HIGH:
                return "HDPI";
            case 260:
            case DisplayMetrics.DENSITY_280:
            case 300:
            case DisplayMetrics.DENSITY_XHIGH:
                return "XHDPI";
            case 340:
            case 360:
            case DisplayMetrics.DENSITY_400:
            case DisplayMetrics.DENSITY_420:
            case DisplayMetrics.DENSITY_XXHIGH:
                return "XXHDPI";
            case DisplayMetrics.DENSITY_XXXHIGH:
            case DisplayMetrics.DENSITY_560:
                return "XXXHDPI";
            default:
                return "other";
        }
    }

    public static String getLocale() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static String getCpuAbi() {
        // On API 21 and above the first entry of SUPPORTED_ABIS is the preferred ABI. If that list
        // is empty, the deprecated CPU_ABI is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.SUPPORTED_ABIS.length > 0) return Build.SUPPORTED_ABIS[0];
            return Build.CPU_ABI;
        } else {
            return Build.CPU_ABI;
        }
    }

    public static String getOpenGLVersion(Context context) {
        String v = "1";
        PackageManager pm = context.getPackageManager();
        // The system feature whose name is null carries the OpenGL ES version. Its upper 16 bits
        // are the major version, so 0x00030002 yields "3". When no such feature exists the default
        // "1" stays.
        FeatureInfo[] infos = pm.getSystemAvailableFeatures();
        if (infos != null && infos.length>0) {
            for (FeatureInfo featureInfo : infos) {
                if (featureInfo.name == null) {
                    if (featureInfo.reqGlEsVersion != FeatureInfo.GL_ES_VERSION_UNDEFINED) {
                        v = Integer.toString( ( featureInfo.reqGlEsVersion & 0xffff0000 ) >> 16 );
                    } else {
                        v = "1";
                    }
                    break;
                }
            }
        }
        return v;
    }

    /**
     * Reads only the first line of /proc/meminfo, keeps its last run of digits and converts kB to
     * MB, so "MemTotal: 3915060 kB" gives 3823. Any read or parse failure leaves 0.
     */
    private static long readTotalRamFromProc() {
        RandomAccessFile reader = null;
        long totalRam = 0;
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            String total = reader.readLine();
            Matcher m = Pattern.compile("(\\d+)").matcher(total);
            while (m.find()) {
                total = m.group(1);
            }
            try {
                totalRam =  Long.parseLong(total) / 1024;
            } catch (NumberFormatException e) {
                DebugLoger.e("Tag.SfGather", "", e);
            }
        } catch (IOException e) {
            DebugLoger.e("Tag.SfGather", "", e);
        } finally {
            IoUtils.close(reader);
        }
        return totalRam;
    }

    public static long getTotalRAM(Context context) {
        // API 16 and above reports totalMem in bytes through ActivityManager; older versions parse
        // /proc/meminfo instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            return mi.totalMem / BYTES_PER_MB;
        } else {
            return readTotalRamFromProc();
        }
    }

    public static long getCurrentRAM(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // RAM in use in MB, found as total minus available. Each side is rounded down to whole
        // megabytes separately.
        return getTotalRAM(context) - mi.availMem / BYTES_PER_MB;
    }

    public static long getCurrentDisk() {
        long RootDisk;
        // Measures the system root directory. Below API 18 only the int-returning StatFs getters
        // exist, and their values are widened to long before multiplying. The result is used
        // space, total minus available, in MB.
        if (Build.VERSION.SDK_INT < 18) {
            File path = Environment.getRootDirectory();
            StatFs statFs = new StatFs(path.getAbsolutePath());
            long blockSize = statFs.getBlockSize();
            long totalBlocks = statFs.getBlockCount();
            long availableBlocks = statFs.getAvailableBlocks();

            RootDisk = (totalBlocks * blockSize - availableBlocks * blockSize) / BYTES_PER_MB ;
        } else {
            File path = Environment.getRootDirectory();
            StatFs statFs = new StatFs(path.getAbsolutePath());
            long blockSize = statFs.getBlockSizeLong();
            long totalBlocks = statFs.getBlockCountLong();
            long availableBlocks = statFs.getAvailableBlocksLong();
            RootDisk = (totalBlocks * blockSize - availableBlocks * blockSize) / BYTES_PER_MB ;
        }
        return RootDisk;
    }

    public static long getTotalDisk() {
        long TotalDisk;
        // Total size of the system root directory in MB, using the same API split as
        // getCurrentDisk.
        if (Build.VERSION.SDK_INT < 18) {
            File path = Environment.getRootDirectory();
            StatFs statFs = new StatFs(path.getAbsolutePath());
            long blockSize = statFs.getBlockSize();
            long totalBlocks = statFs.getBlockCount();
            TotalDisk = totalBlocks * blockSize / BYTES_PER_MB ;
        } else {
            File path = Environment.getRootDirectory();
            StatFs statFs = new StatFs(path.getAbsolutePath());
            long blockSize = statFs.getBlockSizeLong();
            long totalBlocks = statFs.getBlockCountLong();
            TotalDisk = totalBlocks * blockSize /BYTES_PER_MB ;
        }
        return TotalDisk;
    }

    public static String getBatteryLevel(Context context) {
        try {
            // Registering a null receiver for the sticky battery broadcast returns the last
            // battery Intent without subscribing. Level 45 on scale 100 gives "45.0". A missing
            // intent, a missing extra or a non-positive scale gives null.
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryIntent == null) {
                return null;
            }
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level <= -1 || scale <= 0) return null;
            return Float.toString((float)level / (float)scale * 100.0F) ;
        } catch (Exception e) {
            DebugLoger.e("Tag.SfGather", "", e);
            return null;
        }
    }

    public static String getOrientation(Context context) {
        // Any orientation value outside the four handled constants yields null.
        switch (context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return "Landscape";
            case Configuration.ORIENTATION_PORTRAIT:
                return "Portrait";
            case Configuration.ORIENTATION_UNDEFINED:
                return "Unknown";
            case Configuration.ORIENTATION_SQUARE:
                return "Square";
        }
        return null;
    }

    public static boolean isRooted() {
        // Reports rooted when an su binary exists at any of these fixed paths; other locations are
        // not checked.
        String[] rooted = {
                "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su","/data/local/bin/su",
                "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};
        for (String path : rooted) {
            File file = new File(path);
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true if ringer is in silent or vibration mode.
     */
    public static boolean isMuted(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_VIBRATE:
                return true;
            case AudioManager.RINGER_MODE_SILENT:
                return true;
            default:
                return false;
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isInteractive(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // isInteractive exists from API 20; older versions use the deprecated isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return powerManager.isInteractive();
        } else {
            return powerManager.isScreenOn();
        }
    }

    public static String getModel() {
        return Build.MODEL == null ? "UNKNOWN" : Build.MODEL;
    }

    public static String getVersion() {
        return Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE ;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER;
    }

    public static String getDeviceId(Context context) {
        // When ANDROID_ID equals this one fixed value, it is replaced by the joined Build fields.
        // The chosen string is then hashed into a name-based UUID, so the same input always gives
        // the same id. If UTF-8 is unavailable, the raw string is returned instead.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (("9774d56d682e549c").equals(androidId)) {
            androidId = makeDeviceInfo();
        }
        String id;
        try {
            id = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
        } catch (UnsupportedEncodingException e) {
            DebugLoger.e("Tag.SfGather", "", e);
            id = androidId;
        }
        return id;
    }


    public static String makeDeviceInfo() {
        // Joins thirteen Build fields with "#"; the same build always produces the same string.
        return Build.BOARD
                + "#" + Build.BRAND
                + "#" + Build.CPU_ABI
                + "#" + Build.DEVICE
                + "#" + Build.DISPLAY
                + "#" + Build.HOST
                + "#" + Build.ID
                + "#" + Build.MANUFACTURER
                + "#" + Build.MODEL
                + "#" + Build.PRODUCT
                + "#" + Build.TAGS
                + "#" + Build.TYPE
                + "#" + Build.USER;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimen "status_bar_height"; returns 0 when the resource id is not
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static double[] getLocation(Context context){
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // false includes disabled providers as well. The first provider with a non-null last
            // known location wins, in the order the list is returned. No fix at all, or any
            // exception, yields {-1,-1}.
            List<String> providers = lm.getProviders(false);
            for (String provider : providers) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null) {
                    return new double[]{l.getLatitude(),l.getLongitude()};
                }
            }
            return new double[]{-1,-1};
        }catch (Exception e) {
            DebugLoger.e("Tag.SfGather", "", e);
            return new double[]{-1,-1};
        }
    }

    public static String getOS() {
        return "Android";
    }

}
