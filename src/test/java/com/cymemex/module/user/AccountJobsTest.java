/*
 * Drives the account screens from the login screen through AppHost: each test taps through the
 * activities and waits for the next one with host.waitFor. It then checks the user record that
 * host.server.state() holds and the token saved in Hawk. setUp builds a new host and brings the
 * app to the login screen with UserSteps.launchToLogin, so every test starts there. tearDown stops
 * that host after each test, whether the test passed or failed.
 */
package com.cymemex.module.user;

import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.splash.UserSteps;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * From the launcher, against the server stand-in: register (with the licence page),
 * forgot password, and the unbound employee account that must bind a phone before the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * A new host for every test, created in setUp; the tests share no state through it.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Every test's first tap is a login-screen button, so the app must already be on that
        // screen.
        UserSteps.launchToLogin(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void registerWithTheLicenceThenLogIn() {
        String phone = "13900000005";
        host.tap(R.id.buttonUserRegister);
        // waitFor gives null when the activity does not appear within the timeout, so
        // assertNotNull turns a missed screen into a failure.
        assertNotNull(host.waitFor(UserRegisterActivity.class, 1000));
        host.tap(R.id.buttonUserLicense);
        UserLicenseActivity licence = host.waitFor(UserLicenseActivity.class, 1000);
        assertNotNull(licence);
        // A non-empty licence text shows the page filled its view, not just that it opened.
        assertTrue(((TextView) licence.findViewById(R.id.textViewUserLicense)).getText().length() > 0);
        // Back from the licence must land on the registration form again, because the rest of the
        // test fills that form.
        host.tap(R.id.iv_back);
        assertNotNull(host.waitFor(UserRegisterActivity.class, 1000));

        // requestCode enters the phone, taps the request button and returns the code the server
        // recorded for that phone; a null here means no code was issued.
        String code = UserSteps.requestCode(host, R.id.etPhone, phone, R.id.buttonRequestSmsCode);
        assertNotNull(code);
        host.type(R.id.etSmsCode, code);
        host.type(R.id.etPassword, "135790");
        host.type(R.id.etInviteCode, "SZ01");
        host.tap(R.id.checkboxAcceptLicense);
        host.tap(R.id.btnSubmit);
        // A successful registration ends on the SMS-code login screen, not on the main screen.
        assertNotNull(host.waitFor(SmsCodeLoginActivity.class, 3000));
        // The server keys users by the phone number prefixed with "u", so the stored password and
        // invite code can be read back directly.
        JsonObject user = host.server.state().user("u" + phone);
        assertNotNull(user);
        assertEquals("135790", user.get("password").getAsString());
        assertEquals("SZ01", user.get("inviteCode").getAsString());
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() {
        host.tap(R.id.textPhonePasswordLogin);
        assertNotNull(host.waitFor(PhonePasswordLoginActivity.class, 1000));
        host.tap(R.id.buttonForgetPassword);
        assertNotNull(host.waitFor(ForgetPasswordActivity.class, 1000));
        String code = UserSteps.requestCode(host, R.id.editTextPhone, "13800000002", R.id.buttonRequestSmsCode);
        assertNotNull(code);
        host.type(R.id.editTextSmsCode, code);
        host.type(R.id.editTextPassword, "246810");
        host.type(R.id.editTextPasswordConfirm, "246810");
        host.tap(R.id.buttonConfirm);
        // Confirming returns to the phone and password login, and the server's record already
        // holds the new password before the login is tried.
        assertNotNull(host.waitFor(PhonePasswordLoginActivity.class, 3000));
        assertEquals("246810", host.server.state().user("u13800000002").get("password").getAsString());

        host.type(R.id.editTextPhone, "13800000002");
        host.type(R.id.editTextPassword, "246810");
        host.tap(R.id.buttonLogin);
        // passNotice gets past the first-login notice; the test passes only if that step reaches
        // the main screen.
        UserSteps.passNotice(host);
    }

    @Test
    public void unboundEmployeeBindsAPhoneFirst() {
        host.tap(R.id.textSfLogin);
        assertNotNull(host.waitFor(SfLoginActivity.class, 1000));
        host.type(R.id.editTextEmployeeId, "SF200002");
        host.type(R.id.editTextPassword, "111111");
        host.tap(R.id.buttonLogin);
        // An employee account with no bound phone is sent to ImproveUserInfoActivity instead of
        // the main screen.
        assertNotNull(host.waitFor(ImproveUserInfoActivity.class, 3000));
        // No token is saved yet: the session only starts once a phone is bound.
        assertEquals(null, Hawk.get("HAWK_KEY_TOKEN"));

        String code = UserSteps.requestCode(host, R.id.etPhone, "13900000007", R.id.buttonRequestSmsCode);
        assertNotNull(code);
        host.type(R.id.etSmsCode, code);
        host.tap(R.id.checkboxAcceptLicense);
        host.tap(R.id.btnSubmit);
        UserSteps.passNotice(host);
        // The employee number maps to a user key of "u" plus its digits, e.g. SF200002 gives
        // u200002.
        JsonObject user = host.server.state().user("u200002");
        assertEquals("13900000007", user.get("phone").getAsString());
        assertTrue(user.get("bind").getAsBoolean());
        // After binding, the saved token is the same access token the server issued for that user.
        assertEquals(host.server.state().accessToken("u200002"), Hawk.get("HAWK_KEY_TOKEN"));
    }
}
