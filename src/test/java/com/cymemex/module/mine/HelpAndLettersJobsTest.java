package com.cymemex.module.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.model.VideoHelpBean;
import com.cymemex.module.mine.exchelp.ExceptionHelpActivity;
import com.cymemex.module.mine.exchelp.ExceptionHelpDetailActivity;
import com.cymemex.module.mine.official.ElectronicOfficialActivity;
import com.cymemex.module.mine.official.page.ElectronicPhotoWebActivity;
import com.cymemex.module.mine.video.VideoHelpActivity;
import com.cymemex.module.mine.video.VideoHelpDetailActivity;
import com.cymemex.module.splash.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cymemex.module.mine.MineJobs.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Help videos, exception help and electronic official letters from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndLettersJobsTest {

    /**
     * A new host for each test, stopped in tearDown; setUp leaves it on the screen
     * MineJobs.openMine opens for PHONE.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        MineJobs.openMine(host, PHONE);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Reads the title bar of whichever activity is on top, so each test calls it only after
     * MineJobs.reach has brought the detail screen up.
     */
    private String title() {
        return ((TextView) host.top().findViewById(R.id.tv_common_title)).getText().toString();
    }

    @Test
    public void videoHelpListOpensItsVideo() {
        host.tap(R.id.ll_video_handle_help);
        VideoHelpActivity list = MineJobs.reach(host, VideoHelpActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_video_help);
        MineJobs.until(host, "video rows", () -> rows.getAdapter().getItemCount() == 2);
        // Row 1 is the second of the two videos; its bean reaches the detail screen as the
        // VIDEOSUBJECT parcelable extra.
        MineJobs.tapRow(host, rows, 1);
        VideoHelpDetailActivity page = MineJobs.reach(host, VideoHelpDetailActivity.class);
        VideoHelpBean video = page.getIntent().getParcelableExtra("VIDEOSUBJECT");
        assertTrue(video.getVideoUrl().endsWith("/MarioAPIServer/v9/guide.do?page=2"));
        assertEquals("内部路采集演示", title());
    }

    @Test
    public void exceptionHelpOpensItsPage() {
        host.tap(R.id.ll_exception_handle_help);
        ExceptionHelpActivity list = MineJobs.reach(host, ExceptionHelpActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_exception_help);
        // The wait checks the adapter for null before counting, so it keeps stepping until an
        // adapter is attached and holds at least one row.
        MineJobs.until(host, "help rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        MineJobs.tapRow(host, rows, 0);
        ExceptionHelpDetailActivity page = MineJobs.reach(host, ExceptionHelpDetailActivity.class);
        assertTrue(page.getIntent().getStringExtra("HTMLURL").contains("h5Detail.do?id=302"));
        assertEquals("如何采集楼栋", title());
    }

    @Test
    public void officialLetterOpensItsPage() {
        host.tap(R.id.ll_electronic_official);
        ElectronicOfficialActivity list = MineJobs.reach(host, ElectronicOfficialActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_electronic_official);
        MineJobs.until(host, "letter rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The letter's page address arrives as the HTMLURL extra, the same key the exception help
        // test checks, and must name item 601.
        MineJobs.tapRow(host, rows, 0);
        ElectronicPhotoWebActivity page = MineJobs.reach(host, ElectronicPhotoWebActivity.class);
        assertTrue(page.getIntent().getStringExtra("HTMLURL").contains("h5Detail.do?id=601"));
        assertEquals("关于数据采集工作的协助函", title());
    }
}
