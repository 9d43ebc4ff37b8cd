package com.cymemex.module.work.buildingwork;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.cymemex.MainApplication;
import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.database.SavedTaskPackageDao;
import com.cymemex.model.AoiListTask;
import com.cymemex.model.BaseInfo;
import com.cymemex.model.DataListBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.task.tasklist.gettask.GetTaskListFragment;
import com.cymemex.module.user.ForbiddenActivity;
import com.cymemex.module.user.SmsCodeLoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.zenlenix.utils.CommonUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the building jobs' tests share. The user 13800000001 holds (claimed) four building
 * packages, added to the server stand-in's data for these tests, one for each screen the claimed
 * list opens by collectType: 1 no unit gates, 2 no unit attributes, 0 unit gates with attributes,
 * and one whose building was rejected and is collected again (retry). The phone stands inside
 * the buildings.
 */
final class BuildingJobs {

    static final String PHONE = "13800000001";
    static final String USERNAME = "u13800000001";
    /** The phone's position: inside every building below. */
    static final double LAT = 22.5400, LNG = 114.0545;
    /** The packages' areas ("lng lat" pairs): both hold the buildings and the phone. */
    static final String AREA = "114.0541 22.5396,114.0549 22.5396,114.0549 22.5404,114.0541 22.5404,114.0541 22.5396";
    /** The no-unit-gate package's area reaches further, out to a point no other area holds. */
    static final String WIDE_AREA = "114.0530 22.5390,114.0560 22.5390,114.0560 22.5410,114.0530 22.5410,114.0530 22.5390";
    static final LatLng ONLY_IN_WIDE_AREA = new LatLng(22.5393, 114.0535);

    private BuildingJobs() {
    }

    /** The server stand-in, started with its data plus the building packages of these tests. */
    static AppHost startHost() throws IOException {
        File source = new File("stubs/server/data.json");
        JsonObject data;
        try (Reader in = new FileReader(source)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        JsonArray packages = data.getAsJsonArray("packages");
        packages.add(pkg("BLD-NOCELL", "福田花园南区", 1, WIDE_AREA, building("BLD-1001", "南1栋", "[1,1]", null)));
        packages.add(pkg("BLD-NOATTR", "福田花园北区", 2, AREA, building("BLD-2001", "北1栋", "[1,1]", null)));
        packages.add(pkg("BLD-UNIT", "福田花园东区", 0, AREA, building("BLD-3001", "东1栋", "[1,0,0,0,0,1,0]", null)));
        JsonObject retry = building("BLD-4001", "西1栋", "[0,0,0,0,0,1,0]",
                "[{\"need_retry_work\":1,\"buildunit_lat\":22.54,\"buildunit_lng\":114.0545,\"unit_name\":\"1单元\","
                        + "\"unit_number\":1,\"door_system\":1,\"elevator_nums\":0,\"floor_nums\":1,\"door_nums\":0}]");
        retry.addProperty("show_extra_info", true);
        retry.add("audit_info", JsonParser.parseString("[{\"audit_result\":\"楼栋名照片模糊\"}]"));
        retry.add("build_unit", JsonParser.parseString("[{\"audit_info\":[{\"audit_result\":\"单元门照片缺少门禁\"}]}]"));
        packages.add(pkg("BLD-RETRY", "福田花园西区", 0, AREA, retry));
        File out = new File("target/building-stub-data.json");
        try (Writer w = new FileWriter(out)) {
            new Gson().toJson(data, w);
        }
        System.setProperty("crowdtask.stub.data", out.getPath());
        try {
            return new AppHost();
        } finally {
            System.clearProperty("crowdtask.stub.data");
        }
    }

    private static JsonObject pkg(String guid, String name, int collectType, String area, JsonObject task) {
        JsonObject p = new JsonObject();
        p.addProperty("guid", guid);
        p.addProperty("name", name);
        p.addProperty("address", "深圳市福田区福华路1号");
        p.addProperty("classify", 1);
        p.addProperty("type", 1);
        p.addProperty("lat", LAT);
        p.addProperty("lng", LNG);
        p.addProperty("polygon", area);
        p.addProperty("earning", 20.0);
        p.add("expire_time", JsonParser.parseString("{\"daysAhead\":3}"));
        p.addProperty("collect_type", collectType);
        p.addProperty("status", "claimed");
        p.addProperty("owner", USERNAME);
        JsonArray tasks = new JsonArray();
        tasks.add(task);
        p.add("tasks", tasks);
        return p;
    }

    /** A building task around the phone's position; needWork in the keys the app's models read. */
    private static JsonObject building(String id, String name, String needWork, String buildUnits) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("address", "福华路1号" + name);
        t.addProperty("type", 1);
        t.addProperty("classify", 1);
        t.addProperty("lat", LAT);
        t.addProperty("lng", LNG);
        t.addProperty("polygon", "114.0543 22.5398,114.0547 22.5398,114.0547 22.5402,114.0543 22.5402,114.0543 22.5398");
        t.add("need_work", JsonParser.parseString(needWork));
        t.add("unit_config", JsonParser.parseString(buildUnits == null ? "[]" : buildUnits));
        return t;
    }

