package com.cymemex.module.task;

import android.Manifest;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.cymemex.database.DaoManager;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.Task;
import com.cymemex.model.TasksBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.R;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.task.taskmap.TaskMapFragment;
import com.cymemex.module.task.taskmap.cluster.Cluster;
import com.cymemex.module.task.taskmap.cluster.ClusterItem;
import com.cymemex.model.AoiMapTask;
import com.cymemex.module.user.ForbiddenActivity;
import com.cymemex.module.user.SmsCodeLoginActivity;
import com.orhanobut.hawk.Hawk;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the task jobs' tests share: the device's GPS fix, a user who logs in from the launcher and
 * lands on the task map, and the taps a person makes on the map and in dialogs. The stand-in's
 * user 13800000001 holds no package yet; PKG-SZ-0001 (福田花园小区, three buildings) lies at the
 * fix, PKG-SZ-0002 2.6 km away and PKG-SH-0001 in Shanghai. User 13800000002 was handed an
 * auto-collection package (PKG-SZ-0011, classify 6).
 */
public final class TaskJobs {

    public static final String PHONE = "13800000001";
    public static final String USERNAME = "u13800000001";
    public static final double LAT = 22.5402;
    public static final double LNG = 114.0551;

    private TaskJobs() {
    }

    /** The permissions the app asks for, granted, and a GPS fix at the given place. */
    public static void deviceAt(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
        // The SD card is mounted (the work routes check it) and has room (the submit zips to it).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
    }

    /** From the launcher: SMS-code login and the first-login notice, then the task map tab. */
    public static MainActivity openMain(AppHost host) {
        return openMainAs(host, PHONE, LAT, LNG);
    }

    public static MainActivity openMainAs(AppHost host, String phone, double lat, double lng) {
        Hawk.put("HAWK_KEY_FRIST_LODIN_APP", true);
        deviceAt(lat, lng);
        host.launch();
        assertNotNull("at start: " + host.top() + " " + host.screenTexts(), host.waitFor(SmsCodeLoginActivity.class, 6000));
        // The start settles (the main screen may open the login screen once more) before typing.
        host.advance(1000);
        host.type(R.id.editTextPhone, phone);
        host.tap(R.id.buttonRequestSmsCode);
        for (int i = 0; i < 40 && host.server.state().lastSmsCode(phone) == null; i++) {
            host.step();
        }
        host.type(R.id.editTextSmsCode, Objects.requireNonNull(host.server.state().lastSmsCode(phone)));
        host.tap(R.id.buttonLogin);
        if (host.waitFor(ForbiddenActivity.class, 5000) != null) {
            host.tap(R.id.buttonConfirm);
        }
        MainActivity main = host.waitFor(MainActivity.class, 5000);
        assertNotNull("after login: " + host.top() + " " + host.screenTexts(), main);
        host.advance(4000);
        return main;
    }

    /** Waits until the package's cluster shows on the map. */
    public static Marker waitForCluster(AppHost host, FragmentActivity activity, String guid) {
        host.until(() -> clusterOf(map(activity), guid) != null, 10000);
        return clusterOf(map(activity), guid);
    }

