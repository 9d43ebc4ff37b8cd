package com.cymemex.module.splash;

import android.view.ViewGroup;

import com.cymemex.R;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.user.ForbiddenActivity;
import com.cymemex.module.user.SmsCodeLoginActivity;
import com.orhanobut.hawk.Hawk;

import static org.junit.Assert.assertNotNull;

/**
 * What a user does on the way in, shared by the jobs' tests: the launch after the first run, the
 * SMS-code login with the code the stand-in sent to the phone, the notice on account rules.
 */
public final class UserSteps {

    /** The stand-in's bound user with a payee account and messages (stubs/server/data.json). */
    public static final String PHONE = "13800000001";
    public static final String USERNAME = "u13800000001";

    private UserSteps() {
    }

    /** A later run: the launcher opens Splash, and with no stored key the SMS-code login. */
    public static SmsCodeLoginActivity launchToLogin(AppHost host) {
        Hawk.put("HAWK_KEY_FRIST_LODIN_APP", true);
        host.launch();
        SmsCodeLoginActivity login = host.waitFor(SmsCodeLoginActivity.class, 6000);
        assertNotNull(login);
        return login;
    }

    /** The code the stand-in sent to the phone after the code button was tapped, or null. */
    public static String requestCode(AppHost host, int phoneField, String phone, int codeButton) {
        String before = host.server.state().lastSmsCode(phone);
        host.type(phoneField, phone);
        host.tap(codeButton);
        for (int i = 0; i < 40 && java.util.Objects.equals(before, host.server.state().lastSmsCode(phone)); i++) {
            host.step();
        }
        String code = host.server.state().lastSmsCode(phone);
        return java.util.Objects.equals(before, code) ? null : code;
    }

    /** From the launcher through the SMS-code login and the first-login notice to the main screen. */
    public static MainActivity logInToMain(AppHost host, String phone) {
        launchToLogin(host);
        String code = requestCode(host, R.id.editTextPhone, phone, R.id.buttonRequestSmsCode);
        assertNotNull(code);
        host.type(R.id.editTextSmsCode, code);
        host.tap(R.id.buttonLogin);
        return passNotice(host);
    }

    /** Confirms the notice on account rules that follows a first login, then the main screen. */
    public static MainActivity passNotice(AppHost host) {
        assertNotNull(host.waitFor(ForbiddenActivity.class, 5000));
        host.tap(R.id.buttonConfirm);
        MainActivity main = host.waitFor(MainActivity.class, 5000);
        assertNotNull(main);
        return main;
    }

    /** Closes the notices the main screen shows after a login (the close mark of each). */
    public static void closeNotices(AppHost host) {
        host.advance(1500);
        while (host.dialogView(R.id.iv_close) != null) {
            host.tapInDialog(R.id.iv_close);
            host.advance(500);
        }
    }

    /** Taps one of the main screen's three tabs (0 map, 1 task lists, 2 mine). */
    public static void openTab(AppHost host, int index) {
        ((ViewGroup) host.top().findViewById(R.id.bottomNavigatorView)).getChildAt(index).performClick();
        host.advance(1500);
    }
}
