package com.cymemex.module.work.buildingwork;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cymemex.R;
import com.cymemex.model.DataListBean;
import com.cymemex.model.SavedTask;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.work.buildingwork.cellgate.CellgatePhotoFragment;
import com.cymemex.module.work.buildingwork.cellgate.TagCellgateNoAttrPhotoActivity;
import com.cymemex.module.work.buildingwork.cellgate.TagCellgatePhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.cymemex.module.work.buildingwork.BuildingJobs.bean;
import static com.cymemex.module.work.buildingwork.BuildingJobs.savedBeans;
import static com.cymemex.module.work.buildingwork.BuildingJobs.savedPackage;
import static com.cymemex.module.work.buildingwork.BuildingJobs.savedTask;
import static com.cymemex.module.work.buildingwork.BuildingJobs.settle;
import static com.cymemex.module.work.buildingwork.BuildingJobs.tap;
import static com.cymemex.module.work.buildingwork.BuildingJobs.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 19-21: a claimed building collected from the task list in the screen its package's
 * collectType opens, photos through the camera, unit gates marked on the map, and the work saved
 * to the database for the submit job of the task lists.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildingJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = BuildingJobs.startHost();
        BuildingJobs.locate(BuildingJobs.LAT, BuildingJobs.LNG);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Job 21: a building without unit gates; its name photo, then save. */
    @Test
    public void buildingWithoutUnitGates() {
        assertTrue(BuildingJobs.openClaimed(host, "P5-NOCELL") instanceof BuildingNoCellgateWorkActivity);
        BuildingJobs.takeBuildingPhoto(host);
        tap(host, R.id.iv_click_pull_up);
        tap(host, R.id.rbtn_save);
        settle(host);

        assertFalse(host.top() instanceof BuildingNoCellgateWorkActivity);
        SavedTask task = savedTask("P5-1001");
        assertFalse(task.getDataException());
        assertEquals(1, bean(savedBeans("P5-1001"), 1).getPhotos().size());
        assertEquals(1, savedPackage("P5-NOCELL").getTasks().size());
    }

    /** Job 20: a building with a unit gate whose photo needs no attributes. */
    @Test
    public void buildingWithUnitGatesWithoutAttributes() {
        Activity opened = BuildingJobs.openClaimed(host, "P5-NOATTR");
        assertTrue(opened + " " + host.screenTexts() + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), opened instanceof BuildingNoAttrWorkActivity);
        BuildingJobs.takeBuildingPhoto(host);
        BuildingJobs.markUnitGate(host);
        tap(host, host.top().findViewById(R.id.tv_take_photo));
        BuildingJobs.takePhoto(host);
        settle(host);
        assertTrue(host.top() instanceof TagCellgateNoAttrPhotoActivity);
        tap(host, R.id.tv_complete_photo);
        tapInDialog(host, R.id.tv_sure);
        settle(host);
        tap(host, R.id.iv_click_pull_up);
        tap(host, R.id.rbtn_save);
        settle(host);

        List<DataListBean> beans = savedBeans("P5-2001");
        assertEquals(1, bean(beans, 1).getPhotos().size());
        assertEquals(1, bean(beans, 2).getPhotos().size());
        assertFalse(savedTask("P5-2001").getDataException());
    }

    /**
     * Job 19: a building with a unit gate and its attributes: the gate's photo labelled in
     * TagCellgatePhotoActivity, the attributes dialog filled in.
     */
    @Test
    public void buildingWithUnitGatesAndAttributes() {
        assertTrue(BuildingJobs.openClaimed(host, "P5-UNIT") instanceof BuildingUnitAttrRetryWorkActivity);
        BuildingJobs.takeBuildingPhoto(host);
        BuildingJobs.markUnitGate(host);
        tap(host, host.top().findViewById(R.id.tv_take_photo));
        BuildingJobs.takePhoto(host);
        settle(host);
        Activity tag = host.top();
        assertTrue(tag instanceof TagCellgatePhotoActivity);
        RecyclerView labels = BuildingJobs.fragment(tag, CellgatePhotoFragment.class).getView().findViewById(R.id.rcv_tag);
        tap(host, BuildingJobs.inRow(labels, 0, 0));
        tap(host, R.id.tv_complete_photo);
        tapInDialog(host, R.id.tv_sure);
        settle(host);

        tap(host, host.top().findViewById(R.id.tv_attr));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_cellgate_name)).setText("1单元");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_floor_height)).setText("18");
        tapInDialog(host, R.id.btn_sure);
        tap(host, R.id.iv_click_pull_up);
        tap(host, R.id.rbtn_save);
        settle(host);

        List<DataListBean> beans = savedBeans("P5-3001");
        assertEquals(1, bean(beans, 1).getPhotos().size());
        DataListBean gate = bean(beans, 2);
        assertEquals(1, gate.getPhotos().size());
        assertTrue(gate.getIsCompeletedTab(), gate.getIsCompeletedTab().contains("1"));
        assertTrue(gate.getExtendAttrInfo(), gate.getExtendAttrInfo().contains("1单元"));
        assertFalse(savedTask("P5-3001").getDataException());
        assertNotNull(savedPackage("P5-UNIT"));
    }
}
