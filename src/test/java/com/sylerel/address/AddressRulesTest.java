/*
 * Drives the app under Robolectric through an AddressHost to check two rules of a calibration
 * task: when it may be submitted, and what becomes of its photos. Each test gets a new AddressHost
 * in setUp and stops it in tearDown. Both tests reach the task screen through openAcceptedTask,
 * which accepts 华强北电子市场 from the first home page and opens it. The results are read from the app's
 * greenDAO tables. In ImageUploadDao, status 0 is a queued upload and 1 a sent one.
 * DelPhotoUploadDao holds photos waiting to be removed from the server.
 */
package com.sylerel.address;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylerel.address.activity.TaskGuideActivity;
import com.sylerel.address.activity.TaskHomeActivity;
import com.sylerel.address.dbbean.TaskItemDbBean;
import com.sylerel.address.greenDao.ImageUploadDao;
import com.sylerel.address.greenDao.PhotoTagDbBeanDao;
import com.sylerel.address.service.DeletePhotoService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the calibration jobs rest on: a task is not submitted without its required photo or
 * while a photo is not uploaded; a photo whose upload failed stays queued and is sent again; the
 * uploaded photos of an expired task are queued for removal and removed by DeletePhotoService.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressRulesTest {

    /**
     * Used by both tests and replaced before each one in setUp.
     */
    private AddressHost a;

    @Before
    public void setUp() throws Exception {
        a = new AddressHost();
    }

    @After
    public void tearDown() {
        // JUnit makes a new instance for each test, so the field is null here only if the
        // AddressHost constructor threw.
        if (a != null) {
            a.stop();
        }
    }

    /**
     * The open task list is taken to be the view of the home screen's first fragment. The view
     * button is waited on before it is tapped, so the tap comes only after the row shows the task
     * as accepted.
     */
    private TaskGuideActivity openAcceptedTask(TaskHomeActivity home) throws Exception {
        View listPage = home.getSupportFragmentManager().getFragments().get(0).getView();
        final RecyclerView list = listPage.findViewById(R.id.recyclerView_task);
        // The row is looked up again on each check because the list is filled after the screen
        // opens. row gives null until a row with that title exists.
        a.until("task list loaded", () -> a.row(list, "华强北电子市场") != null);
        a.tap(a.row(list, "华强北电子市场").findViewById(R.id.tv_accept_task));
        a.until("task accepted", () -> a.row(list, "华强北电子市场").findViewById(R.id.tv_view_task).isShown());
        a.tap(a.row(list, "华强北电子市场").findViewById(R.id.tv_view_task));
        return a.waitFor(TaskGuideActivity.class);
    }

    @Test
    public void noSubmitWithoutRequiredOrUploadedPhotoAndAFailedUploadIsSentAgain() throws Exception {
        TaskGuideActivity guide = openAcceptedTask(a.openHome());
        // With no photo taken yet, submitting must be refused with the required-photo toast.
        a.tap(guide.findViewById(R.id.tv_task_guide_submit));
        assertEquals("*标记必拍图片", ShadowToast.getTextOfLatestToast());

        // The server is away while the photo is taken: the upload fails and the photo stays queued.
        a.serverDown();
        RecyclerView tags = guide.findViewById(R.id.rv_task_guide);
        tags.getChildAt(0).findViewById(R.id.img_item_task_photo_add_photo).performClick();
        a.answerCamera(guide);
        // The host is stepped for a fixed four seconds rather than until a condition, because the
        // expected outcome is that the upload never succeeds.
        long waited = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < waited) {
            a.host.step();
        }
        // Exactly one status-0 row shows the failed photo was kept in the queue and not dropped.
        assertEquals(1, a.db().getImageUploadDao().queryBuilder()
                .where(ImageUploadDao.Properties.Status.eq(0)).count());
        a.tap(guide.findViewById(R.id.tv_task_guide_submit));
        assertEquals("有照片尚未上传成功", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal, so the task was not submitted.
        assertFalse(guide.isFinishing());

        // The same row reaches status 1 with no new camera action, so the resend comes from the
        // queue.
        a.serverUp();
        a.until("photo sent again", () -> a.db().getImageUploadDao().queryBuilder()
                .where(ImageUploadDao.Properties.Status.eq(1)).count() == 1);
    }

    @Test
    public void uploadedPhotosOfAnExpiredTaskAreRemovedFromTheServer() throws Exception {
        TaskHomeActivity home = a.openHome();
        TaskGuideActivity guide = openAcceptedTask(home);
        RecyclerView tags = guide.findViewById(R.id.rv_task_guide);
        tags.getChildAt(0).findViewById(R.id.img_item_task_photo_add_photo).performClick();
        a.answerCamera(guide);
        a.until("photo uploaded and kept with the task", () -> a.db().getPhotoTagDbBeanDao().queryBuilder()
                .where(PhotoTagDbBeanDao.Properties.Status.eq(1)).count() == 1);
        // Closing the guide returns to the home screen, whose list page is used again below.
        guide.finish();
        a.waitFor(TaskHomeActivity.class);

        // The task's time runs out; the next look at the list clears it from the phone.
        TaskItemDbBean kept = a.db().getTaskItemDbBeanDao().loadAll().get(0);
        // A past invalid time marks the kept task as expired.
        kept.setInvalid_time("2000-01-01 00:00:00");
        a.db().getTaskItemDbBeanDao().update(kept);
        View listPage = home.getSupportFragmentManager().getFragments().get(0).getView();
        // Typing a search and then clearing it makes the list load again, and that reload is where
        // the expired task is cleared.
        AddressHost.type(listPage, R.id.lbsTaskSearchEdit, "华强");
        a.tap(listPage.findViewById(R.id.img_clear_edit));
        // The one uploaded photo gives one queued removal, and the expired task's row is gone.
        a.until("photo queued for removal", () -> a.db().getDelPhotoUploadDao().count() == 1);
        assertEquals(0, a.db().getTaskItemDbBeanDao().count());

        // Robolectric records a started service instead of running it, so DeletePhotoService is
        // built and started by hand with the recorded intent.
        Intent removal = shadowOf(a.host.app()).getNextStartedService();
        assertEquals(DeletePhotoService.class.getName(), removal.getComponent().getClassName());
        Robolectric.buildService(DeletePhotoService.class, removal).create().startCommand(0, 1);
        // The queue empties only once the service has had the deletion accepted.
        a.until("removed on the server", () -> a.db().getDelPhotoUploadDao().count() == 0);
    }
}
