package com.cymemex.module.work.camera;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.adapter.GetTaskAdapter;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.BaseInfo;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.splash.UserSteps;
import com.cymemex.module.task.tasklist.gettask.GetTaskListFragment;
import com.cymemex.util.NoFastClickUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.sf.location.gather.BDGatherManager;
import com.zenlenix.utils.PreventShake;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the on-site collection jobs share: the server stand-in started on its data
 * with user 13800000001 holding an area package (PKG-SZ-0001, whose task 10013 is an AOI area of
 * six photo steps, rejected once), a street sweep (PKG-SZ-0003), an inner road (PKG-SZ-0004,
 * priority, added here) and a building whose unit gate is collected again (PKG-GATE, added
 * here); the device (an SD card, a back camera, the permissions, a GPS fix the run sets); the
 * login from the launcher; and the claimed list, whose collect buttons open the work screens.
 */
public final class WorkJobs {

    public static final String PHONE = "13800000001";
    public static final String USERNAME = "u13800000001";
    public static final String AOI_PACKAGE = "PKG-SZ-0001";
    public static final String AOI_TASK = "10013";
    public static final String SWEEP_PACKAGE = "PKG-SZ-0003";
    public static final String ROAD_PACKAGE = "PKG-SZ-0004";
    public static final String ROAD_TASK = "10041";
    public static final String VIDEO_PACKAGE = "PKG-GATE";
    public static final String VIDEO_TASK = "60101";
    public static final double LAT = 22.5402;
    public static final double LNG = 114.0551;
    /** Where the inner road (and its one building point) is. */
    public static final double ROAD_LAT = 22.538;
    public static final double ROAD_LNG = 114.025;

    /** The base settings the server answers with (kept by a previous run, see login). */
    private static JsonObject baseinfo;

    private WorkJobs() {
    }

