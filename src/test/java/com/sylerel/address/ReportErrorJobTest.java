/*
 * Reports an accepted calibration task as wrong. The steps are: pick a reason, take a photo, add a
 * remark, wait for the upload, then send. A successful report closes both the report screen and
 * the task screen, and removes the task from the worker's open list.
 */
package com.sylerel.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylerel.address.activity.ReportErrorCheckActivity;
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

/** Report an error on a calibration task, with its reason, a photo and a remark. */
@RunWith(RobolectricTestRunner.class)
public class ReportErrorJobTest {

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
    public void reportTheTaskAsWrong() throws Exception {
        TaskHomeActivity home = a.openHome();
        View listPage = home.getSupportFragmentManager().getFragments().get(0).getView();
        final RecyclerView list = listPage.findViewById(R.id.recyclerView_task);
        a.until("task list loaded", () -> a.row(list, "华强北电子市场") != null);
        a.tap(a.row(list, "华强北电子市场").findViewById(R.id.tv_accept_task));
        a.until("task accepted", () -> a.row(list, "华强北电子市场").findViewById(R.id.tv_view_task).isShown());
        a.tap(a.row(list, "华强北电子市场").findViewById(R.id.tv_view_task));
        final TaskGuideActivity guide = a.waitFor(TaskGuideActivity.class);
        // On the task screen, img_operate opens the error report screen.
        a.tap(guide.findViewById(R.id.img_operate));
        final ReportErrorCheckActivity report = a.waitFor(ReportErrorCheckActivity.class);

        // The reasons the task's subject offers, and 其它.
        RecyclerView reasons = report.findViewById(R.id.recyclerView_error);
        // Three rows: the subject's reasons plus 其它.
        assertEquals(3, reasons.getAdapter().getItemCount());
        // The radio button of the second reason is chosen.
        a.tap(reasons.getChildAt(1).findViewById(R.id.radio_current_error));
        report.findViewById(R.id.tv_add_photo).performClick();
        a.answerCamera(report);
        AddressHost.type(report.getWindow().getDecorView(), R.id.ed_report_mark, "门店已搬走");
        // The report is sent only after the photo is uploaded at status 1.
        a.until("photo uploaded", () -> a.db().getImageUploadDao().queryBuilder()
                .where(ImageUploadDao.Properties.Status.eq(1)).count() == 1);
        // One more host step lets pending work run before the report button is tapped.
        a.host.step();
        a.tap(report.findViewById(R.id.tv_report_ok));
        a.until("error reported", report::isFinishing);
        assertEquals("报错提交成功", ShadowToast.getTextOfLatestToast());
        // The task screen behind the report closes as well.
        a.until("the task screen closes", guide::isFinishing);

        // The reported task has left the worker's list.
        a.until("list refreshed", () -> a.row(list, "华强北电子市场") == null);
    }
}
