package com.cymemex.module.work.buildingwork;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.model.DataListBean;
import com.cymemex.model.SavedTask;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.work.camera.CameraScene;
import com.cymemex.module.work.buildingwork.cellgate.CellgatePhotoFragment;
import com.cymemex.module.work.buildingwork.cellgate.TagCellgateNoAttrPhotoActivity;
import com.cymemex.module.work.buildingwork.cellgate.TagCellgatePhotoActivity;
import com.cymemex.module.work.buildingwork.errors.BuildingErrorsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.cymemex.module.work.buildingwork.BuildingJobs.bean;
import static com.cymemex.module.work.buildingwork.BuildingJobs.savedBeans;
import static com.cymemex.module.work.buildingwork.BuildingJobs.savedPackage;
import static com.cymemex.module.work.buildingwork.BuildingJobs.savedTask;
import static com.cymemex.module.work.buildingwork.BuildingJobs.settle;
import static com.cymemex.module.work.buildingwork.BuildingJobs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From the start: a claimed building collected from the task list in the screen
 * its package's collectType opens (or a new one added on the map), photos through the camera, unit
 * gates marked on the map, a building error reported, and the work saved to the database, where
 * the task lists' submit job finds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraScene.Preview.class, CameraScene.Drawing.class})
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

    /** A building without unit gates; its name photo, then save. */
    @Test
    public void buildingWithoutUnitGates() {
        assertTrue(BuildingJobs.openClaimed(host, "BLD-NOCELL") instanceof BuildingNoCellgateWorkActivity);
        BuildingJobs.takeBuildingPhoto(host);
        host.tap(R.id.iv_click_pull_up);
        host.tap(R.id.rbtn_save);
        settle(host);

        assertFalse(host.top() instanceof BuildingNoCellgateWorkActivity);
        SavedTask task = savedTask("BLD-1001");
        assertFalse(task.getDataException());
        assertEquals(1, bean(savedBeans("BLD-1001"), 1).getPhotos().size());
        assertEquals(1, savedPackage("BLD-NOCELL").getTasks().size());
    }

    /** A building with a unit gate whose photo needs no attributes. */
    @Test
    public void buildingWithUnitGatesWithoutAttributes() {
        Activity opened = BuildingJobs.openClaimed(host, "BLD-NOATTR");
        assertTrue(opened instanceof BuildingNoAttrWorkActivity);
        BuildingJobs.takeBuildingPhoto(host);
        BuildingJobs.markUnitGate(host);
        tap(host, host.top().findViewById(R.id.tv_take_photo));
        BuildingJobs.takePhoto(host);
        settle(host);
        assertTrue(host.top() instanceof TagCellgateNoAttrPhotoActivity);
        host.tap(R.id.tv_complete_photo);
        host.tapInDialog(R.id.tv_sure);
        settle(host);
        host.tap(R.id.iv_click_pull_up);
        host.tap(R.id.rbtn_save);
        settle(host);

        List<DataListBean> beans = savedBeans("BLD-2001");
        assertEquals(1, bean(beans, 1).getPhotos().size());
        assertEquals(1, bean(beans, 2).getPhotos().size());
        assertFalse(savedTask("BLD-2001").getDataException());
    }

    /** In the no-name tab, a unit gate whose only photo is deleted leaves the map with its row. */
    @Test
    public void noNameUnitGateWithItsPhotoDeleted() {
        assertTrue(BuildingJobs.openClaimed(host, "BLD-NOATTR") instanceof BuildingNoAttrWorkActivity);
        host.tap(R.id.tv_no_building_name);
        settle(host);
        BuildingJobs.markUnitGate(host);
        tap(host, host.top().findViewById(R.id.tv_take_photo));
        BuildingJobs.takePhoto(host);
        settle(host);
        host.tap(R.id.tv_complete_photo);
        host.tapInDialog(R.id.tv_sure);
        settle(host);
        Activity work = host.top();
        assertNotNull(work.findViewById(R.id.tv_take_photo));
        host.tap(R.id.iv_click_pull_up);
        RecyclerView gates = work.findViewById(R.id.rlv_add_cellgate);
        RecyclerView photos = (RecyclerView) BuildingJobs.inRow(gates, 0, R.id.rv_cellgate_photos);
        tap(host, BuildingJobs.inRow(photos, 0, R.id.lbsAddressPhotoDelete));

        assertNull("the gate's marker and its window are gone", work.findViewById(R.id.tv_take_photo));
    }

    /**
     * A building with a unit gate and its attributes: the gate's photo labelled in
     * TagCellgatePhotoActivity, the attributes dialog filled in.
     */
    @Test
    public void buildingWithUnitGatesAndAttributes() {
        assertTrue(BuildingJobs.openClaimed(host, "BLD-UNIT") instanceof BuildingUnitAttrRetryWorkActivity);
        BuildingJobs.takeBuildingPhoto(host);
        BuildingJobs.markUnitGate(host);
        tap(host, host.top().findViewById(R.id.tv_take_photo));
        BuildingJobs.takePhoto(host);
        settle(host);
        Activity tag = host.top();
        assertTrue(tag instanceof TagCellgatePhotoActivity);
        RecyclerView labels = BuildingJobs.fragment(tag, CellgatePhotoFragment.class).getView().findViewById(R.id.rcv_tag);
        tap(host, BuildingJobs.inRow(labels, 0, 0));
        host.tap(R.id.tv_complete_photo);
        host.tapInDialog(R.id.tv_sure);
        settle(host);

        tap(host, host.top().findViewById(R.id.tv_attr));
        ((EditText) host.dialogView(R.id.et_cellgate_name)).setText("1单元");
        ((EditText) host.dialogView(R.id.et_floor_height)).setText("18");
        host.tapInDialog(R.id.btn_sure);
        host.tap(R.id.iv_click_pull_up);
        host.tap(R.id.rbtn_save);
        settle(host);

        List<DataListBean> beans = savedBeans("BLD-3001");
        assertEquals(1, bean(beans, 1).getPhotos().size());
        DataListBean gate = bean(beans, 2);
        assertEquals(1, gate.getPhotos().size());
        assertTrue(gate.getIsCompeletedTab(), gate.getIsCompeletedTab().contains("1"));
        assertTrue(gate.getExtendAttrInfo(), gate.getExtendAttrInfo().contains("1单元"));
        assertFalse(savedTask("BLD-3001").getDataException());
        assertNotNull(savedPackage("BLD-UNIT"));
        assertTrue(host.top() instanceof MainActivity);
        List<String> unsubmitted = BuildingJobs.unsubmittedList(host, (MainActivity) host.top());
        assertTrue(unsubmitted.toString(), unsubmitted.contains("福田花园东区"));
    }

    /**
     * A building reported as not existing, from its work screen: the error type, a photo
     * that proves it, saved locally as the task's error report (canWork 5).
     */
    @Test
    public void reportBuildingError() {
        assertTrue(BuildingJobs.openClaimed(host, "BLD-NOCELL") instanceof BuildingNoCellgateWorkActivity);
        host.tap(R.id.iv_errors_task);
        host.tapInDialog(R.id.tv_type_three);
        settle(host);
        Activity errors = host.top();
        assertTrue(errors instanceof BuildingErrorsActivity);
        assertEquals("楼栋不存在", ((TextView) errors.findViewById(R.id.rbtn_errors_content)).getText().toString());
        GridView grid = errors.findViewById(R.id.gv_no_building);
        AppHost.layOut(grid);
        tap(host, grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.lbsAddressPhotoImageView));
        BuildingJobs.takePhoto(host);
        settle(host);
        ((EditText) errors.findViewById(R.id.et_psw)).setText("整栋已拆除");
        host.tap(R.id.rbtn_save_errors);
        settle(host);

        assertFalse(host.top() instanceof BuildingErrorsActivity);
        assertFalse(host.top() instanceof BuildingNoCellgateWorkActivity);
        SavedTask task = savedTask("BLD-1001");
        assertEquals(5, task.getCanWork());
        DataListBean report = bean(savedBeans("BLD-1001"), 6);
        assertEquals("1", report.getErrorCause());
        assertEquals("整栋已拆除", report.getErrorCauseTxt());
        assertEquals(1, report.getPhotos().size());
    }

    /**
     * A new building added on the map: add mode, a tap inside a claimed package, the
     * building placed and photographed in the work screen of the package's collectType, saved as a
     * new task of the package.
     */
    @Test
    public void newBuildingFromTheMapsAddMode() {
        MainActivity main = BuildingJobs.login(host);
        BuildingJobs.settle(host);
        tap(host, main.findViewById(R.id.iv_add));
        host.advance(1500);
        MapView map = main.findViewById(R.id.mapView);
        BuildingJobs.tapMap(host, map, BuildingJobs.ONLY_IN_WIDE_AREA);
        settle(host);
        Activity work = host.top();
        assertTrue(String.valueOf(work), work instanceof BuildingNoCellgateWorkActivity);
        host.tap(R.id.tv_ensure_location);
        settle(host);
        BuildingJobs.takeBuildingPhoto(host);
        host.tap(R.id.iv_click_pull_up);
        host.tap(R.id.rbtn_save);
        settle(host);

        SavedTaskPackage pkg = savedPackage("BLD-NOCELL");
        assertNotNull(pkg);
        SavedTask added = addedTask();
        assertNotNull(added);
        assertEquals("BLD-NOCELL", added.getGuid());
        assertEquals(1, bean(savedBeans(added.getTaskId()), 1).getPhotos().size());
    }

    /**
     * A new building's draft kept as the screen goes to the background, then its only photo
     * deleted: the save marks the task's data as incomplete.
     */
    @Test
    public void newBuildingWithItsPhotoDeletedAfterADraft() {
        MainActivity main = BuildingJobs.login(host);
        BuildingJobs.settle(host);
        tap(host, main.findViewById(R.id.iv_add));
        host.advance(1500);
        BuildingJobs.tapMap(host, main.findViewById(R.id.mapView), BuildingJobs.ONLY_IN_WIDE_AREA);
        settle(host);
        BuildingNoCellgateWorkActivity work = (BuildingNoCellgateWorkActivity) host.top();
        host.tap(R.id.tv_ensure_location);
        settle(host);
        BuildingJobs.takeBuildingPhoto(host);
        // The system keeps the screen's state as it goes to the background; the user comes back.
        work.onSaveInstanceState(new Bundle());
        RecyclerView photos = work.findViewById(R.id.rlv_add_building);
        tap(host, BuildingJobs.inRow(photos, 0, R.id.lbsAddressPhotoDelete));
        host.tap(R.id.iv_click_pull_up);
        host.tap(R.id.rbtn_save);
        settle(host);

        SavedTask added = addedTask();
        assertNotNull(added);
        assertTrue(added.getDataException());
    }

    /** The task that add mode saved (isNew 1), or null. */
    private static SavedTask addedTask() {
        SavedTask added = null;
        for (SavedTask t : DaoManager.getInstance().getDaoSession().getSavedTaskDao().loadAll()) {
            if (t.getIsNew() == 1) {
                added = t;
            }
        }
        return added;
    }
}