    /** The server stand-in on its own data, with the user's claimed packages. */
    public static AppHost startHost() throws IOException {
        JsonObject data;
        try (InputStreamReader in = new InputStreamReader(
                Files.newInputStream(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        JsonArray packages = data.getAsJsonArray("packages");
        JsonObject road = null;
        for (JsonElement e : packages) {
            JsonObject p = e.getAsJsonObject();
            String guid = p.get("guid").getAsString();
            if (guid.equals(AOI_PACKAGE) || guid.equals(SWEEP_PACKAGE)) {
                claim(p);
            }
            if (guid.equals(SWEEP_PACKAGE)) {
                road = p.deepCopy();
            }
            if (guid.equals(AOI_PACKAGE)) {
                // the area task was rejected once: the list offers its reasons
                for (JsonElement t : p.getAsJsonArray("tasks")) {
                    JsonObject task = t.getAsJsonObject();
                    if (task.get("id").getAsString().equals(AOI_TASK)) {
                        // an area of all six photo steps
                        JsonArray steps = new JsonArray();
                        for (int i = 0; i < 6; i++) {
                            steps.add(1);
                        }
                        task.add("needWork", steps);
                        task.addProperty("show_extra_info", true);
                        JsonObject reason = new JsonObject();
                        reason.addProperty("audit_result", "大门照片模糊，请重拍");
                        JsonArray reasons = new JsonArray();
                        reasons.add(reason);
                        task.add("audit_info", reasons);
                    }
                }
            }
        }
        // An inner-road package (classify 2) whose one task is a road to depict (type 3).
        road.addProperty("guid", ROAD_PACKAGE);
        road.addProperty("name", "车公庙小区内部路");
        road.addProperty("classify", 2);
        road.addProperty("polygon", "114.0235 22.5365,114.0265 22.5365,114.0265 22.5395,114.0235 22.5395");
        road.addProperty("priority", 1);
        JsonObject task = road.getAsJsonArray("tasks").get(0).getAsJsonObject();
        task.addProperty("id", ROAD_TASK);
        task.addProperty("name", "小区内部路");
        task.addProperty("classify", 2);
        claim(road);
        packages.add(road);
        packages.add(gateBuilding());

        // The app reads the base settings and the tasks under snake_case names (their models'
        // SerializedName): need_work, collect_type, innerroad_pic_rate, ...
        snakeCase(data.getAsJsonObject("baseinfo"));
        baseinfo = data.getAsJsonObject("baseinfo");
        for (JsonElement e : packages) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tasks")) {
                snakeCase(t.getAsJsonObject());
            }
        }

        File file = new File("target/work-stub-data.json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("crowdtask.stub.data", file.getPath());
        try {
            return new AppHost();
        } finally {
            System.clearProperty("crowdtask.stub.data");
        }
    }

    /**
     * A building package (unit gates with attributes, collect_type 0) whose one building has a unit
     * gate to collect again, with a lift: its video is asked for.
     */
    private static JsonObject gateBuilding() {
        JsonObject task = new JsonObject();
        task.addProperty("id", VIDEO_TASK);
        task.addProperty("name", "花园1栋");
        task.addProperty("address", "福华路1号1栋");
        task.addProperty("type", 1);
        task.addProperty("classify", 1);
        task.addProperty("lat", LAT);
        task.addProperty("lng", LNG);
        task.addProperty("polygon", "114.0549 22.5400,114.0553 22.5400,114.0553 22.5404,114.0549 22.5404,114.0549 22.5400");
        task.add("need_work", JsonParser.parseString("[0,0,0,0,0,1,0]"));
        task.add("unit_config", JsonParser.parseString("[{\"need_retry_work\":1,\"buildunit_lat\":" + LAT
                + ",\"buildunit_lng\":" + LNG + ",\"unit_name\":\"1单元\",\"unit_number\":1,\"door_system\":1,"
                + "\"elevator_nums\":1,\"floor_nums\":6,\"door_nums\":0}]"));
        JsonObject p = new JsonObject();
        p.addProperty("guid", VIDEO_PACKAGE);
        p.addProperty("name", "福田花园1栋");
        p.addProperty("address", "深圳市福田区福华路1号");
        p.addProperty("classify", 1);
        p.addProperty("type", 1);
        p.addProperty("lat", LAT);
        p.addProperty("lng", LNG);
        p.addProperty("polygon", "114.0541 22.5395,114.0561 22.5395,114.0561 22.5409,114.0541 22.5409,114.0541 22.5395");
        p.addProperty("earning", 20.0);
        p.add("expire_time", JsonParser.parseString("{\"daysAhead\":3}"));
        p.addProperty("collect_type", 0);
        JsonArray tasks = new JsonArray();
        tasks.add(task);
        p.add("tasks", tasks);
        claim(p);
        return p;
    }

    /** Lays a view out at the screen's size, as the screen shows it. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private static void snakeCase(JsonObject o) {
        for (String key : new java.util.ArrayList<>(o.keySet())) {
            o.add(key.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(), o.get(key));
        }
    }

    private static void claim(JsonObject p) {
        p.addProperty("status", "claimed");
        p.addProperty("owner", USERNAME);
    }

    /** The phone: an SD card, a back camera, the permissions granted, GPS on with a fix here. */
    public static void device() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        moveTo(LAT, LNG);
    }

    /** The GPS fix the device reports from now on (null: no fix). */
    public static void moveTo(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    public static void loseFix() {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
    }

    /** From the launcher: SMS-code login, the first-login notice, then the main screen. */
    public static MainActivity login(AppHost host) {
        // a later run: the base settings of the last run are kept
        Hawk.put("HAWK_KEY_BASIC_DATA", new Gson().fromJson(baseinfo, BaseInfo.class));
        MainActivity main = UserSteps.logInToMain(host, PHONE);
        UserSteps.closeNotices(host);
        // the map tab locates the device
        run(host, 3000);
        return main;
    }

    /** Opens the task-list tab and waits for the package in the claimed list. */
    public static ExpandableListView claimedList(AppHost host, MainActivity main, String guid) {
        ((ViewGroup) main.findViewById(R.id.bottomNavigatorView)).getChildAt(1).performClick();
        for (int t = 0; t < 40; t++) {
            step(host);
            GetTaskListFragment fragment = find(main.getSupportFragmentManager(), GetTaskListFragment.class);
            if (fragment != null && fragment.getView() != null) {
                ExpandableListView list = fragment.getView().findViewById(R.id.lv_list);
                if (list != null && group(list, guid) >= 0) {
                    return list;
                }
            }
        }
        throw new AssertionError(guid + " is not in the claimed list");
    }

    /** Taps the collect button of the package's task (of the package itself for a street sweep). */
    public static void collect(AppHost host, ExpandableListView list, String guid, String taskId) {
        freshTapGuards();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int g = group(list, guid);
        AoiListTask group = (AoiListTask) adapter.getGroup(g);
        if (group.getClassify() == 3) {
            adapter.getGroupView(g, false, null, list).findViewById(R.id.tv_error).performClick();
        } else {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((GetTaskAdapter) adapter).getChild(g, c).getId().equals(taskId)) {
                    View row = adapter.getChildView(g, c, c == adapter.getChildrenCount(g) - 1, null, list);
                    row.findViewById(R.id.tv_collect).performClick();
                }
            }
        }
        step(host);
    }

