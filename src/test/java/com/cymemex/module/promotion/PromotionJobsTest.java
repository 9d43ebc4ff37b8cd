/*
 * Logs in and closes the notices, then hosts PromotionFragment in a bare FragmentActivity built by
 * Robolectric, as a screen would host it. After the app clock runs, the list should hold the one
 * activity from host.server. The test lays the list out by hand so that the first row's holder
 * exists, taps its image, and checks the URL the preview WebView loaded.
 */
package com.cymemex.module.promotion;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cymemex.R;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.splash.UserSteps;
import com.cymemex.widget.SafeWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Promotions after a login, against the server stand-in. No screen of the app hosts
 * PromotionFragment, so the test hosts it as a screen would: it lists the server's activities,
 * and a tap on one opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest {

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
    public void promotionsListTheServersActivitiesAndOpenOne() {
        UserSteps.logInToMain(host, UserSteps.PHONE);
        UserSteps.closeNotices(host);
        // setup() takes the activity through create, start and resume, so the fragment can be
        // attached to its content view right away.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PromotionFragment.newInstance()).commitNow();
        // 1500 ms of app time lets the fragment's request and its reply complete.
        host.advance(1500);
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.rv_content);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Until it is laid out, the RecyclerView may bind no holders. An exact 1080×1920 pass
        // makes sure row 0 is bound before findViewHolderForAdapterPosition reads it.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_content).performClick();
        PromotionPreviewActivity preview = host.waitFor(PromotionPreviewActivity.class, 1000);
        assertNotNull(preview);
        // The loaded URL carries id 401, the server's single activity, and the test compares it
        // whole.
        assertEquals("https://www.api.example/MarioAPIServer/v9/h5Detail.do?id=401&ver=1",
                shadowOf((SafeWebView) preview.findViewById(R.id.swv_promotion_preview_web)).getLastLoadedUrl());
    }
}
