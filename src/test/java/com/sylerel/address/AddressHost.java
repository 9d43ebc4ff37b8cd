package com.sylerel.address;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymemex.module.splash.AppHost;
import com.cymemex.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.sylerel.address.activity.TaskHomeActivity;
import com.sylerel.address.database.DaoManager;
import com.sylerel.address.datamodel.DoneTaskBean;
import com.sylerel.address.datamodel.TaskItemBean;
import com.sylerel.address.greenDao.DaoSession;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the address-calibration jobs: the shared AppHost (server stand-in, started
 * activities followed), a location fix given by the run, the permissions the user grants, and the
 * module set up as MainApplication sets it up (SdkInit.init).
 */
class AddressHost {

    static final String WORKER = "u200002";
    /**
     * Shenzhen, Huaqiangbei: the calibration tasks of the server's data lie around it, in its
     * district Futian (its "districts" and "places" give a fix its address and area code).
     */
    static final double LAT = 22.5425;
    static final double LNG = 114.0855;

    final AppHost host;
    private File data;
    private StubServer restarted;

    /**
     * The calibration tasks the server stand-in holds for these tests, in the address server's
     * form (TaskItemBean): a building task and a company task near the fix, and a point task that
     * another worker has taken.
     */
    private static final String TASKS = "{\"tasks\":["
            + task(7101, 1, "华强北电子市场", "深圳市福田区华强北路1号", "22.5430", "114.0850", "")
            + "," + task(7102, 2, "赛格广场", "深圳市福田区华强北路2号", "22.5420", "114.0860", "")
            + "," + task(7103, 3, "南山科技园", "深圳市南山区科苑路", "22.5400", "113.9500", "SF200002")
            + "," + doneTask(7104, "华强广场")
            + "],\"newTasks\":[" + newTask(1) + "," + newTask(2) + "," + newTask(3) + "]}";

    private static String subject(int id) {
        return "{\"id\":" + id + ",\"name\":\"地址采集\",\"can_add_detail\":1,\"report_error_score\":1,"
                + "\"company_position\":\"临街;园区内\",\"company_classify\":\"餐饮;零售\",\"branch_tag\":\"总部;分店\","
                + "\"error_report_list\":[\"地址不存在#1\",\"已搬迁#2\"],"
                + "\"photo_tag_list\":[{\"tag\":\"1\",\"tag_txt\":\"门头照\",\"is_required\":1},"
                + "{\"tag\":\"2\",\"tag_txt\":\"企业名称\",\"is_required\":0}]}";
    }

    private static String task(int id, int type, String title, String address, String lat, String lng, String owner) {
        return "{\"id\":" + id + ",\"task_type\":" + type + ",\"title\":\"" + title
                + "\",\"address\":\"" + address + "\",\"lat\":\"" + lat + "\",\"lng\":\"" + lng
                + "\",\"total_score\":10,\"earning\":1.5,\"task_tag\":\"标签\",\"is_new\":-1,\"project_id\":1,"
                + "\"subject_id\":21,\"owner\":\"" + owner + "\",\"collect_subject_info\":" + subject(21) + "}";
    }

    /** A task this worker finished earlier, with the record the server keeps of the work. */
    private static String doneTask(int id, String title) {
        String t = task(id, 1, title, "深圳市福田区华强北路3号", "22.5440", "114.0840", WORKER);
        return t.substring(0, t.length() - 1) + ",\"done\":true,\"work\":{\"task_id\":" + id
                + ",\"task_type\":1,\"title\":\"" + title + "\",\"address\":\"深圳市福田区华强北路3号\","
                + "\"task_tag\":\"\",\"work_time\":1700000000000,\"audit_status\":\"待审核\",\"score\":5,"
                + "\"photos\":[]}}";
    }

    private static String newTask(int type) {
        return "{\"task_type\":" + type + ",\"is_new\":1,\"project_id\":1,\"subject_id\":21,"
                + "\"collect_subject_info\":" + subject(21) + "}";
    }

    AddressHost() throws Exception {
        resetModule();
        data = dataFile();
        System.setProperty("crowdtask.stub.data", data.getPath());
        try {
            host = new AppHost();
        } finally {
            System.clearProperty("crowdtask.stub.data");
        }
        if (host.server.httpPort() == -1) {
            host.stop();
            throw portTaken();
        }
        Application app = host.app();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fix(LAT, LNG);
        // The module set up anew for this test's application, as MainApplication.onCreate sets it
        // up (Hawk, then SdkInit.init).
        Hawk.init(app).build();
        SdkInit.init(app);
    }