    private static int group(ExpandableListView list, String guid) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        if (adapter == null) {
            return -1;
        }
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (guid.equals(((AoiListTask) adapter.getGroup(g)).getAoiGuid())) {
                return g;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            if (f != null && f.isAdded()) {
                T child = find(f.getChildFragmentManager(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Taps a view of the screen on top, as a finger does. */
    public static void tap(AppHost host, int id) {
        freshTapGuards();
        host.top().findViewById(id).performClick();
        step(host);
    }

    /**
     * On the road camera of a feature point: waits until it has shot and kept the photo (its delete
     * button shows), then goes back with it, as the user does instead of waiting for the countdown.
     */
    public static void keepFeaturePhoto(AppHost host) {
        RoadCameraActivity camera = await(host, RoadCameraActivity.class);
        View delete = camera.findViewById(R.id.iv_delete_photo);
        for (int i = 0; i < 80 && delete.getVisibility() != View.VISIBLE && host.top() == camera; i++) {
            step(host);
        }
        if (host.top() == camera) {
            assertEquals(View.VISIBLE, delete.getVisibility());
            camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            step(host);
        }
    }

    /** Lays a photo grid out and taps its cell (-1: the last, the add cell). */
    public static void tapGridCell(AppHost host, android.widget.GridView grid, int position) {
        freshTapGuards();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        int cell = position < 0 ? grid.getChildCount() - 1 : position;
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
        step(host);
    }

    /** Taps a view of the dialog on top. */
    public static void tapInDialog(AppHost host, int id) {
        freshTapGuards();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(id).performClick();
        step(host);
    }

    /** Lets the app run until the top screen is of this type. */
    public static <T extends Activity> T await(AppHost host, Class<T> type) {
        for (long t = 0; t <= 20000 && !type.isInstance(host.top()); t += AppHost.STEP_MS) {
            step(host);
        }
        assertTrue(type.getSimpleName() + " is not on top but " + host.top(), type.isInstance(host.top()));
        return type.cast(host.top());
    }

    /** Lets the app run for this long. */
    public static void run(AppHost host, long ms) {
        for (long t = 0; t < ms; t += AppHost.STEP_MS) {
            step(host);
        }
    }

    /** One step of the app's time. */
    public static void step(AppHost host) {
        host.step();
    }

    /**
     * Ends the test's app process. Besides what the host puts back before each start (FreshProcess),
     * a new process has no location client yet and no fix.
     */
    public static void stopHost(AppHost host) {
        host.stop();
        ReflectionHelpers.setStaticField(BDGatherManager.class, "instance", null);
        MainApplication.mAMapLocation = null;
        MainApplication.mLocationLat = 0;
        MainApplication.mLocationLng = 0;
    }

    /**
     * The double-tap guards keep the time of the last tap, and a test taps faster than a person:
     * each tap here starts them afresh, as a person's pause between taps would.
     */
    public static void freshTapGuards() {
        try {
            for (Class<?> guard : new Class<?>[]{PreventShake.class, NoFastClickUtils.class}) {
                for (Field field : guard.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(null, field.getType() == int.class ? (Object) 0 : (Object) 0L);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
