/*
 * Runs a normal calibration task from the home list to submission. Along the way the task's door
 * photo is taken, deleted and taken again, the location is moved on a map, and a remark is typed.
 * Each screen change waits on waitFor, and each background step waits on a condition read from the
 * app's greenDAO tables or its views. The test ends once the task has left the open list and
 * appears in the done list.
 */
package com.sylerel.address;

import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.MapView;
import com.sylerel.address.activity.SelectLocationActivity;
import com.sylerel.address.activity.TaskGuideActivity;
import com.sylerel.address.activity.TaskHomeActivity;
import com.sylerel.address.greenDao.ImageUploadDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A normal calibration task: tag a photo (delete, take again), move the location, remark, upload, submit. */
@RunWith(RobolectricTestRunner.class)
public class NormalTaskJobTest {

    /**
     * A new AddressHost is made for each test in setUp.
     */
    private AddressHost a;

    @Before
    public void setUp() throws Exception {
        a = new AddressHost();
    }

    @After
    public void tearDown() {
        if (a != null) {
            a.stop();
        }
    }

    @Test
    public void photographMoveRemarkAndSubmit() throws Exception {
        TaskHomeActivity home = a.openHome();
        View listPage = home.getSupportFragmentManager().getFragments().get(0).getView();
        final RecyclerView list = listPage.findViewById(R.id.recyclerView_task);
        // The list fills after the home screen opens; row gives null until a matching row exists.
        a.until("task list loaded", () -> a.row(list, "华强北电子市场") != null);
        a.tap(a.row(list, "华强北电子市场").findViewById(R.id.tv_accept_task));
        a.until("task accepted", () -> a.row(list, "华强北电子市场")
                .findViewById(R.id.tv_view_task).isShown());
        a.tap(a.row(list, "华强北电子市场").findViewById(R.id.tv_view_task));
        final TaskGuideActivity guide = a.waitFor(TaskGuideActivity.class);

        // The door photo the task asks for: the camera answers, the photo uploads in the background.
        RecyclerView tags = guide.findViewById(R.id.rv_task_guide);
        // Position 0 of the guide list is the task's first photo tag.
        tags.getChildAt(0).findViewById(R.id.img_item_task_photo_add_photo).performClick();
        a.answerCamera(guide);
        a.until("photo uploaded", () -> a.db().getImageUploadDao().queryBuilder()
                .where(ImageUploadDao.Properties.Status.eq(1)).count() == 1);
        // Deleted on the server, it leaves the tag; then it is taken again.
        final RecyclerView taken = tags.getChildAt(0).findViewById(R.id.rv_item_task_photo);
        a.tap(taken.getChildAt(0).findViewById(R.id.img_del_photo));
        // The deletion shows as the tag's photo list emptying.
        a.until("photo deleted", () -> taken.getAdapter().getItemCount() == 0);
        tags.getChildAt(0).findViewById(R.id.img_item_task_photo_add_photo).performClick();
        a.answerCamera(guide);
        // The count is 2 and not 1 because the deleted photo's upload row stays at status 1; the
        // new photo adds a second row.
        a.until("photo uploaded again", () -> a.db().getImageUploadDao().queryBuilder()
                .where(ImageUploadDao.Properties.Status.eq(1)).count() == 2);

        // Move the task's location on the map.
        guide.findViewById(R.id.tv_task_guide_check_location).performClick();
        SelectLocationActivity select = a.waitFor(SelectLocationActivity.class);
        // The map is dragged before confirming so that a different point is chosen.
        a.tap(select.findViewById(R.id.tv_operate));
        a.dragMap((MapView) select.findViewById(R.id.mapView), 40, 0);
        select.findViewById(R.id.buttonConfirm).performClick();
        a.waitFor(TaskGuideActivity.class);
        // Once the location has been moved, the button text reads 修改位置.
        assertEquals("修改位置", AddressHost.text(guide.getWindow().getDecorView(), R.id.tv_task_guide_check_location));

        AddressHost.type(guide.getWindow().getDecorView(), R.id.et_task_guide_mark_content, "门头在路口");
        a.tap(guide.findViewById(R.id.tv_task_guide_submit));
        // Submitting shows a confirmation dialog tagged commenDialogFragment; here, tapping its
        // tv_not_ok view goes ahead.
        DialogFragment confirm = (DialogFragment) guide.getFragmentManager().findFragmentByTag("commenDialogFragment");
        a.tap(confirm.getView().findViewById(R.id.tv_not_ok));
        a.until("task submitted", () -> guide.isFinishing());
        // The success toast is checked after the screen finishes, so it is the latest toast.
        assertEquals("任务提交成功", ShadowToast.getTextOfLatestToast());

        // The submitted task leaves the list and shows among the worker's results.
        View donePage = home.getSupportFragmentManager().getFragments().get(1).getView();
        final RecyclerView done = donePage.findViewById(R.id.recyclerView_task);
        a.until("in the done list", () -> a.row(done, "华强北电子市场") != null);
        // This is checked after the done list shows the task, by which point the open list has
        // dropped it.
        assertTrue(a.row(list, "华强北电子市场") == null);
    }
}
