package com.cymemex.module.splash;

import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.cymemex.R;
import com.cymemex.module.guide.MainGuideActivity;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.user.SmsCodeLoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Launch and first-run guide, from the launcher intent, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void firstRunShowsGuideThenLoginScreen() {
        assertTrue(host.launch() instanceof SplashActivity);
        // The splash screen waits 3 s before it moves on.
        host.advance(2000);
        assertTrue(host.top() instanceof SplashActivity);
        assertNotNull(host.waitFor(MainGuideActivity.class, 2000));
        host.tap(R.id.tv_jumpToMain);
        assertEquals(Boolean.TRUE, Hawk.get("HAWK_KEY_FRIST_LODIN_APP"));
        // With no stored key the main screen hands over to the SMS-code login.
        assertNotNull(host.waitFor(SmsCodeLoginActivity.class, 3000));
    }

    @Test
    public void laterRunSkipsGuide() {
        Hawk.put("HAWK_KEY_FRIST_LODIN_APP", true);
        host.launch();
        host.advance(3500);
        assertTrue(!(host.top() instanceof MainGuideActivity));
        assertNotNull(host.waitFor(SmsCodeLoginActivity.class, 3000));
    }

    /** The user backs out of the splash screen before its 3 s are up: nothing opens later. */
    @Test
    public void backingOutOfSplashOpensNothingLater() {
        host.launch().onBackPressed();
        host.advance(4000);
        assertEquals(1, host.opened.size());
        assertNull(host.top());
    }

    /** The guide followed step by step: the user taps each step's spot, as the last has no skip link. */
    @Test
    public void guideIsFollowedByTappingItsSpots() {
        host.launch();
        MainGuideActivity guide = host.waitFor(MainGuideActivity.class, 5000);
        assertNotNull(guide);
        View gif = guide.findViewById(R.id.gifImageView);
        DisplayMetrics dm = guide.getResources().getDisplayMetrics();
        // Each step's spot on the guide's 360x640 picture, drawn over the whole screen.
        float[][] spots = {{140, 196}, {204, 188}, {179, 553}};
        for (float[] spot : spots) {
            float x = spot[0] * dm.widthPixels / 360f;
            float y = spot[1] * dm.heightPixels / 640f;
            long now = SystemClock.uptimeMillis();
            gif.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            gif.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
            host.step();
        }
        assertEquals(Boolean.TRUE, Hawk.get("HAWK_KEY_FRIST_LODIN_APP"));
        assertNotNull(host.waitFor(SmsCodeLoginActivity.class, 3000));
    }
}