    /**
     * The phone: a mounted SD card, the storage, camera and location permissions granted, and its
     * GPS fix, as the device gives them.
     */
    static void locate(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(manager).simulateLocation(fix);
        fixLat = lat;
    }

    private static double fixLat;

    /** From the launcher: SMS-code login, the first-login notice, then the main screen. */
    static MainActivity login(AppHost host) {
        Hawk.put("HAWK_KEY_FRIST_LODIN_APP", true);
        // The base info an earlier run stored (the map's location handling reads it at start).
        Hawk.put("HAWK_KEY_BASIC_DATA", new Gson().fromJson(
                CommonUtil.getFromAssets(RuntimeEnvironment.getApplication(), "basic_data.json"), BaseInfo.class));
        // A returning user who has seen the building guides once and switched them off.
        Hawk.put("HAWK_KEY_GUIDE_SWITCH_FRIST_INIT_CHECKED", true);
        for (String shown : new String[]{"BUILDING_FRIST_SHOW", "BUILDING_ADD_NEW_FRIST_SHOW", "BUILDING_SWITCH_FRIST_SHOW",
                "BUILDING_NOCELLGATE_FRIST_SHOW", "BUILDING_NOCELLGATE_ADD_NEW_FRIST_SHOW"}) {
            Hawk.put("HAWK_KEY_GUIDE_SWITCH_" + shown, true);
        }
        host.launch();
        assertNotNull(host.waitFor(SmsCodeLoginActivity.class, 6000));
        host.type(R.id.editTextPhone, PHONE);
        host.tap(R.id.buttonRequestSmsCode);
        for (int i = 0; i < 40 && host.server.state().lastSmsCode(PHONE) == null; i++) {
            host.step();
        }
        host.type(R.id.editTextSmsCode, Objects.requireNonNull(host.server.state().lastSmsCode(PHONE)));
        host.tap(R.id.buttonLogin);
        if (host.waitFor(ForbiddenActivity.class, 5000) != null) {
            host.tap(R.id.buttonConfirm);
        }
        MainActivity main = host.waitFor(MainActivity.class, 5000);
        assertNotNull(main);
        host.advance(1500);
        // The map tab's location client hands the phone's fix to the app within a few scans.
        for (int i = 0; i < 40 && MainApplication.mLocationLat != fixLat; i++) {
            host.step();
        }
        assertEquals(fixLat, MainApplication.mLocationLat, 0);
        return main;
    }

    /** Opens the claimed building of the package, from the start, and lets its map settle. */
    static Activity openClaimed(AppHost host, String guid) {
        MainActivity main = login(host);
        collectClaimed(host, main, guid);
        settle(host);
        return host.top();
    }

    /** Taps the empty slot of the building photos and takes a photo with the camera. */
    static void takeBuildingPhoto(AppHost host) {
        Activity work = host.top();
        RecyclerView photos = work.findViewById(R.id.rlv_add_building);
        // The screens open the camera only once the map has come to rest; until then a tap does
        // nothing, and the user taps again.
        for (int i = 0; i < 3 && host.top() == work; i++) {
            tap(host, inRow(photos, photos.getAdapter().getItemCount() - 1, R.id.lbsAddressPhotoImageView));
            if (host.top() == work) {
                settle(host);
            }
        }
        assertNotSame("the camera opens", work, host.top());
        takePhoto(host);
        settle(host);
    }

