package com.cymemex.module.help;

import com.cymemex.R;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.splash.UserSteps;
import com.cymemex.widget.SafeWebView;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The help centre from the task map after a login: the help button opens the help pages of
 * the map's task kind, each a web page of the server's guide, sent with the session's headers.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {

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
    public void mapHelpOpensTheGuidePagesWithTheSession() {
        UserSteps.logInToMain(host, UserSteps.PHONE);
        UserSteps.closeNotices(host);
        host.tap(R.id.img_task_map_top_bar);
        MainHelpActivity help = host.waitFor(MainHelpActivity.class, 1000);
        assertNotNull(help);
        host.advance(500);
        ShadowWebView page = shadowOf((SafeWebView) help.findViewById(R.id.swv_fragment_help_web));
        assertEquals("https://www.app.example/MarioAPIServer/v9/guide.do?page=1-1", page.getLastLoadedUrl());
        assertEquals(Hawk.get("HAWK_KEY_TOKEN"), page.getLastAdditionalHttpHeaders().get("token"));
    }
}
