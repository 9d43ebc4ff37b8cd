/*
 * Depicts the inner road end to end on a fresh stub host per test, logging in inside openRoad, so
 * each test logs in once. The tests tap the road screen's controls, move the device's fix with
 * walk, and let app time pass through WorkJobs. After the stop confirmation, they read what the
 * screen stored from the database: the saved task with its items and photos, or the reported
 * errors. Checks made during the run use the screens' views, the latest dialog and the latest
 * toast.
 */
package com.cymemex.module.work.road;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Polygon;
import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.database.ReportErrorDao;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.ReportError;
import com.cymemex.model.SavedTask;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.work.camera.CameraScene;
import com.cymemex.module.work.camera.LandscapePhotoPreviewActivity;
import com.cymemex.module.work.camera.RoadCameraActivity;
import com.cymemex.module.work.camera.WorkJobs;
import com.cymemex.module.work.road.attr.RoadTagPhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import static com.cymemex.module.work.camera.WorkJobs.ROAD_LAT;
import static com.cymemex.module.work.camera.WorkJobs.ROAD_LNG;
import static com.cymemex.module.work.camera.WorkJobs.ROAD_PACKAGE;
import static com.cymemex.module.work.camera.WorkJobs.ROAD_TASK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Depicting an inner road: from the claimed list the road screen records the path from the
 * device's fixes while it captures road photos; a feature point is photographed and tagged as a
 * gate; a road error is reported with a photo, previewed, while the recording goes on; the task is
 * saved for submission. And the rules it rests on: a gate whose attributes are not all chosen is
 * not saved, an untagged feature point keeps the tag page open, and a priority road stopped before
 * it has a path and a tagged gate is warned about and saved flagged as incomplete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraScene.Preview.class, CameraScene.Drawing.class})
