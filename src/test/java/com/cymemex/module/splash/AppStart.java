package com.cymemex.module.splash;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: boots the app in its host, Robolectric, against the server stand-in, as a
 * device would. Robolectric creates MainApplication from the manifest; this starts the activity
 * that answers the launcher intent, advances the clock, follows every activity the app starts
 * (and goes back to the one below when the top one finishes), and prints each screen that opens:
 * its activity and its visible texts.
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

    private static final long STEP_MS = 250;

    private StubServer server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<String> printed = new ArrayList<>();
    private long clockMs;
    private boolean loginTyped;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // The app's API host (www.crowdtask.example, mapped to loopback by the hosts file) on the
        // stand-in's port.
        RetrofitUrlManager.getInstance().setGlobalDomain(server.mainApiUrl());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        open(launcher);
        long end = Long.getLong("start.seconds", 30) * 1000;
        String login = System.getProperty("start.login", "");
        while (clockMs < end) {
            step();
            followStartedActivities(app);
            if (!login.isEmpty()) {
                logIn(login);
            }
            printTopIfNew();
        }
    }

    /** Runs the main looper over the next step of app time, letting background work finish too. */
    private void step() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        clockMs += STEP_MS;
    }

    private void followStartedActivities(Application app) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            open(next);
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> finished = stack.pop();
            finished.pause().stop().destroy();
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                stack.peek().restart().resume();
                printed.clear();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("[" + time() + "] (no activity of this app answers " + intent + ")");
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("[" + time() + "] (not in this build: " + component.getClassName() + ")");
            return;
        }
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (!stack.isEmpty()) {
            stack.peek().stop();
        }
        stack.push(controller);
        printed.clear();
    }

    /** On the SMS-code login screen: types the phone, asks for a code, types the code it got. */
    private void logIn(String phone) throws InterruptedException {
        if (loginTyped || stack.isEmpty() || !(stack.peek().get() instanceof com.cymemex.module.user.SmsCodeLoginActivity)) {
            return;
        }
        loginTyped = true;
        Activity activity = stack.peek().get();
        ((EditText) activity.findViewById(R.id.editTextPhone)).setText(phone);
        activity.findViewById(R.id.buttonRequestSmsCode).performClick();
        String code = null;
        for (int i = 0; i < 40 && code == null; i++) {
            step();
            code = server.state().lastSmsCode(phone);
        }
        System.out.println("[" + time() + "] typed " + phone + ", SMS code " + code);
        if (code != null) {
            ((EditText) activity.findViewById(R.id.editTextSmsCode)).setText(code);
            activity.findViewById(R.id.buttonLogin).performClick();
        }
    }

    private void printTopIfNew() {
        if (stack.isEmpty()) {
            return;
        }
        Activity top = stack.peek().get();
        List<String> texts = new ArrayList<>();
        collectTexts(top.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            texts.add("[dialog]");
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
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

    private static void collectTexts(View view, List<String> out) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text == null || text.length() == 0) {
                text = textView.getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private String time() {
        return String.format("%5.1fs", clockMs / 1000.0);
    }
}
