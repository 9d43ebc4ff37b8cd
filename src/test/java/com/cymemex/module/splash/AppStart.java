package com.cymemex.module.splash;

import android.app.Activity;

import com.cymemex.R;
import com.cymemex.module.guide.MainGuideActivity;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.user.ForbiddenActivity;
import com.cymemex.module.user.SmsCodeLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command: boots the app in its host, Robolectric, against the server stand-in, as a
 * device would (AppHost). Robolectric creates MainApplication from the manifest; the launcher
 * intent opens the first screen; the clock runs, every activity the app starts is followed, and
 * each screen that opens is printed: its activity and its visible texts.
 *
 * <pre>
 * mvn -B test -Dtest=AppStart                               # start, guide, login screen
 * mvn -B test -Dtest=AppStart -Dstart.login=13800000001     # and log in with an SMS code
 * </pre>
 * start.login: a phone number of the stand-in's data (stubs/server/data.json); on the SMS-code
 * login screen the phone is typed, a code is requested, and the code the stand-in sent to that
 * phone is typed in, as the user would read it from the SMS. start.seconds: how long the app's
 * clock runs (default 30).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private AppHost host;
    private final List<String> printed = new ArrayList<>();
    private boolean loginTyped;
    private boolean guideSkipped;
    private int openedSeen;
    private boolean noticeConfirmed;
    private int tabsSeen;

    @Before
    public void startServer() throws Exception {
        host = new AppHost();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void start() {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        host.launch();
        printTopIfNew();
        long end = Long.getLong("start.seconds", 30) * 1000;
        String login = System.getProperty("start.login", "");
        while (host.clockMs() < end) {
            host.step();
            skipGuide();
            if (!login.isEmpty()) {
                logIn(login);
                confirmNotice();
                visitTabs();
            }
            printTopIfNew();
        }
    }

    /** On the first run's guide: taps its skip link, as the user would. */
    private void skipGuide() {
        if (guideSkipped || !(host.top() instanceof MainGuideActivity)) {
            return;
        }
        printTopIfNew();
        guideSkipped = true;
        System.out.println("[" + time() + "] taps " + host.textOf(R.id.tv_jumpToMain));
        host.tap(R.id.tv_jumpToMain);
    }

    /** On the SMS-code login screen: types the phone, asks for a code, types the code it got. */
    private void logIn(String phone) {
        if (loginTyped || !(host.top() instanceof SmsCodeLoginActivity)) {
            return;
        }
        printTopIfNew();
        loginTyped = true;
        host.type(R.id.editTextPhone, phone);
        host.tap(R.id.buttonRequestSmsCode);
        String code = null;
        for (int i = 0; i < 40 && code == null; i++) {
            host.step();
            code = host.server.state().lastSmsCode(phone);
        }
        System.out.println("[" + time() + "] typed " + phone + ", SMS code " + code);
        if (code != null) {
            host.type(R.id.editTextSmsCode, code);
            host.tap(R.id.buttonLogin);
        }
    }

    /** After the first login: confirms the notice on account rules. */
    private void confirmNotice() {
        if (noticeConfirmed || !(host.top() instanceof ForbiddenActivity)) {
            return;
        }
        printTopIfNew();
        noticeConfirmed = true;
        System.out.println("[" + time() + "] taps " + host.textOf(R.id.buttonConfirm));
        host.tap(R.id.buttonConfirm);
    }

    /** On the main screen: opens each of the three tabs in turn, a few seconds each. */
    private void visitTabs() {
        if (!(host.top() instanceof MainActivity) || tabsSeen >= 3 || host.clockMs() % 4000 != 0) {
            return;
        }
        printTopIfNew();
        if (host.dialogView(R.id.iv_close) != null) {
            System.out.println("[" + time() + "] closes the notice");
            host.tapInDialog(R.id.iv_close);
            return;
        }
        System.out.println("[" + time() + "] taps tab " + tabsSeen);
        host.tapItem(R.id.bottomNavigatorView, tabsSeen++);
    }

    private void printTopIfNew() {
        // Screens that opened and went again within one step (e.g. Main without a stored key).
        while (openedSeen < host.opened.size()) {
            Activity activity = host.opened.get(openedSeen++);
            if (activity != host.top()) {
                System.out.println("[" + time() + "] " + activity.getClass().getSimpleName() + " (opened and left)");
            }
        }
        Activity top = host.top();
        if (top == null) {
            return;
        }
        List<String> texts = host.screenTexts();
        List<String> screen = new ArrayList<>();
        screen.add(top.getClass().getName());
        screen.addAll(texts);
        if (!screen.equals(printed)) {
            printed.clear();
            printed.addAll(screen);
            System.out.println("[" + time() + "] " + top.getClass().getSimpleName());
            System.out.println("         " + String.join(" | ", texts));
        }
    }

    private String time() {
        return String.format("%5.1fs", host.clockMs() / 1000.0);
    }
}
