/*
 * Checks the home screen's two lists. In the open list, the search narrows the rows and clearing
 * it brings them back, and accepting a task keeps it on the device as received. The done list
 * shows the task status and the task-type tag. A second test stores building tasks before the home
 * screen opens. It then checks that clearing an expired task removes only that task's own floors
 * and photos, even when their row ids match the expired task's id.
 */
package com.sylerel.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylerel.address.activity.TaskHomeActivity;
import com.sylerel.address.dbbean.FloorCompanyDBBean;
import com.sylerel.address.dbbean.PhotoBuildDbBean;
import com.sylerel.address.dbbean.TaskItemDbBean;
import com.sylerel.address.greenDao.TaskItemDbBeanDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The calibration task list with its search, accepting a task, the done list. */
@RunWith(RobolectricTestRunner.class)
public class TaskListJobTest {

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
    public void listSearchAcceptAndDoneList() throws Exception {
        TaskHomeActivity home = a.openHome();
        View listPage = home.getSupportFragmentManager().getFragments().get(0).getView();
        final RecyclerView list = listPage.findViewById(R.id.recyclerView_task);
        a.until("task list loaded", () -> list.getAdapter().getItemCount() > 0);
        // Open tasks near the fix and the worker's own; the one another worker took is left out.
        assertEquals(2, list.getAdapter().getItemCount());

        // The typed text applies only when tv_search is tapped. With 赛格, one of the two tasks
        // matches.
        AddressHost.type(listPage, R.id.lbsTaskSearchEdit, "赛格");
        a.tap(listPage.findViewById(R.id.tv_search));
        assertEquals(1, list.getAdapter().getItemCount());
        a.tap(listPage.findViewById(R.id.img_clear_edit));
        // Clearing the text brings the list back to both tasks.
        a.until("list back", () -> list.getAdapter().getItemCount() == 2);

        a.tap(a.row(list, "华强北电子市场").findViewById(R.id.tv_accept_task));
        a.until("task accepted", () -> "任务领取成功，请及时完成".equals(ShadowToast.getTextOfLatestToast()));
        // The wait is needed because the task is stored on the device after acceptance; kept gives
        // null until then.
        a.until("task kept on the device", () -> kept(7101) != null);
        // receive_status 2 means the task was received by this worker.
        assertEquals(2, kept(7101).getReceive_status());
        assertEquals(View.VISIBLE, a.row(list, "华强北电子市场").findViewById(R.id.tv_view_task).getVisibility());

        View donePage = home.getSupportFragmentManager().getFragments().get(1).getView();
        final RecyclerView done = donePage.findViewById(R.id.recyclerView_task);
        a.until("done list loaded", () -> done.getAdapter().getItemCount() > 0);
        // 华强广场 is already in the worker's done list, with the status 待审核.
        assertEquals("待审核", AddressHost.text(a.row(done, "华强广场"), R.id.tv_task_status));
        // Its record has no tags: the row still shows the task type.
        ViewGroup tags = a.row(done, "华强广场").findViewById(R.id.task_flow_layout);
        assertEquals(1, tags.getChildCount());
        assertEquals("楼栋任务", ((TextView) tags.getChildAt(0)).getText().toString());
        // The task accepted just now is not in the done list, because it was never submitted.
        assertNull(a.row(done, "华强北电子市场"));
    }

    @Test
    public void anExpiredBuildingTaskTakesOnlyItsOwnFloorsAndPhotos() throws Exception {
        // Two kept building tasks; the live one's floor and photo were made first, so their row
        // ids equal the expired task's row id.
        long expired = keep(7201, "2000-01-01");
        long live = keep(7202, "2099-01-01");
        // The live task's rows are inserted first so that, in their own tables, they take the row
        // id the expired task has in the task table. A removal keyed on those row ids rather than
        // taskDbId would hit the live task's floor and photo.
        for (long task : new long[]{live, expired}) {
            a.db().getFloorCompanyDBBeanDao().insert(new FloorCompanyDBBean(null, "1层", task, -1, false));
            PhotoBuildDbBean photo = new PhotoBuildDbBean();
            photo.setTaskDbId(task);
            photo.setPhoto_path("building" + task + ".jpg");
            a.db().getPhotoBuildDbBeanDao().insert(photo);
        }
        // The rows are stored before the home screen opens, so they are there when it checks for
        // expired tasks.
        a.openHome();
        // Only the expired task is removed, leaving one task row.
        a.until("expired task cleared", () -> a.db().getTaskItemDbBeanDao().count() == 1);
        // The single floor left, and below the single photo left, belong to the live task.
        assertEquals(live, a.db().getFloorCompanyDBBeanDao().loadAll().get(0).getTaskDbId());
        assertEquals(1, a.db().getFloorCompanyDBBeanDao().count());
        assertEquals(live, a.db().getPhotoBuildDbBeanDao().loadAll().get(0).getTaskDbId());
        assertEquals(1, a.db().getPhotoBuildDbBeanDao().count());
    }

    /**
     * Stores a building-type task (type 2) received by the test's worker. It returns the greenDAO
     * row id, which the floors and photos use as taskDbId.
     */
    private long keep(long taskId, String invalidTime) {
        TaskItemDbBean task = new TaskItemDbBean();
        task.setTaskId(taskId);
        task.setTask_type(2);
        task.setReceive_status(2);
        task.setInvalid_time(invalidTime);
        task.setUser_name(AddressHost.WORKER);
        return a.db().getTaskItemDbBeanDao().insert(task);
    }

    /**
     * Matches on both the task id and the worker. unique gives null when no row matches, which the
     * acceptance wait relies on; greenDAO throws if more than one row matches.
     */
    private TaskItemDbBean kept(long taskId) {
        return a.db().getTaskItemDbBeanDao().queryBuilder()
                .where(TaskItemDbBeanDao.Properties.TaskId.eq(taskId),
                        TaskItemDbBeanDao.Properties.User_name.eq(AddressHost.WORKER)).unique();
    }

}
