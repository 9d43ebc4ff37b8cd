/*
 * Tests the AOI collection screen opened from the claimed task list, with the camera preview and
 * drawing shadows so CameraActivity can run under Robolectric. setUp starts the host through
 * WorkJobs.startHost and WorkJobs.device, and tearDown releases it with WorkJobs.stopHost. openAoi
 * logs in, opens the claimed list, taps collect on AOI_TASK and waits for AoiCollectionActivity1.
 * The tests then read the map's markers by reflection, dialog texts through host.screenTexts, and
 * the saved task through DaoManager's session.
 */
package com.cymemex.module.work.aoicollection;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.model.DataListBean;
import com.cymemex.model.SavedTask;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.work.camera.CameraActivity;
import com.cymemex.module.work.camera.CameraScene;
import com.cymemex.module.work.camera.WorkJobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static com.cymemex.module.work.camera.WorkJobs.AOI_PACKAGE;
import static com.cymemex.module.work.camera.WorkJobs.AOI_TASK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Collecting an AOI area from the claimed list: the nearby express points on the map, the
 * last rejection reason, a photo step through the camera, an AOI error report, and the save that
 * the submission sends. And the rule the photo steps rest on: no camera without a valid location.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraScene.Preview.class, CameraScene.Drawing.class})
public class AoiJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = WorkJobs.startHost();
        // device() runs after the host has started and before any test body.
        WorkJobs.device();
    }

    @After
    public void tearDown() {
        // Stops the host through WorkJobs, which also started it, rather than calling host.stop
        // directly.
        WorkJobs.stopHost(host);
    }

    private AoiCollectionActivity1 openAoi() {
        MainActivity main = WorkJobs.login(host);
        ExpandableListView list = WorkJobs.claimedList(host, main, AOI_PACKAGE);
        WorkJobs.collect(host, list, AOI_PACKAGE, AOI_TASK);
        AoiCollectionActivity1 aoi = WorkJobs.await(host, AoiCollectionActivity1.class);
        // Gives the opened screen 1500 ms of host time before the test reads its map or taps it.
        WorkJobs.run(host, 1500);
        return aoi;
    }

    /** Taps the add cell of a photo step's grid. */
    private void addPhoto(AoiCollectionActivity1 aoi, int step) {
        // Each step layout carries its own rv_take_pic grid, so the grid is looked up inside the
        // step's container to reach that step's photos.
        WorkJobs.tapGridCell(host, (GridView) ((ViewGroup) aoi.findViewById(step)).findViewById(R.id.rv_take_pic), -1);
    }

    private static List<String> markerTitles(MapView map) {
        // The map keeps its markers in a private "markers" field, read here through
        // ReflectionHelpers because no public list is used.
        List<Marker> markers = ReflectionHelpers.getField(map.getMap(), "markers");
        List<String> titles = new ArrayList<>();
        for (Marker marker : markers) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    @Test
    public void collectsAnAreaWithExpressPointsReasonsPhotosAndAnErrorReport() {
        AoiCollectionActivity1 aoi = openAoi();
        // the express points near the device, from express/point.do
        MapView map = ((ViewGroup) aoi.findViewById(R.id.ln_map)).findViewById(R.id.map);
        // The marker titles are the failure message, so a miss shows what the map did draw.
        assertTrue(markerTitles(map).toString(), markerTitles(map).contains("福华路快递点"));

        // the last rejection reason, from task/extraInfo.do
        WorkJobs.tap(host, R.id.tv_not_pass_reason);
        assertTrue(host.screenTexts().toString(), host.screenTexts().contains("大门照片模糊，请重拍"));
        // The reason dialog is closed so the following taps reach the screen beneath it.
        WorkJobs.tapInDialog(host, R.id.img_close);

        // the area has no plan to photograph: reported as an error of step two
        WorkJobs.tap(host, R.id.iv_errors);
        WorkJobs.tapInDialog(host, R.id.tv_no_ichnography);
        WorkJobs.tapInDialog(host, R.id.btn_sure);
        // Reporting that the area has no plan hides step two, so its photos are no longer
        // required.
        assertEquals(View.GONE, aoi.findViewById(R.id.ln_step_two).getVisibility());

        // step three: one photo through the common camera
        addPhoto(aoi, R.id.ln_step_thire);
        WorkJobs.await(host, CameraActivity.class);
        WorkJobs.tap(host, R.id.iv_capture);
        WorkJobs.await(host, AoiCollectionActivity1.class);
        WorkJobs.tap(host, R.id.rbtn_save);
        // Saving finishes the collection screen, so the saved row must exist once it has gone.
        assertTrue(aoi.isFinishing());

        // unique() expects at most one saved row for AOI_TASK.
        SavedTask task = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder()
                .where(SavedTaskDao.Properties.TaskId.eq(AOI_TASK)).build().unique();
        assertNotNull(task);
        // resetDataList drops any cached list, so getDataList reads the items saved to the
        // database.
        task.resetDataList();
        DataListBean three = null;
        for (DataListBean item : task.getDataList()) {
            // Step three is the item whose taskTypeItem is 3; if several matched, the last one
            // would be kept.
            if (item.getTaskTypeItem() == 3) {
                three = item;
            }
        }
        assertNotNull(three);
        three.resetPhotos();
        assertEquals(1, three.getPhotos().size());
        // The photo file must be at least 20 × 1024 = 20480 bytes.
        assertTrue(new File(three.getPhotos().get(0).getPhotoPath()).length() >= 20 * 1024);
        // The task still reports a data exception because steps four to six have no data.
        assertTrue("steps four to six are still open", task.getDataException());
    }

    @Test
    public void noCameraWhileTheLocationIsLost() {
        AoiCollectionActivity1 aoi = openAoi();
        WorkJobs.loseFix();
        // Three seconds of host time let the screen notice the lost fix before the photo tap.
        WorkJobs.run(host, 3000);
        addPhoto(aoi, R.id.ln_step_two);
        assertEquals("当前定位失败，请挪动地图或到地域开阔的地方重试！", ShadowToast.getTextOfLatestToast());
        // The camera did not open: the collection screen is still on top.
        assertTrue(host.top() instanceof AoiCollectionActivity1);
    }

    @Test
    public void rejectionReasonStaysWhenTheDeviceTurns() {
        openAoi();
        WorkJobs.tap(host, R.id.tv_not_pass_reason);
        assertTrue(host.screenTexts().toString(), host.screenTexts().contains("大门照片模糊，请重拍"));

        // the device turns: the system recreates the screen and the dialog over it
        Deque<ActivityController<? extends Activity>> stack = ReflectionHelpers.getField(host, "stack");
        stack.peek().recreate();
        // One step lets the recreated activity and its dialog restore before the texts are read
        // again.
        WorkJobs.step(host);
        assertTrue(host.screenTexts().toString(), host.screenTexts().contains("大门照片模糊，请重拍"));
    }
}
