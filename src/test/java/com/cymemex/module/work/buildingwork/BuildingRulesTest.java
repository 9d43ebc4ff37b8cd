/*
 * Robolectric tests that drive the building work screens through an AppHost started by
 * BuildingJobs, with the camera preview and drawing replaced by the CameraScene shadows. Each test
 * opens a claimed package's work screen and works it with taps, dialog inputs and screen-scoped
 * lookups. It calls settle before it reads the top screen or the database. Its assertions cover
 * the saved task, the latest toast or the texts on screen. Each test gets a new host, which
 * tearDown stops.
 */
package com.cymemex.module.work.buildingwork;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.work.camera.CameraScene;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.cymemex.module.work.buildingwork.BuildingJobs.savedTask;
import static com.cymemex.module.work.buildingwork.BuildingJobs.settle;
import static com.cymemex.module.work.buildingwork.BuildingJobs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The rules the building jobs rest on: a building name left empty keeps the task's name, a photo
 * is taken only near the building, a unit gate without a photo leaves the task incomplete (kept
 * out of the submit list), and a rejected task shows the reasons of task/extraInfo.do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraScene.Preview.class, CameraScene.Drawing.class})
public class BuildingRulesTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // The device is placed at the fixture's LAT/LNG so that photos taken beside the building
        // pass the distance check; a test that needs another spot calls locate again before it
        // opens a screen.
        host = BuildingJobs.startHost();
        BuildingJobs.locate(BuildingJobs.LAT, BuildingJobs.LNG);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    // Opens the name dialog from the title, types the name and confirms it; the building work
    // screen must be on top.
    private void rename(String name) {
        host.tap(R.id.tv_name_building);
        ((EditText) host.dialogView(R.id.et_modify_buildingname)).setText(name);
        host.tapInDialog(R.id.btn_sure);
    }

    @Test
    public void buildingNameLeftEmptyKeepsTheTasksName() {
        Activity work = BuildingJobs.openClaimed(host, "BLD-UNIT");
        // An empty entry leaves the title at "东1栋", the task's own name, rather than blanking it.
        rename("");
        assertEquals("东1栋", ((TextView) work.findViewById(R.id.tv_title)).getText().toString());

        rename("东1栋A座");
        assertEquals("东1栋A座", ((TextView) work.findViewById(R.id.tv_title)).getText().toString());
        // A building photo is needed for the save; settle lets the save finish before the database
        // is read.
        BuildingJobs.takeBuildingPhoto(host);
        host.tap(R.id.iv_click_pull_up);
        host.tap(R.id.rbtn_save);
        settle(host);
        assertEquals("东1栋A座", savedTask("BLD-3001").getEditName());
    }

    @Test
    public void photoIsRefusedFarFromTheBuilding() {
        // Moved 0.005 degrees of latitude north, about 550 m from the building.
        BuildingJobs.locate(BuildingJobs.LAT + 0.005, BuildingJobs.LNG);
        Activity work = BuildingJobs.openClaimed(host, "BLD-UNIT");
        RecyclerView photos = work.findViewById(R.id.rlv_add_building);
        // Tapping the first photo cell would open the camera; here the work screen stays on top
        // and the distance toast is shown instead.
        tap(host, BuildingJobs.inRow(photos, 0, R.id.lbsAddressPhotoImageView));

        assertSame(work, host.top());
        assertEquals("位置相差太远，请走近点，去现场拍摄吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unitGateWithoutPhotoLeavesTheTaskOutOfTheSubmitList() {
        MainActivity main = BuildingJobs.login(host);
        // The work screen is reached from the main list, so main is the screen the save returns
        // to.
        BuildingJobs.collectClaimed(host, main, "BLD-UNIT");
        settle(host);
        BuildingJobs.takeBuildingPhoto(host);
        // The gate is marked but given no photo.
        BuildingJobs.markUnitGate(host);
        host.tap(R.id.iv_click_pull_up);
        host.tap(R.id.rbtn_save);
        settle(host);

        assertSame(main, host.top());
        assertTrue(savedTask("BLD-3001").getDataException());
        List<String> unsubmitted = BuildingJobs.unsubmittedList(host, main);
        assertFalse(unsubmitted.toString(), unsubmitted.contains("福田花园东区"));
    }

    @Test
    public void retryTaskShowsTheRejectionReasons() {
        Activity work = BuildingJobs.openClaimed(host, "BLD-RETRY");
        assertTrue(work instanceof BuildingUnitAttrRetryWorkActivity);
        // settle lets the reasons load before screenTexts collects what is shown.
        host.tap(R.id.tv_not_pass_reason);
        settle(host);
        List<String> shown = host.screenTexts();
        assertTrue(shown.toString(), shown.contains("楼栋名照片模糊"));
        assertTrue(shown.toString(), shown.contains("单元门照片缺少门禁"));
    }
}
