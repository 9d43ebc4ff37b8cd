package address.verification;

import address.verification.activity.AddressPhotoTaskListActivity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sf.lbs.collector.LbsSdk;
import com.sf.lbs.collector.LbsTaskEntryActivity;
import com.sf.lbs.company.photographer.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the address-verification library's host does, and the device facts its jobs need, for the
 * tests of part P9.
 */
final class LbsHost {
    static final String EMPLOYEE_ID = "SF100001";
    static final String ADCODE = "440304";

    private LbsHost() {
    }

    /**
     * The host's part (the README's example): attach the library, set the channel, start the
     * address verification task.
     */
    static void startAddressVerification(Activity host) {
        LbsSdk.attachApplication(host.getApplication());
        LbsSdk.setChannel(LbsSdk.CHANNEL_ZHONGBAO);
        Bundle data = new Bundle();
        data.putString(LbsTaskEntryActivity.EXTRA_BUNDLE_KEY_EMPLOYEE_ADCODE, ADCODE);
        LbsTaskEntryActivity.startLbsTask(host, EMPLOYEE_ID,
                LbsTaskEntryActivity.TASK_ADDRESS_LOCATION_VERIFICATION, data);
    }

    /**
     * Each test is a fresh start of the app: the library's process-wide singletons (and the
     * support FileProvider's cache of folders) would otherwise still hold the previous test's
     * Application and temporary folders.
     */
    static void freshProcess() throws Exception {
        clearStatic(com.sf.lbs.collector.util.LocationManager.class, "instance");
        clearStatic(com.sf.lbs.collector.util.ConfigReader.class, "instance");
        clearStatic(address.verification.db.LibDataBase.class, "instance");
        clearStatic(address.verification.livedata.LocalTaskLiveData.class, "instance");
        clearStatic(address.verification.utils.CookieJarUtils.class, "globalCookieJar");
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private static void clearStatic(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * The device: storage mounted, camera and location allowed, a GPS fix at the given point, a
     * camera app that answers ACTION_IMAGE_CAPTURE.
     */
    static void prepareDevice(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        setGpsFix(latitude, longitude);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
    }

    static void setGpsFix(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        shadow.simulateLocation(fix);
    }

    /**
     * The camera app: writes a picture where the capture request's EXTRA_OUTPUT points (the
     * provider's lbs_pictures root is the app's external Pictures folder).
     */
    static void takePicture(Intent capture) throws Exception {
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                output.getLastPathSegment()));
    }

    /** A small picture, as a camera stores it. */
    static void writeJpeg(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Retrofit chooses its platform by the VM's name: on the device (Dalvik) it answers enqueued
     * calls on the main thread, as the library's callbacks expect; on this JVM host it would
     * answer on OkHttp's threads. The test classes that call this run in their own sandbox
     * (their own @Config), where this is the first use of Retrofit.
     */
    static void useDeviceRetrofitPlatform() throws Exception {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class<?> platform = Class.forName("retrofit2.Platform", true, LbsHost.class.getClassLoader());
            java.lang.reflect.Method get = platform.getDeclaredMethod("get");
            get.setAccessible(true);
            if (!get.invoke(null).getClass().getName().endsWith("Android")) {
                throw new IllegalStateException("Retrofit was already set up for the JVM in this sandbox");
            }
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** The host's part, then the entry screen forwards to the task lists. */
    static AddressPhotoTaskListActivity openTaskLists() {
        Activity host = Robolectric.setupActivity(Activity.class);
        startAddressVerification(host);
        LbsTaskEntryActivity entry = open(LbsTaskEntryActivity.class, shadowOf(host).getNextStartedActivity());
        return open(AddressPhotoTaskListActivity.class, shadowOf(entry).getNextStartedActivity());
    }

    static View itemShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView address = item.findViewById(R.id.textViewAddress);
            TextView name = item.findViewById(R.id.textViewName);
            if (text.contentEquals(address.getText()) || name != null && text.contentEquals(name.getText())) {
                return item;
            }
        }
        return null;
    }

    /** The next activity the screen started (for a result) with that class name or action. */
    static ShadowActivity.IntentForResult nextStarted(ShadowActivity screen, String what) {
        for (ShadowActivity.IntentForResult r; (r = screen.getNextStartedActivityForResult()) != null; ) {
            if (what.equals(r.intent.getAction())
                    || r.intent.getComponent() != null && what.equals(r.intent.getComponent().getClassName())) {
                return r;
            }
        }
        return null;
    }

    /** Opens the activity an Intent asks for, as the system would. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (network and worker threads run meanwhile). */
    static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}
