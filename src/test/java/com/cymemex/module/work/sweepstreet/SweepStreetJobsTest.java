/*
 * Robolectric tests that drive the street-sweep camera through the WorkJobs helpers. Each test
 * gets its own AppHost, started in setUp and stopped in tearDown. A test logs in through
 * openSweep, then taps views and lets the host advance between steps. shoot taps capture and waits
 * until the thumbnail counter reaches the expected number. The first test takes two photos at two
 * positions, tags the newer one, leaves the screen and reads the saved task back from the
 * database; the second checks that a capture without a location fix leaves the counter usable.
 */
package com.cymemex.module.work.sweepstreet;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.adapter.SweepStreetTagFragmentAdapter;
import com.cymemex.database.DaoManager;
import com.cymemex.database.SavedTaskDao;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;
import com.cymemex.model.SavedTask;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.work.camera.CameraScene;
import com.cymemex.module.work.camera.WorkJobs;
import com.cymemex.module.work.sweepstreet.tag.TagPhotoActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.cymemex.module.work.camera.WorkJobs.LAT;
import static com.cymemex.module.work.camera.WorkJobs.LNG;
import static com.cymemex.module.work.camera.WorkJobs.SWEEP_PACKAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A street sweep from the claimed list: photos taken one after another while walking,
 * then tagged on the tag page, and the task saved for submission.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraScene.Preview.class, CameraScene.Drawing.class})
public class SweepStreetJobsTest {

    // Task id the saved task is queried by once the sweep screen has been left.
    private static final String SWEEP_TASK = "10031";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // A new host for every test; tearDown stops it, so no screens or server state carry over
        // into the next test.
        host = WorkJobs.startHost();
        WorkJobs.device();
    }

    @After
    public void tearDown() {
        WorkJobs.stopHost(host);
    }

    /** Logs in and opens the claimed street-sweep package's camera screen. */
    private SweepStreetActivity2 openSweep() {
        MainActivity main = WorkJobs.login(host);
        ExpandableListView list = WorkJobs.claimedList(host, main, SWEEP_PACKAGE);
        WorkJobs.collect(host, list, SWEEP_PACKAGE, null);
        SweepStreetActivity2 sweep = WorkJobs.await(host, SweepStreetActivity2.class);
        // Lets the camera screen run for a while before returning, so the first capture tap lands
        // on a started screen.
        WorkJobs.run(host, 1000);
        return sweep;
    }

    /** Shoots and waits until the thumbnail counts the new photo. */
    private void shoot(SweepStreetActivity2 sweep, int count) {
        WorkJobs.tap(host, R.id.imageButtonCapture);
        TextView counter = sweep.findViewById(R.id.tv_num_preview_photo);
        // Steps the host at most 80 times and stops early once the counter shows count. If it
        // never does, the assertion below fails and shows the counter's actual text.
        for (int i = 0; i < 80 && !counter.getText().toString().equals(String.valueOf(count)); i++) {
            WorkJobs.step(host);
        }
        assertEquals(String.valueOf(count), counter.getText().toString());
    }

    @Test
    public void takesStreetPhotosAndTagsThem() {
        SweepStreetActivity2 sweep = openSweep();

        shoot(sweep, 1);
        // Moves the fix 0.0002 degrees north of the start, so the second photo's latitude is
        // higher than the first's, as checked on the saved photos.
        WorkJobs.moveTo(LAT + 0.0002, LNG);
        WorkJobs.run(host, 2000);
        shoot(sweep, 2);

        // the tag page opens on the newest photo; a quick tag fills its description
        WorkJobs.tap(host, R.id.rlty_show_preview_photo);
        TagPhotoActivity2 tags = WorkJobs.await(host, TagPhotoActivity2.class);
        ViewPager pages = tags.findViewById(R.id.vp_tag_photo);
        // With two photos, page index 1 is the second, newest shot.
        assertEquals(1, pages.getCurrentItem());
        View page = ((SweepStreetTagFragmentAdapter) pages.getAdapter()).getItem(1).getView();
        RecyclerView quick = page.findViewById(R.id.rv_tag);
        // A RecyclerView creates its view holders only during layout. Measuring 1080 wide exactly
        // and at most 600 high, then laying it out, gives position 0 a holder to click.
        quick.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        quick.layout(0, 0, 1080, quick.getMeasuredHeight());
        quick.findViewHolderForAdapterPosition(0).itemView.performClick();
        // One step lets the click's effect reach the description field before it is read.
        WorkJobs.step(host);
        assertEquals("路口", ((EditText) page.findViewById(R.id.tv_tag)).getText().toString());
        WorkJobs.tap(host, R.id.ib_left);

        WorkJobs.await(host, SweepStreetActivity2.class);
        WorkJobs.tap(host, R.id.imageButtonBack);
        WorkJobs.run(host, 1000);
        // The back tap finishes the sweep screen, and the database is queried only after it.
        assertTrue(sweep.isFinishing());

        SavedTask task = DaoManager.getInstance().getDaoSession().getSavedTaskDao().queryBuilder()
                .where(SavedTaskDao.Properties.TaskId.eq(SWEEP_TASK)).build().unique();
        assertNotNull(task);
        // Both reset calls drop any cached list, so the following getters return what was stored
        // rather than an earlier copy.
        task.resetDataList();
        DataListBean street = task.getDataList().get(0);
        street.resetPhotos();
        List<PhotosBean> photos = street.getPhotos();
        assertEquals(2, photos.size());
        // Photos are listed in shooting order, so index 1 is the shot taken after the move north.
        assertTrue(photos.get(1).getPhotoLat() > photos.get(0).getPhotoLat());
        assertEquals("路口", photos.get(1).getPhotoDesc());
        assertTrue(!task.getDataException());
    }

    @Test
    public void aShotWithoutAFixLeavesTheCameraUsable() {
        SweepStreetActivity2 sweep = openSweep();

        WorkJobs.loseFix();
        WorkJobs.run(host, 3000);
        WorkJobs.tap(host, R.id.imageButtonCapture);
        WorkJobs.run(host, 3000);
        // The toast is read only after the capture, so it must come from that shot without a fix.
        assertEquals("定位失败，请挪动位置，重新拍摄", ShadowToast.getTextOfLatestToast());

        // Restores the fix at the start point; the later count of 1 shows the failed shot was not
        // counted.
        WorkJobs.moveTo(LAT, LNG);
        WorkJobs.run(host, 3000);
        shoot(sweep, 1);
    }
}
