package com.cymemex.module.main;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.module.push.XgPushListActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.splash.UserSteps;
import com.cymemex.module.user.SmsCodeLoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From a logged-in main screen, against the server stand-in: an expired token is renewed
 * and the requests go through, also one sent with a refresh token that another has just used; a renewal the server refuses ends in the login screen; a
 * version below the server's minimum (HTTP 499) downloads the new package and opens the
 * installer; maintenance (HTTP 498) shows its notice.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        UserSteps.logInToMain(host, UserSteps.PHONE);
        UserSteps.closeNotices(host);
        UserSteps.openTab(host, 2);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void expiredTokenIsRenewedAndTheRequestsGoThrough() {
        String oldToken = Hawk.get("HAWK_KEY_TOKEN");
        String oldRefresh = Hawk.get("HAWK_KEY_REFRESH_TOKEN");
        host.server.state().expireTokens(UserSteps.USERNAME);
        UserSteps.openTab(host, 1);
        assertTrue(host.top() instanceof MainActivity);
        String token = Hawk.get("HAWK_KEY_TOKEN");
        assertFalse(token.equals(oldToken));
        assertEquals(host.server.state().accessToken(UserSteps.USERNAME), token);
        assertFalse(oldRefresh.equals(Hawk.get("HAWK_KEY_REFRESH_TOKEN")));
        // The tab's requests go out at once: one that read the refresh token before the first renewal
        // was stored renews with the same token, and goes through too.
        host.server.state().expireTokens(UserSteps.USERNAME);
        Hawk.put("HAWK_KEY_REFRESH_TOKEN", oldRefresh);
        UserSteps.openTab(host, 2);
        host.tap(R.id.ll_message_center);
        XgPushListActivity list = host.waitFor(XgPushListActivity.class, 1000);
        assertNotNull(list);
        host.advance(2000);
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rv_xg_push_list)).getAdapter().getItemCount());
    }

    @Test
    public void refusedRenewalEndsInTheLoginScreen() {
        host.server.state().endSessions(UserSteps.USERNAME);
        host.tap(R.id.ll_message_center);
        assertNotNull(host.waitFor(SmsCodeLoginActivity.class, 3000));
        assertNull(Hawk.get("HAWK_KEY_TOKEN"));
        assertNull(Hawk.get("HAWK_KEY_USER_NAME"));
    }

    @Test
    public void versionBelowTheMinimumDownloadsAndInstallsTheUpdate() throws Exception {
        byte[] apk = "PK\u0003\u0004 crowd 3.0.1.2".getBytes("ISO-8859-1");
        host.server.state().publishUpdate(3012, "3.0.1.2", apk);
        host.server.state().setMinVersionCode(3012);
        host.tap(R.id.ll_message_center);
        // The app waits for a second of quiet after the refusal, then asks which version to take.
        assertNotNull(host.waitForDialog(R.id.tv_sure, 30000));
        // The user allows storage when the app asks, and updates.
        host.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.tapInDialog(R.id.tv_sure);
        Intent install = null;
        for (int i = 0; i < 80 && install == null; i++) {
            host.step();
            for (Intent started : host.outside) {
                if (Intent.ACTION_VIEW.equals(started.getAction())) {
                    install = started;
                }
            }
        }
        assertNotNull(install);
        File saved = new File(host.app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "crowd_prod.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void maintenanceShowsItsNotice() {
        host.server.state().setMaintenance(true);
        host.tap(R.id.ll_message_center);
        assertNotNull(host.waitForDialog(R.id.tv_content, 5000));
        assertEquals("系统维护中，请稍后再试！", ((TextView) host.dialogView(R.id.tv_content)).getText().toString());
    }
}
