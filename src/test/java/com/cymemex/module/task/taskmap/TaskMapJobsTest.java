package com.cymemex.module.task.taskmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymemex.database.ReportErrorDao;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.ReportError;
import com.cymemex.module.task.taskmap.errors.BeforeCollectionErrorsActivity;
import com.cymemex.module.task.taskmap.errors.TaskMapErrorsActivity;
import com.cymemex.module.work.camera.CameraActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.Task;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.task.TaskJobs;
import com.cymemex.module.work.buildingwork.BuildingNoCellgateWorkActivity;
import com.cymemex.model.WorkTask;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 10-13 from the launcher against the server stand-in, with the device's fix at 福田花园小区
 * (PKG-SZ-0001): the map and the claim, the recommendation, the track upload and a new building;
 * and the rules they rest on: only the viewport's packages show, a claim the completion check
 * refuses stays unclaimed.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskMapJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private JsonObject serverPackage(String guid) {
        return host.server.state().taskPackage(guid);
    }

    private String status(String guid) {
        JsonObject p = serverPackage(guid);
        return p.has("status") ? p.get("status").getAsString() : "open";
    }

    /** Job 10: the viewport's package shows as a cluster; a tap opens it and the claim takes it. */
    @Test
    public void mapShowsViewportPackagesAndClaimTakesOne() {
        MainActivity main = TaskJobs.openMain(host);
        AMap map = TaskJobs.map(main);
        assertNotNull(TaskJobs.waitForCluster(host, main, "PKG-SZ-0001"));
        // Only the package in view: 香蜜湖 (2.6 km away) and 陆家嘴 (Shanghai) are not drawn.
        assertEquals(Arrays.asList("PKG-SZ-0001"), TaskJobs.packagesOnMap(map));

        TaskJobs.tapMarker(host, main, TaskJobs.clusterOf(map, "PKG-SZ-0001"));
        assertTrue(host.screenTexts().contains("领取任务包"));
        TaskJobs.tapInDialog(host, R.id.btn_receive);
        host.advance(3000);

        assertEquals("claimed", status("PKG-SZ-0001"));
        assertEquals(TaskJobs.USERNAME, serverPackage("PKG-SZ-0001").get("owner").getAsString());
        // The claimed package's buildings are on the map, its cluster is gone.
        assertEquals(3, TaskJobs.taskMarkers(map).size());
        assertNull(TaskJobs.clusterOf(map, "PKG-SZ-0001"));
    }

    /** The completion check refuses a claim while the user holds as many unfinished packages as allowed. */
    @Test
    public void claimRefusedWhileUnfinishedPackagesAreAtTheLimit() {
        MainActivity main = TaskJobs.openMain(host);
        for (int i = 0; i < 3; i++) {
            TaskJobs.saveLocalPackage("PKG-LOCAL-" + i, 1);
        }
        TaskJobs.claimAtMap(host, main, "PKG-SZ-0001");

        assertEquals("您的领取数已达上限", ShadowToast.getTextOfLatestToast());
        assertEquals("open", status("PKG-SZ-0001"));
    }

    /** Job 11: 猜你想接 moves the map to the nearest open package while a loading dialog shows. */
    @Test
    public void recommendationMovesTheMapToTheNearestPackage() {
        TaskJobs.deviceAt(22.5500, 114.0700);
        MainActivity main = TaskJobs.openMainAt(host, 22.5500, 114.0700);
        AMap map = TaskJobs.map(main);
        host.tap(R.id.iv_recommend);
        host.advance(3000);

        LatLng target = map.getCameraPosition().target;
        assertEquals(22.5402, target.latitude, 1e-6);
        assertEquals(114.0551, target.longitude, 1e-6);
        // The loading dialog was up (it sets the flag) and is gone again.
        assertTrue(Hawk.contains("HAWK_KEY_MAP_RECOMMEND_TASK_LOADING"));
        assertFalse(Hawk.get("HAWK_KEY_MAP_RECOMMEND_TASK_LOADING", true));
        assertNotNull(TaskJobs.waitForCluster(host, main, "PKG-SZ-0001"));
    }

    /** Job 12: a recorded GPS track file is uploaded through user/track.do and then deleted. */
    @Test
    public void recordedTrackIsUploadedAndDeleted() throws IOException {
        File dir = new File(host.app().getExternalFilesDir(Environment.DIRECTORY_DCIM), "amapGps");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        File track = new File(dir, "1700000000000.txt");
        try (FileOutputStream out = new FileOutputStream(track)) {
            out.write("22.5402,114.0551,1,61,8.0,1700000000000,0.0\n".getBytes("GBK"));
        }
        TaskJobs.openMain(host);
        TaskJobs.waitUntil(host, () -> !track.exists(), 10000);

        assertNotNull(host.server.state().file("track/" + TaskJobs.USERNAME + "/1700000000000.txt"));
        assertFalse(track.exists());
    }

    /**
     * Job 14: a claimed package that can't be collected is reported from the map with its reason
     * and a photo; the report is kept on the device with the package, ready to be submitted.
     */
    @Test
    public void cannotCollectReportIsSavedWithItsPhoto() throws IOException {
        MainActivity main = TaskJobs.openMain(host);
        TaskJobs.claimAtMap(host, main, "PKG-SZ-0001");
        host.tap(R.id.iv_errors);
        TaskMapErrorsActivity errors = host.waitFor(TaskMapErrorsActivity.class, 3000);
        assertNotNull(errors);
        host.advance(3000);
        // Inside the package, clear of the location marker.
        TaskJobs.tapMapAt(host, errors, new LatLng(22.5407, 114.0559));
        assertEquals("福田花园小区", ((TextView) errors.findViewById(R.id.tv_name)).getText().toString());
        host.tap(R.id.btn_sure);
        TaskJobs.tapInDialog(host, R.id.tv_type_two);
        BeforeCollectionErrorsActivity report = host.waitFor(BeforeCollectionErrorsActivity.class, 3000);
        assertNotNull(report);

        // The empty photo cell opens the camera, which hands back the photo it took.
        ViewGroup grid = report.findViewById(R.id.gv_no_building);
        TaskJobs.layOut(grid);
        grid.getChildAt(0).findViewById(R.id.lbsAddressPhotoImageView).performClick();
        Activity camera = host.waitFor(CameraActivity.class, 3000);
        assertNotNull(camera);
        File photo = new File(host.app().getExternalFilesDir(Environment.DIRECTORY_DCIM), "PKG-SZ-0001/error.jpg");
        assertTrue(photo.getParentFile().mkdirs() || photo.getParentFile().isDirectory());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[2048]);
        }
        PhotosBean taken = new PhotosBean();
        taken.setPhotoPath(photo.getAbsolutePath());
        taken.setPhotoName(photo.getName());
        ArrayList<PhotosBean> photos = new ArrayList<>(Collections.singletonList(taken));
        Intent result = new Intent().putParcelableArrayListExtra("INTENT_KEY_CAMERA_IMG_LIST", photos);
        shadowOf(report).receiveResult(camera.getIntent(), Activity.RESULT_OK, result);
        camera.finish();
        host.step();

        host.tap(R.id.rbtn_save_errors);
        ReportError saved = DaoManager.getInstance().getDaoSession().getReportErrorDao().queryBuilder()
                .where(ReportErrorDao.Properties.ParentId.eq("PKG-SZ-0001"), ReportErrorDao.Properties.Type.eq(1))
                .build().unique();
        assertNotNull(saved);
        assertEquals("1", saved.getError_cause());
        saved.resetPhotos();
        assertEquals(photo.getAbsolutePath(), saved.getPhotos().get(0).getPhotoPath());
        List<String> errorGuids = Hawk.get("HAWK_KEY_AOI_ERRORS_GUID_LIST");
        assertTrue(errorGuids.contains("PKG-SZ-0001"));
    }

    /** Job 13: in add mode a tap inside a claimed package starts a new building there. */
    @Test
    public void tapInAddModeStartsANewBuilding() {
        MainActivity main = TaskJobs.openMain(host);
        TaskJobs.claimAtMap(host, main, "PKG-SZ-0001");
        // The add-building guide was seen once and switched off.
        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING_MAP", true);
        Hawk.put("HAWK_KEY_GUIDE_SWITCH_BUILDING_ADD_NEW_BUILDING", false);
        host.tap(R.id.iv_add);
        TaskJobs.tapMapAt(host, main, new LatLng(22.5405, 114.0555));

        BuildingNoCellgateWorkActivity work = host.waitFor(BuildingNoCellgateWorkActivity.class, 2000);
        assertNotNull(work);
        WorkTask task = work.getIntent().getParcelableExtra("INTENT_KEY_TASK");
        assertEquals("PKG-SZ-0001", task.getGuid());
        assertTrue(task.getId().startsWith("NEW-"));
        assertEquals(1, task.getIs_new());
    }
}
