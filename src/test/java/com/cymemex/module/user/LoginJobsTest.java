package com.cymemex.module.user;

import com.cymemex.R;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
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
 * Job 2 (SMS-code login) from the start, and the rules it rests on: an empty phone, a wrong
 * code. The stand-in's user 13800000001 is bound, so a good login ends on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static final String PHONE = "13800000001";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        Hawk.put("HAWK_KEY_FRIST_LODIN_APP", true);
        host.launch();
        assertNotNull(host.waitFor(SmsCodeLoginActivity.class, 6000));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private String requestCode() {
        host.type(R.id.editTextPhone, PHONE);
        host.tap(R.id.buttonRequestSmsCode);
        for (int i = 0; i < 40 && host.server.state().lastSmsCode(PHONE) == null; i++) {
            host.step();
        }
        return host.server.state().lastSmsCode(PHONE);
    }

    @Test
    public void smsCodeLoginStoresTokenAndOpensMain() {
        String code = requestCode();
        assertNotNull(code);
        host.type(R.id.editTextSmsCode, code);
        host.tap(R.id.buttonLogin);
        // First login: the forbidden notice once, then the main screen.
        assertNotNull(host.waitFor(ForbiddenActivity.class, 5000));
        host.tap(R.id.buttonConfirm);
        assertNotNull(host.waitFor(MainActivity.class, 5000));
        assertEquals(host.server.state().accessToken("u" + PHONE), Hawk.get("HAWK_KEY_TOKEN"));
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() {
        host.tap(R.id.buttonRequestSmsCode);
        assertEquals(host.app().getString(R.string.user_login_input_phone_hint), ShadowToast.getTextOfLatestToast());
        assertNull(host.server.state().lastSmsCode(PHONE));

        String code = requestCode();
        host.type(R.id.editTextSmsCode, code.equals("000000") ? "111111" : "000000");
        host.tap(R.id.buttonLogin);
        host.advance(2000);
        assertTrue(host.top() instanceof SmsCodeLoginActivity);
        assertNull(Hawk.get("HAWK_KEY_TOKEN"));
    }
}