    /** The server stand-in's data file with this test's calibration tasks in its address part. */
    private static File dataFile() throws IOException {
        File base = new File("stubs/server/data.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(base.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.add("address", JsonParser.parseString(TASKS));
        File file = new File("target/address-data.json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The device's position, as the GPS gives it. */
    void fix(double lat, double lng) {
        LocationManager manager = (LocationManager) host.app().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(8);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Opens the calibration home the way the task map opens it, for the given worker. */
    TaskHomeActivity openHome() {
        host.app().startActivity(new Intent(host.app(), TaskHomeActivity.class)
                .putExtra(TaskHomeActivity.EXTRA_KEY_EMPLOYEE_ID, WORKER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return host.waitFor(TaskHomeActivity.class, 1000);
    }

    <T extends Activity> T waitFor(Class<T> type) {
        T activity = host.waitFor(type, 5000);
        assertTrue("no " + type.getSimpleName() + " on top: " + host.top(), activity != null);
        return activity;
    }

    /**
     * Lets time pass until the condition holds (a server answer, a background upload); the
     * uploads run on their own thread in real time, so this waits up to 20 s of it.
     */
    void until(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            host.step();
        }
        assertTrue("timed out: " + what, Boolean.TRUE.equals(condition.call()));
    }

    /**
     * Answers the camera that the screen just asked for, as the camera app does: a photo is
     * written where the screen wants it and the screen gets RESULT_OK.
     */
    void answerCamera(Activity screen) throws IOException {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertTrue("no camera asked for", request != null
                && MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction()));
        Uri out = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(out.getPath());
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        FileOutputStream file = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, file);
        file.close();
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
        host.step();
    }

    /** A finger dragging the map by (dx, dy) pixels. */
    void dragMap(MapView mapView, int dx, int dy) {
        int x = mapView.getWidth() / 2;
        int y = mapView.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    x - dx * i / 4f, y - dy * i / 4f, 0));
        }
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - dx, y - dy, 0));
        host.step();
    }

    /** A finger's tap on the map at the given place. */
    void tapMap(MapView mapView, LatLng place) {
        Point p = mapView.getMap().getProjection().toScreenLocation(place);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0);
        mapView.dispatchTouchEvent(down);
        mapView.dispatchTouchEvent(up);
        host.step();
    }

    void tap(View view) {
        assertTrue(view + " not shown", view.isShown());
        view.performClick();
        host.step();
    }

    /**
     * The row of the list that shows the given title, scrolled into view as the user scrolls to
     * it; null when the list holds no such task.
     */
    View row(RecyclerView list, String title) throws Exception {
        List<?> items = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            String shown = item instanceof TaskItemBean ? ((TaskItemBean) item).getTitle()
                    : ((DoneTaskBean) item).getTitle();
            if (title.equals(shown)) {
                list.scrollToPosition(i);
                host.step();
                for (int c = 0; c < list.getChildCount(); c++) {
                    View child = list.getChildAt(c);
                    if (child.findViewById(R.id.tv_task_name) != null && title.equals(text(child, R.id.tv_task_name))) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    DaoSession db() {
        return DaoManager.getInstance().getDaoSession();
    }

    /** The worker leaves the module (its screens close), then the server goes away. */
    void stop() {
        for (int i = 0; i < 10 && host.top() != null; i++) {
            host.top().finish();
            host.step();
        }
        if (restarted != null) {
            restarted.stop();
        } else {
            host.stop();
        }
    }

    /** The address server goes away (the phone keeps its network). */
    void serverDown() {
        host.stop();
    }

    /** The address server is back, with the tasks it started with. */
    void serverUp() throws IOException {
        restarted = StubServer.start(data);
        if (restarted.httpPort() == -1) {
            throw portTaken();
        }
    }

    private static IllegalStateException portTaken() {
        return new IllegalStateException("the server stand-in's fixed port, which the module's"
                + " string resources name, is taken by another process");
    }

    /**
     * Each test is a new process to the app, but the JVM keeps the module's singletons: drop the
     * database session and the location client of the previous test's application.
     */
    private static void resetModule() throws Exception {
        for (String name : new String[]{"instance", "daoSession", "daoMaster", "openHelper"}) {
            set(DaoManager.class, name, null);
        }
        set(com.sylerel.address.util.LocationManager.class, "instance", null);
        SdkInit.application = null;
        SdkInit.applicationComponent = null;
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
