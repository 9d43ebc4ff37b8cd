/*
 * Robolectric tests for the camera reached from a work screen, with the camera preview and drawing
 * replaced by the CameraScene shadows. Each test logs in and opens the claimed AOI task from its
 * package's claimed list. It taps the add cell of the step-one photo grid, which opens
 * CameraActivity, and then either captures a photo or finishes without one. WorkJobs.await returns
 * the screen of the given class once that screen is on top, so each step waits for the screen it
 * expects before going on.
 */
package com.cymemex.module.work.camera;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.model.PhotosBean;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.work.aoicollection.AoiCollectionActivity1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

import static com.cymemex.module.work.camera.WorkJobs.AOI_PACKAGE;
import static com.cymemex.module.work.camera.WorkJobs.AOI_TASK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The shared camera and the photo preview, from a work screen: the camera shows the
 * user's watermark, its photo is compressed through CompressCore (at most 150 KB, a kept photo is
 * at least 20 KB) and comes back to the work screen, whose grid opens it in the preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraScene.Preview.class, CameraScene.Drawing.class})
public class CameraJobsTest {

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

    // Looks only at the direct children of the content view and matches the background by its
    // class's simple name, so a watermark set on a deeper view or drawn by a renamed class returns
    // false.
    private static boolean watermarked(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getBackground() != null
                    && content.getChildAt(i).getBackground().getClass().getSimpleName().equals("WatermarkDrawable")) {
                return true;
            }
        }
        return false;
    }

    /** Logs in and opens the claimed AOI task's work screen. */
    private AoiCollectionActivity1 openAoiTask() {
        // Logs in, expands AOI_PACKAGE in the claimed list, collects AOI_TASK, then waits for its
        // work screen.
        MainActivity main = WorkJobs.login(host);
        ExpandableListView list = WorkJobs.claimedList(host, main, AOI_PACKAGE);
        WorkJobs.collect(host, list, AOI_PACKAGE, AOI_TASK);
        return WorkJobs.await(host, AoiCollectionActivity1.class);
    }

    @Test
    public void takesAWatermarkedCompressedPhotoAndPreviewsIt() {
        AoiCollectionActivity1 aoi = openAoiTask();
        // The grid is looked up inside the ln_step_one container, so the step-one grid is the one
        // used.
        GridView stepOne = ((ViewGroup) aoi.findViewById(R.id.ln_step_one)).findViewById(R.id.rv_take_pic);

        // Index -1 picks the add cell, which is the grid's only cell while it holds no photo.
        WorkJobs.tapGridCell(host, stepOne, -1);
        CameraActivity camera = WorkJobs.await(host, CameraActivity.class);
        assertTrue(watermarked(camera));
        // A capture returns straight to the work screen, which is awaited before the grid is
        // tapped again.
        WorkJobs.tap(host, R.id.iv_capture);
        WorkJobs.await(host, AoiCollectionActivity1.class);

        // the grid now holds the photo and the add cell; the photo opens in the preview
        WorkJobs.tapGridCell(host, stepOne, 0);
        PhotoPreviewActivity preview = WorkJobs.await(host, PhotoPreviewActivity.class);
        assertTrue(watermarked(preview));
        // "1/1" is photo one of a list of one.
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        // The preview receives its photos as a parcelable list under INTENT_KEY_IMG_LIST.
        ArrayList<PhotosBean> shown = preview.getIntent().getParcelableArrayListExtra("INTENT_KEY_IMG_LIST");
        File photo = new File(shown.get(0).getPhotoPath());
        // The compressed file must lie between 20 * 1024 = 20480 and 150 * 1024 = 153600 bytes.
        assertTrue(photo.length() >= 20 * 1024 && photo.length() <= 150 * 1024);
        // A non-null bitmap shows that the file is a readable image and not just bytes of the
        // right size.
        assertNotNull(BitmapFactory.decodeFile(photo.getPath()));
        // A positive latitude shows that the photo carries the device's location.
        assertTrue(shown.get(0).getPhotoLat() > 0);

        preview.findViewById(R.id.iv_back).performClick();
        WorkJobs.await(host, AoiCollectionActivity1.class);
    }

    @Test
    public void doneWithoutAPhotoGoesBackToTheWorkScreen() {
        AoiCollectionActivity1 aoi = openAoiTask();
        GridView stepOne = ((ViewGroup) aoi.findViewById(R.id.ln_step_one)).findViewById(R.id.rv_take_pic);

        WorkJobs.tapGridCell(host, stepOne, -1);
        WorkJobs.await(host, CameraActivity.class);
        // Done is tapped with no capture taken.
        WorkJobs.tap(host, R.id.iv_check);
        assertSame(aoi, WorkJobs.await(host, AoiCollectionActivity1.class));
        // The same work screen instance comes back unfinished, and its grid still holds only the
        // add cell.
        assertFalse(aoi.isFinishing());
        assertEquals(1, stepOne.getAdapter().getCount());
    }
}