    /** Pulls the drawer up and marks a unit gate where the map rests. */
    static void markUnitGate(AppHost host) {
        host.tap(R.id.iv_click_pull_up);
        host.advance(1000);
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.rbtn_marker_cellgate).getVisibility());
        host.tap(R.id.rbtn_marker_cellgate);
        settle(host);
        host.tap(R.id.tv_ensure_location);
        settle(host);
    }

    /** A tap on the map at the given point, as a finger lands on the map view. */
    static void tapMap(AppHost host, MapView map, LatLng at) {
        Point p = map.getMap().getProjection().toScreenLocation(at);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0);
        map.dispatchTouchEvent(down);
        map.dispatchTouchEvent(up);
        host.step();
    }

    static SavedTask savedTask(String taskId) {
        return DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder()
                .where(SavedTaskDao.Properties.TaskId.eq(taskId)).build().unique();
    }

    /** The saved beans of a task, each with its photos loaded, keyed by taskTypeItem. */
    static List<DataListBean> savedBeans(String taskId) {
        SavedTask task = savedTask(taskId);
        assertNotNull("saved task " + taskId, task);
        task.resetDataList();
        for (DataListBean bean : task.getDataList()) {
            bean.resetPhotos();
            bean.getPhotos();
        }
        return task.getDataList();
    }

    static DataListBean bean(List<DataListBean> beans, int taskTypeItem) {
        for (DataListBean bean : beans) {
            if (bean.getTaskTypeItem() == taskTypeItem) {
                return bean;
            }
        }
        throw new AssertionError("no bean of type " + taskTypeItem);
    }

    /** The user's package row of the guid, as the task lists read it. */
    static SavedTaskPackage savedPackage(String guid) {
        return DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                .where(SavedTaskPackageDao.Properties.Guid.eq(guid), SavedTaskPackageDao.Properties.Username.eq(USERNAME))
                .build().unique();
    }

    /** The task-list tab's claimed list: the package's group expanded and its task's collect tapped. */
    static void collectClaimed(AppHost host, MainActivity main, String guid) {
        ((ViewGroup) main.findViewById(R.id.bottomNavigatorView)).getChildAt(1).performClick();
        host.advance(1500);
        GetTaskListFragment list = fragment(main, GetTaskListFragment.class);
        assertNotNull(list);
        ExpandableListView lv = list.getView().findViewById(R.id.lv_list);
        for (int g = 0; g < lv.getExpandableListAdapter().getGroupCount(); g++) {
            AoiListTask group = (AoiListTask) lv.getExpandableListAdapter().getGroup(g);
            if (guid.equals(group.getAoiGuid())) {
                lv.expandGroup(g);
                View child = lv.getExpandableListAdapter().getChildView(g, 0, true, null, lv);
                child.findViewById(R.id.tv_collect).performClick();
                host.step();
                return;
            }
        }
        throw new AssertionError("package " + guid + " not in the claimed list");
    }

    /**
     * Lets the map come to rest: the screens take a camera position as settled half a second of
     * real time after it stops (an Rx timer on a worker thread).
     */
    static void settle(AppHost host) {
        for (int i = 0; i < 8; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            host.step();
        }
    }

    static void tap(AppHost host, View view) {
        assertNotNull(view);
        view.performClick();
        host.step();
    }

    /** Lays the list out and returns the view of the given id in its row, as a finger finds it. */
    static View inRow(RecyclerView list, int position, int id) {
        AppHost.layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }

    /**
     * Takes one photo in the camera screen on top and goes back with it (the camera compresses
     * the shot on a worker thread, so this waits in real time too).
     */
    static void takePhoto(AppHost host) {
        Activity camera = host.top();
        host.tap(R.id.iv_capture);
        for (int i = 0; i < 50 && host.top() == camera; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            host.step();
        }
        if (host.top() == camera) {
            View close = camera.findViewById(R.id.tv_close_camera);
            tap(host, close != null ? close : camera.findViewById(R.id.iv_back));
        }
    }

    /** The texts of the task list's second page (待提交), as the user swipes to it. */
    static List<String> unsubmittedList(AppHost host, MainActivity main) {
        ((ViewPager) main.findViewById(R.id.lbsTaskViewPager)).setCurrentItem(1);
        host.advance(1500);
        return host.screenTexts();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f)) {
                return (T) f;
            }
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }
}
