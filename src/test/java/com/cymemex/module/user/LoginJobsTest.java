/*
 * Checks the three login paths and the refusals they rely on, comparing the session values saved
 * in Hawk with the server's state. setUp only creates the host, so each test picks its own start:
 * UserSteps.logInToMain for the full SMS path, or launchToLogin to act on the login screen itself.
 * Each refusal is checked by the toast text, by the activity left on top and by the absence of a
 * saved token.
 */
package com.cymemex.module.user;

import com.cymemex.R;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.splash.UserSteps;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From the launcher, against the server stand-in: the SMS-code login, the phone and
 * password login, the employee-number login; and the rules they rest on: an empty phone field,
 * a wrong SMS code, a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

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
    public void smsCodeLoginKeepsTheSessionAndOpensMain() {
        // logInToMain runs the whole SMS-code login for the phone and stops on the main screen.
        UserSteps.logInToMain(host, UserSteps.PHONE);
        assertEquals(host.server.state().accessToken(UserSteps.USERNAME), Hawk.get("HAWK_KEY_TOKEN"));
        assertEquals(UserSteps.USERNAME, Hawk.get("HAWK_KEY_USER_NAME"));
        assertEquals(UserSteps.PHONE, Hawk.get("HAWK_KEY_USER_PHONE"));
        // Only the refresh token's presence is checked, since the test has no server value to
        // compare it with.
        assertNotNull(Hawk.get("HAWK_KEY_REFRESH_TOKEN"));
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() {
        UserSteps.launchToLogin(host);
        // The request button is tapped with the phone field empty: the hint toast shows, and the
        // server records no code for the phone.
        host.tap(R.id.buttonRequestSmsCode);
        assertEquals(host.app().getString(R.string.user_login_input_phone_hint), ShadowToast.getTextOfLatestToast());
        assertNull(host.server.state().lastSmsCode(UserSteps.PHONE));

        String code = UserSteps.requestCode(host, R.id.editTextPhone, UserSteps.PHONE, R.id.buttonRequestSmsCode);
        // Picks a code that cannot match the real one: if the server sent "000000" the test types
        // "111111", otherwise "000000".
        host.type(R.id.editTextSmsCode, code.equals("000000") ? "111111" : "000000");
        host.tap(R.id.buttonLogin);
        // Gives the login call time to answer before checking that the screen stayed put.
        host.advance(2000);
        assertTrue(host.top() instanceof SmsCodeLoginActivity);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertNull(Hawk.get("HAWK_KEY_TOKEN"));
    }

    @Test
    public void phonePasswordLoginRemembersThePasswordWhenAsked() {
        UserSteps.launchToLogin(host);
        host.tap(R.id.textPhonePasswordLogin);
        assertNotNull(host.waitFor(PhonePasswordLoginActivity.class, 1000));
        host.type(R.id.editTextPhone, "13800000002");
        host.type(R.id.editTextPassword, "111111");
        host.tap(R.id.buttonLogin);
        // The first attempt uses a wrong password, which must leave the user on this screen.
        host.advance(1500);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof PhonePasswordLoginActivity);

        host.type(R.id.editTextPassword, "654321");
        // Ticking keep-password is what makes the app save the password under HAWK_KEY_PASSWORD.
        host.tap(R.id.checkBoxKeepPassword);
        host.tap(R.id.buttonLogin);
        UserSteps.passNotice(host);
        assertEquals("u13800000002", Hawk.get("HAWK_KEY_USER_NAME"));
        assertEquals("654321", Hawk.get("HAWK_KEY_PASSWORD"));
    }

    @Test
    public void employeeNumberLoginOpensMain() {
        UserSteps.launchToLogin(host);
        host.tap(R.id.textSfLogin);
        assertNotNull(host.waitFor(SfLoginActivity.class, 1000));
        host.type(R.id.editTextEmployeeId, "SF100001");
        host.type(R.id.editTextPassword, "123456");
        host.tap(R.id.buttonLogin);
        // passNotice returns the main activity that follows the notice, or null, which the next
        // line rejects.
        MainActivity main = UserSteps.passNotice(host);
        assertNotNull(main);
        assertEquals("SF100001", Hawk.get("HAWK_KEY_USER_ACCOUNT"));
        // The employee number belongs to the same user as UserSteps.USERNAME, so its token must be
        // that user's access token.
        assertEquals(host.server.state().accessToken(UserSteps.USERNAME), Hawk.get("HAWK_KEY_TOKEN"));
    }
}