public class RoadJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = WorkJobs.startHost();
        WorkJobs.device();
        // The start fix lies inside the road package's outline (114.0235 to 114.0265 by 22.5365 to
        // 22.5395).
        WorkJobs.moveTo(ROAD_LAT, ROAD_LNG);
    }

    @After
    public void tearDown() {
        WorkJobs.stopHost(host);
    }

    private PathDepictActivity openRoad() {
        MainActivity main = WorkJobs.login(host);
        ExpandableListView list = WorkJobs.claimedList(host, main, ROAD_PACKAGE);
        WorkJobs.collect(host, list, ROAD_PACKAGE, ROAD_TASK);
        PathDepictActivity road = WorkJobs.await(host, PathDepictActivity.class);
        // A second on the road screen before the test begins tapping.
        WorkJobs.run(host, 1000);
        return road;
    }

    /** Walks north-east, one fix a second. */
    private void walk(int fixes, int from) {
        // Fix i sits at ROAD_LAT + i * 0.00005 in both coordinates, and from continues the track.
        // walk(4, 1), walk(4, 5) and walk(2, 9) give offsets 0.00005 to 0.0005 with no repeats, so
        // latitude only grows. The last fix, 22.5385, is still below the outline's top at 22.5395.
        for (int i = from; i < from + fixes; i++) {
            WorkJobs.moveTo(ROAD_LAT + i * 0.00005, ROAD_LNG + i * 0.00005);
            WorkJobs.run(host, 1000);
        }
    }

    /** Stops with the confirmation, returning the warning it showed. */
    private String stop() {
        WorkJobs.tap(host, R.id.imageButtonStop);
        // The warning is read from the latest dialog before its confirm button is tapped.
        String warning = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
        WorkJobs.tapInDialog(host, R.id.tv_sure);
        // A second after confirming lets the save happen before the test looks in the database.
        WorkJobs.run(host, 1000);
        return warning;
    }

    private static SavedTask savedRoad() {
        // Looks the task up by the road task's id; assertNotNull turns an unsaved road into a
        // plain failure.
        SavedTask task = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder()
                .where(SavedTaskDao.Properties.TaskId.eq(ROAD_TASK)).build().unique();
        assertNotNull(task);
        // The items and their photos are reset before reading, so the lists are loaded from what
        // the save just stored.
        task.resetDataList();
        for (DataListBean item : task.getDataList()) {
            item.resetPhotos();
        }
        return task;
    }

    @Test
    public void recordsThePathWithRoadPhotosAndATaggedGate() {
        PathDepictActivity road = openRoad();
        // the area's outline and the road, read in its street form with all its vertices
        List<Polygon> outlines = ReflectionHelpers.getField(((MapView) road.findViewById(R.id.mapView)).getMap(), "polygons");
        assertEquals(4, outlines.get(0).getPoints().size());
        assertEquals(3, outlines.get(1).getPoints().size());
        WorkJobs.tap(host, R.id.imageButtonStartOrPause);
        // The start button's selected state is what marks recording in these checks.
        assertTrue(road.findViewById(R.id.imageButtonStartOrPause).isSelected());
        walk(4, 1);

        // a feature point: the road camera shoots it by itself
        WorkJobs.tap(host, R.id.imageButtonCapture);
        // Waits up to 80 steps for the camera to keep its own shot, then presses back.
        WorkJobs.keepFeaturePhoto(host);
        WorkJobs.await(host, PathDepictActivity.class);
        assertTrue("recording goes on", road.findViewById(R.id.imageButtonStartOrPause).isSelected());
        walk(4, 5);

        // tag it as a gate: direction, kind and access all chosen
        WorkJobs.tap(host, R.id.imageButtonPoint);
        WorkJobs.await(host, RoadTagPhotoActivity.class);
        WorkJobs.tap(host, R.id.tv_tag_entrance_guard);
        // One choice in each attribute group, then confirm; every tap goes to the latest dialog.
        for (int id : new int[]{R.id.rb_one_three, R.id.rb_two_one, R.id.rb_three_four, R.id.btn_sure}) {
            WorkJobs.tapInDialog(host, id);
        }
        WorkJobs.tap(host, R.id.tv_complete_photo);
        WorkJobs.await(host, PathDepictActivity.class);
        walk(2, 9);
        stop();
        assertTrue(road.isFinishing());

        SavedTask task = savedRoad();
        DataListBean path = null;
        DataListBean gatePoint = null;
        for (DataListBean item : task.getDataList()) {
            // Type 1 items with photos are the path and type 2 items are feature points; if
            // several match, the last one wins.
            if (item.getTaskTypeItem() == 1 && !item.getPhotos().isEmpty()) {
                path = item;
            } else if (item.getTaskTypeItem() == 2) {
                gatePoint = item;
            }
        }
        assertNotNull(path);
        int photos = 0;
        // Each point must be at or north of the start, which walk guarantees. Only points with a
        // photo path count as photos, and their files must be non-empty.
        for (PhotosBean point : path.getPhotos()) {
            assertTrue(point.getPhotoLat() >= ROAD_LAT);
            if (!TextUtils.isEmpty(point.getPhotoPath())) {
                assertTrue(new File(point.getPhotoPath()).length() > 0);
                photos++;
            }
        }
        // Ten fixes were walked, and at least six of them must have become path points.
        assertTrue("points " + path.getPhotos().size(), path.getPhotos().size() >= 6);
        assertTrue("road photos " + photos, photos >= 2);
        assertNotNull(gatePoint);
        assertEquals(1, gatePoint.getPhotos().size());
        assertTrue(gatePoint.getExtendAttrInfo(), gatePoint.getExtendAttrInfo().contains("\"check\":true"));
        // A path and a tagged gate make the priority road complete, so it is not flagged.
        assertFalse("a complete priority road", task.getDataException());
    }

    @Test
    public void aGateWithUnchosenAttributesAndAnUntaggedPointAreRefused() {
        openRoad();
        WorkJobs.tap(host, R.id.imageButtonStartOrPause);
        WorkJobs.tap(host, R.id.imageButtonCapture);
        WorkJobs.keepFeaturePhoto(host);
        WorkJobs.await(host, PathDepictActivity.class);
        WorkJobs.tap(host, R.id.imageButtonPoint);
        RoadTagPhotoActivity tags = WorkJobs.await(host, RoadTagPhotoActivity.class);

        WorkJobs.tap(host, R.id.tv_tag_entrance_guard);
        // Only the first group is chosen and the other two are left unset, so confirming must be
        // refused with the toast while the dialog stays open.
        WorkJobs.tapInDialog(host, R.id.rb_one_one);
        WorkJobs.tapInDialog(host, R.id.btn_sure);
        assertEquals("通行类型、门禁情况未标记不能保存，请补充完整", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        WorkJobs.tapInDialog(host, R.id.iv_close);
        // Closing the refused dialog leaves the gate tag unselected.
        assertFalse(tags.findViewById(R.id.tv_tag_entrance_guard).isSelected());

        WorkJobs.tap(host, R.id.tv_complete_photo);
        // The one feature point is still untagged, so completing is refused and the tag page stays
        // open.
        assertTrue(host.screenTexts().contains("还有1个特征点未标记，请继续标记"));
        assertFalse(tags.isFinishing());
    }

    @Test
    public void reportsARoadErrorWithAPhotoWhileRecording() {
        PathDepictActivity road = openRoad();
        WorkJobs.tap(host, R.id.imageButtonStartOrPause);
        WorkJobs.tap(host, R.id.imageButtonReport);
        Dialog report = ShadowDialog.getLatestDialog();
        WorkJobs.tapInDialog(host, R.id.tv_reason_two);
        // Position -1 taps the grid's last cell, the add cell, which opens the road camera.
        WorkJobs.tapGridCell(host, (GridView) report.findViewById(R.id.rv_photo), -1);
        WorkJobs.await(host, RoadCameraActivity.class);
        // Unlike a feature point, this photo is taken by tapping the shutter.
        WorkJobs.tap(host, R.id.iv_capture);
        WorkJobs.await(host, PathDepictActivity.class);
        assertTrue("still recording", road.findViewById(R.id.imageButtonStartOrPause).isSelected());

        // the photo taken, previewed from the dialog's grid
        WorkJobs.tapGridCell(host, (GridView) report.findViewById(R.id.rv_photo), 0);
        LandscapePhotoPreviewActivity preview = WorkJobs.await(host, LandscapePhotoPreviewActivity.class);
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        preview.findViewById(R.id.iv_back).performClick();
        WorkJobs.await(host, PathDepictActivity.class);

        // The report dialog is still the latest dialog after the preview closes, so its confirm
        // button is reachable here.
        WorkJobs.tapInDialog(host, R.id.btn_sure);
        assertEquals("已报错！", ShadowToast.getTextOfLatestToast());
        List<ReportError> errors = DaoManager.getInstance().getDaoSession().getReportErrorDao().queryBuilder()
                .where(ReportErrorDao.Properties.ParentId.eq(ROAD_TASK)).build().list();
        assertEquals(1, errors.size());
        // The second reason is expected to be stored as the cause "22".
        assertEquals("22", errors.get(0).getError_cause());
        errors.get(0).resetPhotos();
        assertEquals(1, errors.get(0).getPhotos().size());
        assertTrue(new File(errors.get(0).getPhotos().get(0).getPhotoPath()).exists());
    }

    @Test
    public void aRoadStoppedRightAwayIsWarnedAndFlaggedIncomplete() {
        openRoad();
        WorkJobs.tap(host, R.id.imageButtonStartOrPause);
        // Stopped with no walk and no feature point, so the confirmation carries the
        // missing-feature-point warning and the saved task is flagged.
        String warning = stop();
        assertTrue(warning, warning.startsWith("您的采集中没有特征点拍照"));
        assertTrue(savedRoad().getDataException());
    }
}
