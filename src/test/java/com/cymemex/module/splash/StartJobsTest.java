package com.cymemex.module.splash;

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

/** Job 1: launch and first-run guide, from the launcher intent, against the server stand-in. */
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
}
