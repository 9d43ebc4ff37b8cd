package address.verification;

import address.verification.activity.AddressPhotoTaskListActivity;
import address.verification.activity.LocalTaskEditorActivity;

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
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.splash.UserSteps;
import com.sf.lbs.collector.LbsSdk;
import com.sf.lbs.collector.LbsTaskEntryActivity;
import com.sf.lbs.company.photographer.R;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address-verification library's host, for the library's tests: the app started as the
 * app's other tests start it (AppHost: the launcher, the SMS-code login of the stand-in's user
 * 13800000001, whose account is SF100001, MainActivity), the README's host call made from
 * MainActivity, and what the library's jobs need beyond AppHost: a GPS fix, mounted storage, a
 * camera app, Retrofit's device platform, and a new process's library singletons.
 */
final class LbsHost {
    static final String EMPLOYEE_ID = "SF100001";

    final AppHost host;
    final MainActivity main;

    /** Starts the app on the server stand-in's data (null: its own data) and logs in. */
    LbsHost(File data) throws Exception {
        useDeviceRetrofitPlatform();
        freshProcess();
        if (data != null) {
            System.setProperty("crowdtask.stub.data", data.getPath());
        }
        try {
            host = new AppHost();
        } finally {
            System.clearProperty("crowdtask.stub.data");
        }
        host.grant(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        setGpsFix(22.5410, 114.0560);
        installCamera();
        main = UserSteps.logInToMain(host, UserSteps.PHONE);
    }

    /** The host's part, exactly as the README's example does it. */
    static void startAddressVerification(Activity activity) {
        LbsSdk.attachApplication(activity.getApplication());
        LbsSdk.setChannel(LbsSdk.CHANNEL_ZHONGBAO);
        Bundle data = new Bundle();
        data.putString(LbsTaskEntryActivity.EXTRA_BUNDLE_KEY_EMPLOYEE_ADCODE, "440304");
        LbsTaskEntryActivity.startLbsTask(activity, "SF100001",
                LbsTaskEntryActivity.TASK_ADDRESS_LOCATION_VERIFICATION, data);
    }

    /** The host call from the main screen; the entry screen forwards to the task lists. */
    AddressPhotoTaskListActivity openTaskLists() {
        startAddressVerification(main);
        return waitFor(AddressPhotoTaskListActivity.class);
    }

    /** The to-do list's new-task button (the code keeps it hidden; its click handler opens the editor),
     * then the type at the given row, a shop's name and its address. */
    LocalTaskEditorActivity newLocalTask(AddressPhotoTaskListActivity lists, int type) throws Exception {
        lists.findViewById(R.id.btnAddLocalTask).performClick();
        LocalTaskEditorActivity editor = waitFor(LocalTaskEditorActivity.class);
        RecyclerView types = editor.findViewById(R.id.recyclerViewProjects);
        until("the task types", () -> types.getAdapter().getItemCount() == 2);
        editor.findViewById(R.id.textViewProjectValue).performClick();
        until("the type list", () -> types.getChildCount() == 2);
        types.getChildAt(type).performClick();
        ((EditText) editor.findViewById(R.id.editTextName)).setText("福华路便利店");
        ((EditText) editor.findViewById(R.id.editTextAddress)).setText("深圳市福田区福华路8号");
        return editor;
    }

    <T extends Activity> T waitFor(Class<T> type) {
        T activity = host.waitFor(type, 5000);
        assertNotNull("no " + type.getSimpleName() + " on top: " + host.top(), activity);
        return activity;
    }

    /** Lets time pass until the condition holds (network and worker threads run in real time). */
    void until(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            host.step();
        }
    }

    /**
     * The camera app answers the capture the screen asked for: it writes a picture where the file
     * provider's uri in EXTRA_OUTPUT points (its lbs_pictures root is the app's external Pictures
     * folder) and returns RESULT_OK.
     */
    void answerCamera(Activity screen) throws Exception {
        Intent[] capture = new Intent[1];
        until("the camera", () -> {
            for (Intent intent : host.outside) {
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                    capture[0] = intent;
                }
            }
            return capture[0] != null;
        });
        host.outside.remove(capture[0]);
        Uri output = capture[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(host.app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        // the request as the screen made it (the host resolved it to the camera's component)
        shadowOf(screen).receiveResult(new Intent(capture[0]).setComponent(null), Activity.RESULT_OK, null);
        host.step();
    }

    /** A small picture, as a camera stores it. */
    static void writeJpeg(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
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

    private void setGpsFix(double latitude, double longitude) {
        ShadowLocationManager shadow = shadowOf((LocationManager) host.app().getSystemService(Context.LOCATION_SERVICE));
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        shadow.simulateLocation(fix);
    }

    /** A camera app that answers ACTION_IMAGE_CAPTURE (the library looks for one first). */
    private void installCamera() {
        Application app = host.app();
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
    }

    /**
     * Each test is a new process to the app, but the JVM keeps the library's singletons (and the
     * support FileProvider's cache of folders) of the previous test's Application: drop them.
     */
    private static void freshProcess() throws Exception {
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
     * Retrofit chooses its platform by the VM's name: on the device (Dalvik) it answers enqueued
     * calls on the main thread, as the library's callbacks expect; on this JVM it would answer on
     * OkHttp's threads. The test classes that call this run in their own sandbox (their own
     * @Config), where this is the first use of Retrofit.
     */
    private static void useDeviceRetrofitPlatform() throws Exception {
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
}
