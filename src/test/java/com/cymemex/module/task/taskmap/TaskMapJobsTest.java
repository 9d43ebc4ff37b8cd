package com.cymemex.module.task.taskmap;

import android.os.Environment;




import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.cymemex.R;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.task.TaskJobs;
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
 * From the launcher against the server stand-in, with the device's fix at 福田花园小区
 * (PKG-SZ-0001): the map and the claim, the recommendation, the track upload;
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

    /** The viewport's package shows as a cluster; a tap opens it and the claim takes it. */
    @Test
    public void mapShowsViewportPackagesAndClaimTakesOne() {
        MainActivity main = TaskJobs.openMain(host);
        AMap map = TaskJobs.map(main);
        assertNotNull(TaskJobs.waitForCluster(host, main, "PKG-SZ-0001"));
        // Only the package in view: 香蜜湖 (2.6 km away) and 陆家嘴 (Shanghai) are not drawn.
        assertEquals(Arrays.asList("PKG-SZ-0001"), TaskJobs.packagesOnMap(map));

        TaskJobs.tapMarker(host, main, TaskJobs.clusterOf(map, "PKG-SZ-0001"));
        assertTrue(host.screenTexts().contains("领取任务包"));
        host.tapInDialog(R.id.btn_receive);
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

    /** 猜你想接 moves the map to the nearest open package while a loading dialog shows. */
    @Test
    public void recommendationMovesTheMapToTheNearestPackage() {
        MainActivity main = TaskJobs.openMainAs(host, TaskJobs.PHONE, 22.5500, 114.0700);
        AMap map = TaskJobs.map(main);
        host.tap(R.id.iv_recommend);
        host.advance(3000);

        LatLng target = map.getCameraPosition().target;
        assertEquals(22.5402, target.latitude, 1e-6);
        assertEquals(114.0551, target.longitude, 1e-6);
        // The loading dialog was up (it sets the flag) and is gone again.
        assertTrue(Hawk.contains("HAWK_KEY_MAP_RECOMMEND_TASK_LOADING"));
        assertFalse(Hawk.get("HAWK_KEY_MAP_RECOMMEND_TASK_LOADING", true));
    }

    /** 猜你想接 with no open package in the user's city: the app says so. */
    @Test
    public void recommendationInACityWithoutPackagesSaysSo() {
        TaskJobs.openMainAs(host, TaskJobs.PHONE, 39.9087, 116.3975);
        // The user waits for the fix (the map shows its accuracy).
        assertTrue(host.until(() -> host.screenTexts().toString().contains("定位误差"), 10000));
        host.tap(R.id.iv_recommend);
        assertTrue(host.until(() -> "当前城市暂未找到可领取的任务包".equals(ShadowToast.getTextOfLatestToast()), 20000));
    }

    /** A recorded GPS track file is uploaded through user/track.do and then deleted. */
    @Test
    public void recordedTrackIsUploadedAndDeleted() throws IOException {
        File dir = new File(host.app().getExternalFilesDir(Environment.DIRECTORY_DCIM), "amapGps");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        File track = new File(dir, "1700000000000.txt");
        try (FileOutputStream out = new FileOutputStream(track)) {
            out.write("22.5402,114.0551,1,61,8.0,1700000000000,0.0\n".getBytes("GBK"));
        }
        TaskJobs.openMain(host);
        host.until(() -> !track.exists(), 10000);

        assertNotNull(host.server.state().file("track/" + TaskJobs.USERNAME + "/1700000000000.txt"));
        assertFalse(track.exists());
    }


}
