package com.cymemex.module.work.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.database.VideosBeanDao;
import com.cymemex.model.VideosBean;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.work.buildingwork.BuildingUnitAttrRetryWorkActivity;
import com.cymemex.module.work.camera.CameraScene;
import com.cymemex.module.work.camera.WorkJobs;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import static com.cymemex.module.work.camera.WorkJobs.VIDEO_PACKAGE;
import static com.cymemex.module.work.camera.WorkJobs.VIDEO_TASK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A unit-gate video: from the building screen's unit gate, the video camera records a
 * take with its cover frame, plays it back, and hands it to the building, which lists it; the
 * listed video opens in the video preview and plays there, and the building is saved with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraScene.Preview.class, CameraScene.Drawing.class})
public class VideoJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = WorkJobs.startHost();
        WorkJobs.device();
    }

    @After
    public void tearDown() {
        WorkJobs.stopHost(host);
    }

    /** The last cell of the unit gate's video strip (the empty one when no video is there yet). */
    private View videoCell(BuildingUnitAttrRetryWorkActivity building, int index) {
        RecyclerView gates = building.findViewById(R.id.rlv_add_cellgate);
        WorkJobs.layOut(gates);
        RecyclerView videos = gates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_cellgate_vedios);
        WorkJobs.layOut(videos);
        int cell = index < 0 ? videos.getAdapter().getItemCount() - 1 : index;
        return videos.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.iv_video);
    }

    @Test
    public void recordsAUnitGateVideoAndPlaysIt() {
        // a returning user who has seen the building guides and switched them off
        Hawk.put("HAWK_KEY_GUIDE_SWITCH_FRIST_INIT_CHECKED", true);
        MainActivity main = WorkJobs.login(host);
        ExpandableListView list = WorkJobs.claimedList(host, main, VIDEO_PACKAGE);
        WorkJobs.collect(host, list, VIDEO_PACKAGE, VIDEO_TASK);
        BuildingUnitAttrRetryWorkActivity building = WorkJobs.await(host, BuildingUnitAttrRetryWorkActivity.class);
        WorkJobs.run(host, 2000);
        // the drawer pulled up shows the unit gate with its video strip
        WorkJobs.tap(host, R.id.iv_click_pull_up);
        WorkJobs.run(host, 1000);

        videoCell(building, -1).performClick();
        WorkJobs.step(host);
        VideoActivity camera = WorkJobs.await(host, VideoActivity.class);
        WorkJobs.run(host, 1000);
        WorkJobs.tap(host, R.id.iv_capture);
        WorkJobs.run(host, 2000);
        WorkJobs.tap(host, R.id.iv_capture);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.ytl_preview).getVisibility());
        WorkJobs.tap(host, R.id.iv_play);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.ytl_play).getVisibility());
        for (int i = 0; i < 40 && !coverWritten(); i++) {
            WorkJobs.step(host);
        }
        WorkJobs.tap(host, R.id.iv_ok);
        WorkJobs.await(host, BuildingUnitAttrRetryWorkActivity.class);
        WorkJobs.run(host, 1000);

        // the listed video opens in the preview, which plays it
        videoCell(building, 0).performClick();
        WorkJobs.step(host);
        PreviewVideoActivity preview = WorkJobs.await(host, PreviewVideoActivity.class);
        String path = preview.getIntent().getStringExtra("INTENT_KEY_LOCAL_VIDEO_URL");
        assertTrue(new File(path).length() > 0);
        assertTrue(new File(preview.getIntent().getStringExtra("INTENT_KEY_LOCAL_PIC_URL")).length() > 0);
        WorkJobs.tap(host, R.id.iv_play);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.player_video).getVisibility());
        WorkJobs.tap(host, R.id.iv_back);
        WorkJobs.await(host, BuildingUnitAttrRetryWorkActivity.class);

        // the building is saved with its unit gate's video (its photos and attributes still open)
        WorkJobs.tap(host, R.id.rbtn_save);
        WorkJobs.tapInDialog(host, R.id.tv_sure);
        WorkJobs.run(host, 2000);
        List<VideosBean> videos = DaoManager.getInstance().getDaoSession().getVideosBeanDao().queryBuilder()
                .where(VideosBeanDao.Properties.VideoPath.eq(path)).build().list();
        assertEquals(1, videos.size());
        assertNotNull(videos.get(0).getVideoEncryptLat());
    }

    private boolean coverWritten() {
        File dir = new File(host.app().getExternalFilesDir(android.os.Environment.DIRECTORY_DCIM),
                VIDEO_PACKAGE + File.separator + VIDEO_TASK);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".jpg") && f.length() > 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