    public static TaskMapFragment mapFragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskMapFragment) {
                return (TaskMapFragment) f;
            }
        }
        return null;
    }

    public static AMap map(FragmentActivity activity) {
        return ((MapView) activity.findViewById(R.id.mapView)).getMap();
    }

    /** The markers on the map (what the stand-in draws). */
    @SuppressWarnings("unchecked")
    public static List<Marker> markers(AMap map) {
        try {
            java.lang.reflect.Field field = AMap.class.getDeclaredField("markers");
            field.setAccessible(true);
            return new ArrayList<>((List<Marker>) field.get(map));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The cluster markers on the map and the packages they hold. */
    public static List<String> packagesOnMap(AMap map) {
        List<String> guids = new ArrayList<>();
        for (Marker marker : markers(map)) {
            if (marker.getObject() instanceof Cluster && !marker.isRemoved()) {
                for (ClusterItem item : ((Cluster) marker.getObject()).getClusterItems()) {
                    guids.add(((AoiMapTask) item).getGuid());
                }
            }
        }
        return guids;
    }

    public static Marker clusterOf(AMap map, String guid) {
        for (Marker marker : markers(map)) {
            if (marker.getObject() instanceof Cluster && !marker.isRemoved()) {
                for (ClusterItem item : ((Cluster) marker.getObject()).getClusterItems()) {
                    if (guid.equals(((AoiMapTask) item).getGuid())) {
                        return marker;
                    }
                }
            }
        }
        return null;
    }

    /** The markers of received tasks (their object is a Task). */
    public static List<Marker> taskMarkers(AMap map) {
        List<Marker> out = new ArrayList<>();
        for (Marker marker : markers(map)) {
            if (marker.getObject() instanceof Task && !marker.isRemoved()) {
                out.add(marker);
            }
        }
        return out;
    }

    /** Taps the package's cluster and claims it in the package dialog. */
    public static void claimAtMap(AppHost host, FragmentActivity activity, String guid) {
        Marker cluster = waitForCluster(host, activity, guid);
        assertNotNull(guid + " on the map", cluster);
        tapMarker(host, activity, cluster);
        host.tapInDialog(R.id.btn_receive);
        host.advance(3000);
    }

    /**
     * A package the user has collected on this device and not yet submitted, as the work screens
     * save it: classify 1, unexpired, status 0.
     */
    public static SavedTaskPackage saveLocalPackage(String guid, int taskCount) {
        SavedTaskPackage p = new SavedTaskPackage();
        p.setGuid(guid);
        p.setUsername(USERNAME);
        p.setClassify(1);
        p.setAoiName(guid);
        p.setExpireTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() + 2L * 24 * 3600 * 1000)));
        p.setTaskNum(taskCount);
        Long id = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().insert(p);
        for (int i = 0; i < taskCount; i++) {
            TasksBean t = new TasksBean();
            t.setTaskId(guid.hashCode() % 1000 + "" + i);
            t.setTaskType(1);
            t.setRelationId(id);
            DaoManager.getInstance().getDaoSession().getTasksBeanDao().insert(t);
        }
        return p;
    }

    /** A finger's tap on the map view at the marker's place. */
    public static void tapMarker(AppHost host, FragmentActivity activity, Marker marker) {
        Point p = map(activity).getProjection().toScreenLocation(marker.getPosition());
        tapMap(host, activity, p.x, p.y);
    }

    public static void tapMapAt(AppHost host, FragmentActivity activity, LatLng latLng) {
        Point p = map(activity).getProjection().toScreenLocation(latLng);
        tapMap(host, activity, p.x, p.y);
    }

    public static void tapMap(AppHost host, FragmentActivity activity, float x, float y) {
        View mapView = activity.findViewById(R.id.mapView);
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.step();
    }

    /** Opens the task-list tab and its sub-tab (0 已领取, 1 待提交, 2 已提交). */
    public static void openTaskList(AppHost host, MainActivity main, int page) {
        ((ViewGroup) main.findViewById(R.id.bottomNavigatorView)).getChildAt(1).performClick();
        host.advance(1000);
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.lbsTaskViewPager)).setCurrentItem(page, false);
        host.advance(2000);
    }

    /** The list's row at the flat position, laid out as the screen shows it. */
    public static View row(android.widget.ExpandableListView list, int flatPosition) {
        AppHost.layOut(list);
        return list.getChildAt(flatPosition - list.getFirstVisiblePosition());
    }

    public static int groups(android.widget.ExpandableListView list) {
        return list.getExpandableListAdapter() == null ? 0 : list.getExpandableListAdapter().getGroupCount();
    }

    /**
     * A claimed package collected on this device, as the building screen saves it: each task with
     * one photo of the building, the photo file under DCIM/<guid>/<taskId>.
     */
    public static SavedTaskPackage saveCollectedPackage(String guid, int collectType, String... taskIds) throws java.io.IOException {
        Context app = RuntimeEnvironment.getApplication();
        SavedTaskPackage p = saveLocalPackage(guid, 0);
        p.setCollectType(collectType);
        p.setTaskNum(taskIds.length);
        p.setTotalNum(taskIds.length);
        DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().update(p);
        java.io.File dcim = app.getExternalFilesDir(android.os.Environment.DIRECTORY_DCIM);
        for (String taskId : taskIds) {
            TasksBean t = new TasksBean();
            t.setTaskId(taskId);
            t.setTaskType(1);
            t.setRelationId(p.getId());
            DaoManager.getInstance().getDaoSession().getTasksBeanDao().insert(t);
            SavedTask task = new SavedTask();
            task.setTaskId(taskId);
            task.setGuid(guid);
            task.setTaskType(1);
            task.setName(taskId);
            Long taskRow = DaoManager.getInstance().getDaoSession().getSavedTaskDao().insert(task);
            DataListBean data = new DataListBean();
            data.setTaskTypeItem(1);
            data.setTaskId(taskId);
            data.setRelationId(taskRow);
            Long dataRow = DaoManager.getInstance().getDaoSession().getDataListBeanDao().insert(data);
            java.io.File photo = new java.io.File(dcim, guid + "/" + taskId + "/building.jpg");
            photo.getParentFile().mkdirs();
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                byte[] bytes = new byte[20000];
                new java.util.Random(taskId.hashCode()).nextBytes(bytes);
                out.write(bytes);
            }
            PhotosBean photoBean = new PhotosBean();
            photoBean.setPhotoPath(photo.getAbsolutePath());
            photoBean.setPhotoName(photo.getName());
            photoBean.setRelationId(dataRow);
            DaoManager.getInstance().getDaoSession().getPhotosBeanDao().insert(photoBean);
        }
        return p;
    }
}
