package com.cymemex.module.task.tasklist;

import android.webkit.WebView;
import android.widget.TextView;

import com.cymemex.module.task.tasklist.submitted.income.IncomeRuleActivity;


import static org.robolectric.Shadows.shadowOf;
import android.widget.ExpandableListView;

import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.database.SavedTaskPackageDao;
import com.cymemex.model.SavedTaskPackage;
import com.cymemex.model.WorkTask;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.task.TaskJobs;
import com.cymemex.module.task.tasklist.submitted.income.IncomeDetailActivity;
import com.cymemex.module.work.buildingwork.BuildingNoCellgateWorkActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From the launcher against the server stand-in: the claimed list (open a task's work
 * screen, give the package back), submitting a collected package (zipped, encrypted and sent in
 * shards until the server answers flag 4), the submitted list and the income of a package.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskListJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private String status(String guid) {
        JsonObject p = host.server.state().taskPackage(guid);
        return p.has("status") ? p.get("status").getAsString() : "open";
    }

    /** A claimed package's building opens its work screen; giving it back frees it. */
    @Test
    public void claimedListOpensWorkScreenAndGivesBack() {
        MainActivity main = TaskJobs.openMain(host);
        TaskJobs.claimAtMap(host, main, "PKG-SZ-0001");
        TaskJobs.openTaskList(host, main, 0);
        ExpandableListView list = main.findViewById(R.id.lv_list);
        assertTrue(host.until(() -> TaskJobs.groups(list) == 1, 10000));

        TaskJobs.row(list, 0).findViewById(R.id.llty_showChild).performClick();
        host.step();
        TaskJobs.row(list, 1).findViewById(R.id.tv_collect).performClick();
        host.step();
        // The first collection of a building shows its guide; "go" opens the work screen.
        host.tapInDialog(R.id.tv_build_guid_layout);
        BuildingNoCellgateWorkActivity work = host.waitFor(BuildingNoCellgateWorkActivity.class, 3000);
        assertNotNull(work);
        assertEquals("10011", ((WorkTask) work.getIntent().getParcelableExtra("INTENT_KEY_TASK")).getId());
        work.finish();
        host.advance(1000);

        TaskJobs.row(list, 0).findViewById(R.id.tv_back).performClick();
        host.step();
        host.tapInDialog(R.id.tv_sure);
        host.until(() -> "open".equals(status("PKG-SZ-0001")), 5000);
        assertEquals("open", status("PKG-SZ-0001"));
    }

    /**
     * An auto-collection package (classify 6) handed to the user is finished from the
     * claimed list with the collecting device's number.
     */
    @Test
    public void autoTaskIsFinishedWithItsDeviceNumber() {
        MainActivity main = TaskJobs.openMainAs(host, "13800000002", TaskJobs.LAT, TaskJobs.LNG);
        TaskJobs.openTaskList(host, main, 0);
        ExpandableListView list = main.findViewById(R.id.lv_list);
        assertTrue(host.until(() -> TaskJobs.groups(list) == 1, 10000));
        assertEquals("自动采集", ((TextView) TaskJobs.row(list, 0).findViewById(R.id.tv_type)).getText().toString());

        TaskJobs.row(list, 0).findViewById(R.id.tv_error).performClick();
        host.step();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).setText("A10086");
        host.tapInDialog(R.id.tv_sure);
        host.until(() -> "submitted".equals(status("PKG-SZ-0011")), 5000);
        assertEquals("submitted", status("PKG-SZ-0011"));
        assertEquals("A10086", host.server.state().taskPackage("PKG-SZ-0011").get("deviceNo").getAsString());
    }

    /** A collected package is zipped, encrypted, sent in shards and kept as done (flag 4). */
    @Test
    public void collectedPackageIsSubmittedInShards() throws Exception {
        MainActivity main = TaskJobs.openMain(host);
        TaskJobs.claimAtMap(host, main, "PKG-SZ-0001");
        TaskJobs.saveCollectedPackage("PKG-SZ-0001", 1, "10011", "10012", "10013");
        TaskJobs.openTaskList(host, main, 1);
        ExpandableListView list = main.findViewById(R.id.lv_unsubmit_list);
        assertTrue(host.until(() -> TaskJobs.groups(list) == 1, 10000));

        TaskJobs.row(list, 0).findViewById(R.id.rbt_submit).performClick();
        assertTrue(host.until(() -> "submitted".equals(status("PKG-SZ-0001")), 15000));
        assertNotNull(host.server.state().uploadedFile("PKG-SZ-0001"));
        // Status 4 is kept, then the package leaves the list and the device.
        host.until(() -> TaskJobs.groups(list) == 0, 5000);
        assertEquals(0, TaskJobs.groups(list));
        assertNull(DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                .where(SavedTaskPackageDao.Properties.Guid.eq("PKG-SZ-0001")).build().unique());
    }

    /** A task whose photo file was deleted is flagged: submitting asks first and sends nothing. */
    @Test
    public void deletedPhotoAsksBeforeSubmit() throws Exception {
        MainActivity main = TaskJobs.openMain(host);
        TaskJobs.claimAtMap(host, main, "PKG-SZ-0001");
        TaskJobs.saveCollectedPackage("PKG-SZ-0001", 1, "10011", "10012", "10013");
        java.io.File photo = new java.io.File(host.app().getExternalFilesDir(android.os.Environment.DIRECTORY_DCIM),
                "PKG-SZ-0001/10012/building.jpg");
        assertTrue(photo.delete());
        TaskJobs.openTaskList(host, main, 1);
        ExpandableListView list = main.findViewById(R.id.lv_unsubmit_list);
        assertTrue(host.until(() -> TaskJobs.groups(list) == 1, 10000));

        TaskJobs.row(list, 0).findViewById(R.id.rbt_submit).performClick();
        host.advance(3000);
        assertTrue(host.screenTexts().toString(), host.screenTexts().contains("部分任务的照片已被删除，数据不完整，是否继续提交？"));
        assertEquals("claimed", status("PKG-SZ-0001"));
    }

    /**
     * A shard whose MD5 the server refuses leaves the package interrupted (status 2, "继续提交");
     * submitting again sends that shard once more and the upload ends at flag 4.
     */
    @Test
    public void refusedShardIsSentAgain() throws Exception {
        MainActivity main = TaskJobs.openMain(host);
        TaskJobs.claimAtMap(host, main, "PKG-SZ-0001");
        TaskJobs.saveCollectedPackage("PKG-SZ-0001", 1, "10011", "10012", "10013");
        host.server.state().refuseNextShardUpload();
        TaskJobs.openTaskList(host, main, 1);
        ExpandableListView list = main.findViewById(R.id.lv_unsubmit_list);
        assertTrue(host.until(() -> TaskJobs.groups(list) == 1, 10000));

        TaskJobs.row(list, 0).findViewById(R.id.rbt_submit).performClick();
        assertTrue(host.until(() -> savedStatus("PKG-SZ-0001") == 2, 10000));
        assertEquals("claimed", status("PKG-SZ-0001"));
        assertEquals("继续提交", ((TextView) TaskJobs.row(list, 0).findViewById(R.id.rbt_submit)).getText().toString());

        TaskJobs.row(list, 0).findViewById(R.id.rbt_submit).performClick();
        assertTrue(host.until(() -> "submitted".equals(status("PKG-SZ-0001")), 10000));
        assertNotNull(host.server.state().uploadedFile("PKG-SZ-0001"));
    }

    /**
     * A file the server is still processing (flag 3) ends the submit as failed: the package stays
     * on the device with status 3 ("后台处理中") and is not submitted.
     */
    @Test
    public void fileStillProcessedMarksPackageFailed() throws Exception {
        MainActivity main = TaskJobs.openMain(host);
        TaskJobs.claimAtMap(host, main, "PKG-SZ-0001");
        TaskJobs.saveCollectedPackage("PKG-SZ-0001", 1, "10011", "10012", "10013");
        host.server.state().stillProcessing("PKG-SZ-0001");
        TaskJobs.openTaskList(host, main, 1);
        ExpandableListView list = main.findViewById(R.id.lv_unsubmit_list);
        assertTrue(host.until(() -> TaskJobs.groups(list) == 1, 10000));

        TaskJobs.row(list, 0).findViewById(R.id.rbt_submit).performClick();
        assertTrue(host.until(() -> savedStatus("PKG-SZ-0001") == 3, 10000));
        assertEquals("claimed", status("PKG-SZ-0001"));
        assertEquals("后台处理中", ((TextView) TaskJobs.row(list, 0).findViewById(R.id.rbt_submit)).getText().toString());
    }

    private int savedStatus(String guid) {
        SavedTaskPackage p = DaoManager.getInstance().getDaoSession().getSavedTaskPackageDao().queryBuilder()
                .where(SavedTaskPackageDao.Properties.Guid.eq(guid)).build().unique();
        if (p == null) {
            return -1;
        }
        p.refresh();
        return p.getStatus();
    }


    /** An audited package's earning opens its income detail and the rule page. */
    @Test
    public void incomeOfAnAuditedPackageAndItsRule() {
        MainActivity main = TaskJobs.openMain(host);
        TaskJobs.openTaskList(host, main, 2);
        ExpandableListView list = main.findViewById(R.id.lv_submit_list);
        main.findViewById(R.id.tv_pass).performClick();
        assertTrue(host.until(() -> TaskJobs.groups(list) == 1
                && "皇岗村".equals(((TextView) TaskJobs.row(list, 0).findViewById(R.id.tv_aoiname)).getText().toString()), 10000));

        TaskJobs.row(list, 0).findViewById(R.id.tv_score).performClick();
        IncomeDetailActivity income = host.waitFor(IncomeDetailActivity.class, 3000);
        assertNotNull(income);
        assertTrue(host.until(() -> host.screenTexts().contains("90.00"), 5000));
        assertTrue(host.screenTexts().contains("楼栋采集"));

        host.tap(R.id.tv_income_detail_rule);
        IncomeRuleActivity rule = host.waitFor(IncomeRuleActivity.class, 3000);
        assertNotNull(rule);
        String url = shadowOf((WebView) rule.findViewById(R.id.swv_income_rule_web)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/MarioAPIServer/v9/h5Detail.do?id=earning-10"));
    }
}
