package com.cymemex.module.splash;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymemex.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Iterator;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as a device plays it: the server stand-in on loopback with the app's API host
 * pointed at it, the launcher intent, the clock, and every activity the app starts (created,
 * resumed, and the one below resumed again when the top one finishes). Used by the start command
 * (AppStart) and by the tests that run a job from the start.
 */
public class AppHost {

    public static final long STEP_MS = 250;

    public final StubServer server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** For an activity started for a result: the intent it was asked with, and who asked. */
    private final List<ShadowActivity.IntentForResult> startsForResult = new ArrayList<>();
    private final Map<ActivityController<? extends Activity>, Intent> requests = new HashMap<>();
    private final Map<ActivityController<? extends Activity>, ActivityController<? extends Activity>> callers = new HashMap<>();
    /** Every activity the app opened, in order. */
    public final List<Activity> opened = new ArrayList<>();
    /** Intents the app started that no screen of its own answers (installer, settings, ...). */
    public final List<Intent> outside = new ArrayList<>();
    private long clockMs;

    public AppHost() throws IOException {
        server = StubServer.start();
        RetrofitUrlManager.getInstance().setGlobalDomain(server.mainApiUrl());
        // The device has been on for a while before the app starts (timers of the app count from
        // the uptime clock).
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        // The device's shared storage holds its public folders (Download, ...), as on a phone.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        provideBoundServices();
    }

    /**
     * The device's part for bound services: each service of the app's own code in the manifest is
     * created and hands its binder to whoever binds it (the host otherwise connects with none).
     */
    @SuppressWarnings("unchecked")
    private void provideBoundServices() {
        ServiceInfo[] services;
        try {
            services = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
            if (!info.name.startsWith(app().getPackageName() + ".")) {
                continue;
            }
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.name);
                Intent intent = new Intent(app(), type);
                IBinder binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
                if (binder != null) {
                    shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(
                            intent, new ComponentName(app(), type), binder);
                }
            } catch (ClassNotFoundException e) {
                // a service left out of the build
            }
        }
    }

    public void stop() {
        server.stop();
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the activity that answers the launcher intent, as the home screen does. */
    public Activity launch() {
        open(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName()), -1);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    public long clockMs() {
        return clockMs;
    }

    /** Lets the given app time pass in steps, following the activities the app starts. */
    public void advance(long ms) {
        for (long t = 0; t < ms; t += STEP_MS) {
            step();
        }
    }

    /** Advances until the top activity is of the given class (or the time runs out). */
    public <T extends Activity> T waitFor(Class<T> type, long maxMs) {
        for (long t = 0; t <= maxMs; t += STEP_MS) {
            if (type.isInstance(top())) {
                return type.cast(top());
            }
            step();
        }
        return type.isInstance(top()) ? type.cast(top()) : null;
    }

    public void step() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        clockMs += STEP_MS;
        followStartedActivities();
    }

    private void followStartedActivities() {
        // The app's starts, in the order it made them (Robolectric hands the last one first), each
        // with its request code when it was started for a result.
        while (true) {
            List<Intent> intents = new ArrayList<>();
            Intent started;
            while ((started = shadowOf(app()).getNextStartedActivity()) != null) {
                intents.add(0, started);
            }
            if (intents.isEmpty()) {
                break;
            }
            if (!stack.isEmpty()) {
                List<ShadowActivity.IntentForResult> batch = new ArrayList<>();
                ShadowActivity.IntentForResult forResult;
                while ((forResult = shadowOf(stack.peek().get()).getNextStartedActivityForResult()) != null) {
                    batch.add(0, forResult);
                }
                startsForResult.addAll(batch);
            }
            for (Intent intent : intents) {
                open(intent, requestCodeOf(intent));
            }
        }
        // Every finished activity goes, the ones beneath the top too (they are stopped already);
        // when the top went, the one now on top comes back.
        boolean topFinished = false;
        boolean first = true;
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); first = false) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                it.remove();
                if (first) {
                    controller.pause().stop();
                    topFinished = true;
                }
                deliverResult(controller);
                controller.destroy();
            }
        }
        if (topFinished && !stack.isEmpty()) {
            stack.peek().restart().resume();
        }
    }

    private int requestCodeOf(Intent intent) {
        for (Iterator<ShadowActivity.IntentForResult> it = startsForResult.iterator(); it.hasNext(); ) {
            ShadowActivity.IntentForResult start = it.next();
            if (start.intent == intent || start.intent.filterEquals(intent)) {
                it.remove();
                return start.requestCode;
            }
        }
        return -1;
    }

    /** A finished activity that was started for a result hands it to the one that asked. */
    private void deliverResult(ActivityController<? extends Activity> finished) {
        Intent request = requests.remove(finished);
        ActivityController<? extends Activity> caller = callers.remove(finished);
        if (request != null && caller != null && stack.contains(caller)) {
            shadowOf(caller.get()).receiveResult(request, shadowOf(finished.get()).getResultCode(),
                    shadowOf(finished.get()).getResultIntent());
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        Intent requested = intent;
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                outside.add(intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            outside.add(intent);
            return;
        }
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, delivered(intent)).setup();
        opened.add(controller.get());
        if (!stack.isEmpty()) {
            stack.peek().stop();
            if (requestCode >= 0) {
                requests.put(controller, requested);
                callers.put(controller, stack.peek());
            }
        }
        stack.push(controller);
    }

    /** The copy of an intent that the system hands a new activity (its extras written and read back). */
    private Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(app().getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /** The visible texts of the top screen, and of each dialog that shows over it. */
    public List<String> screenTexts() {
        List<String> texts = new ArrayList<>();
        if (top() == null) {
            return texts;
        }
        collectTexts(top().getWindow().getDecorView(), texts);
        for (Dialog dialog : shownDialogs()) {
            texts.add("[dialog]");
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** The dialogs that show, the one on top last. */
    private static List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null && !shown.contains(dialog)) {
                shown.add(dialog);
            }
        }
        return shown;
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

    /** Types into an EditText of the top screen and taps, as a user does. */
    public void type(int id, String text) {
        ((TextView) top().findViewById(id)).setText(text);
    }

    public String textOf(int id) {
        return String.valueOf(((TextView) top().findViewById(id)).getText());
    }

    /** The user allows what the app asks for in the system's permission dialog. */
    public void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /** The view of the given id in the topmost dialog that has one, or null. */
    public View dialogView(int id) {
        List<Dialog> shown = shownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).getWindow().getDecorView().findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** Advances until the condition holds (or the time runs out); whether it holds. */
    public boolean until(java.util.function.BooleanSupplier condition, long maxMs) {
        for (long t = 0; t <= maxMs && !condition.getAsBoolean(); t += STEP_MS) {
            step();
        }
        return condition.getAsBoolean();
    }

    /** Advances until a dialog with a view of this id shows (or the time runs out); that view or null. */
    public View waitForDialog(int id, long maxMs) {
        for (long t = 0; t <= maxMs && dialogView(id) == null; t += STEP_MS) {
            step();
        }
        return dialogView(id);
    }

    /** Taps a view of the dialog that shows. */
    public void tapInDialog(int id) {
        dialogView(id).performClick();
        step();
    }

    /** Taps the index-th item of a bar or list of the top screen. */
    public void tapItem(int parentId, int index) {
        ((ViewGroup) top().findViewById(parentId)).getChildAt(index).performClick();
        step();
    }

    /** Lays a view out on a phone-sized screen, so its rows exist to be tapped. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    public void tap(int id) {
        top().findViewById(id).performClick();
        step();
    }
}
