/*
 * Drives the inner-road screen through taps on a fresh stub host in each test: setUp starts the
 * host, sets up the device with its fix moved to the inner road, and logs in once. The first test
 * opens the same road three times in one run, so what the first save and the switch dialog store
 * in Hawk carries into the later openings. The second test opens the guide video screen directly
 * through the router and checks that leaving it needs a confirmation.
 */
package com.cymemex.module.work.road;

import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;

import com.cymemex.R;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.work.camera.CameraScene;
import com.cymemex.module.work.camera.RoadCameraActivity;
import com.cymemex.module.work.camera.WorkJobs;
import com.garrotra.nonview.router.Router;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.cymemex.module.work.camera.WorkJobs.ROAD_LAT;
import static com.cymemex.module.work.camera.WorkJobs.ROAD_LNG;
import static com.cymemex.module.work.camera.WorkJobs.ROAD_PACKAGE;
import static com.cymemex.module.work.camera.WorkJobs.ROAD_TASK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The in-work guides of the road screen and their switches: the road introduction shows
 * while its switch is on; after the first save the screen offers the guide switches, and with them
 * off the introduction and the feature-photo guide no longer show. And the road guide video, which
 * asks to be confirmed as learned before it lets the user go.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraScene.Preview.class, CameraScene.Drawing.class})
public class RoadGuidesJobsTest {

    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = WorkJobs.startHost();
        WorkJobs.device();
        // Replaces the fix that device() set with one on the inner road: 22.538, 114.025 lies
        // inside the road package's outline (114.0235 to 114.0265 by 22.5365 to 22.5395).
        WorkJobs.moveTo(ROAD_LAT, ROAD_LNG);
        // One login per test, so each openRoad call reuses this main screen.
        main = WorkJobs.login(host);
    }

    @After
    public void tearDown() {
        // Besides stopping the host, stopHost clears the location client and the app's stored fix,
        // so the next test starts with no fix.
        WorkJobs.stopHost(host);
    }

    private PathDepictActivity openRoad() {
        ExpandableListView list = WorkJobs.claimedList(host, main, ROAD_PACKAGE);
        WorkJobs.collect(host, list, ROAD_PACKAGE, ROAD_TASK);
        PathDepictActivity road = WorkJobs.await(host, PathDepictActivity.class);
        // Gives the road screen a second to settle, so its introduction dialog can be looked up
        // right away.
        WorkJobs.run(host, 1000);
        return road;
    }

    private static DialogFragment introduction(PathDepictActivity road) {
        // Null once the dialog is dismissed, which is what the later assertNull checks rely on.
        return (DialogFragment) road.getSupportFragmentManager().findFragmentByTag("BuildRoadDialog");
    }

    @Test
    public void theRoadGuidesFollowTheirSwitches() {
        // first road: the introduction, paged to its end and closed
        PathDepictActivity road = openRoad();
        DialogFragment intro = introduction(road);
        assertNotNull(intro);
        ViewPager pages = intro.getDialog().findViewById(R.id.vp_build_road);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        WorkJobs.step(host);
        // The pager keeps neighbouring pages as children too, so each child's go button is checked
        // and only the visible ones are clicked.
        for (int i = 0; i < pages.getChildCount(); i++) {
            android.view.View go = pages.getChildAt(i).findViewById(R.id.tv_item_build_road_go);
            if (go.getVisibility() == android.view.View.VISIBLE) {
                go.performClick();
            }
        }
        WorkJobs.step(host);
        assertNull(introduction(road));
        // Starting and then stopping with confirmation is the first save; the next opening offers
        // the guide switches only after it.
        WorkJobs.tap(host, R.id.imageButtonStartOrPause);
        WorkJobs.tap(host, R.id.imageButtonStop);
        WorkJobs.tapInDialog(host, R.id.tv_sure);

        // after the first save: the switches, all on, turned off at once
        road = openRoad();
        assertEquals(android.view.View.VISIBLE, road.findViewById(R.id.iv_switch_guide).getVisibility());
        assertEquals(android.view.View.VISIBLE, road.findViewById(R.id.iv_switch_guide_tilte).getVisibility());
        WorkJobs.tap(host, R.id.iv_switch_guide);
        assertEquals(android.view.View.GONE, road.findViewById(R.id.iv_switch_guide_tilte).getVisibility());
        CompoundButton all = ShadowDialog.getLatestDialog().findViewById(R.id.sb_all);
        assertTrue(all.isChecked());
        all.setChecked(false);
        // Hawk.get defaults to true here, so a key that was never written fails the assertion,
        // just as one left on does.
        for (String key : new String[]{"HAWK_KEY_GUIDE_SWITCH_ROAD_TASK_INTRODUCT", "HAWK_KEY_GUIDE_SWITCH_ROAD_USE_PHOTO_RACK",
                "HAWK_KEY_GUIDE_SWITCH_ROAD_TAKE_FEATURE_PHOTO", "HAWK_KEY_GUIDE_SWITCH_ROAD_EDIT_FEATURE_PHOTO"}) {
            assertFalse(key, Hawk.get(key, true));
        }
        WorkJobs.tapInDialog(host, R.id.iv_close);

        // with the feature-photo guide off, the capture goes straight to the camera
        WorkJobs.tap(host, R.id.imageButtonCapture);
        WorkJobs.step(host);
        assertTrue(host.top() instanceof RoadCameraActivity);
        WorkJobs.keepFeaturePhoto(host);
        WorkJobs.await(host, PathDepictActivity.class);
        WorkJobs.tap(host, R.id.imageButtonStop);
        WorkJobs.tapInDialog(host, R.id.tv_sure);
        // Saving ends the road screen, so the main screen is on top again before the third
        // opening.
        WorkJobs.await(host, MainActivity.class);

        road = openRoad();
        assertNull("no introduction once switched off", introduction(road));
    }

    @Test
    public void theGuideVideoAsksToBeLearnedBeforeLeaving() {
        // Opened straight from the main screen by its route, without going through the road
        // screen.
        Router.create(Uri.parse("host://RoadGuideVideo")).open(main);
        RoadGuideVideoActivity video = WorkJobs.await(host, RoadGuideVideoActivity.class);
        video.onBackPressed();
        WorkJobs.step(host);
        // Back alone only raises the confirmation dialog; the screen finishes only through its
        // confirm button.
        assertFalse(video.isFinishing());
        WorkJobs.tapInDialog(host, R.id.tv_sure);
        assertTrue(video.isFinishing());
        assertTrue(Hawk.get("HAWK_KEY_ROAD_VIDEO_GUIDE_STOP_SHOW", false));
    }
}
