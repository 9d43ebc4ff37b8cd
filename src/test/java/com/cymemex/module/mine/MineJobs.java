package com.cymemex.module.mine;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.cymemex.R;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.splash.UserSteps;
import com.cymemex.module.user.ForbiddenActivity;
import com.cymemex.module.user.SmsCodeLoginActivity;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * What the mine jobs' tests share: a user logs in from the launcher and opens the mine tab, and
 * the taps a person makes on lists, dialogs and the code pad. The stand-in's user 13800000001
 * has a balance, a payee account and two draw chances; 13800000002 has none of these.
 */
final class MineJobs {

    static final String PHONE = "13800000001";
    static final String USERNAME = "u13800000001";
    static final String POOR_PHONE = "13800000002";
    static final String POOR_USERNAME = "u13800000002";

    /** How long the app's clock may run for a screen or a reply (20 s; steps take real time too). */
    static final long WAIT_MS = 20000;

    private MineJobs() {
    }

    /**
     * From the launcher: SMS-code login, the first-login notice, then the mine tab. The phone has
     * been up a while, as a phone is when a user opens the app (the code screens count their
     * 60-second wait from the uptime). When the start's own requests, refused for want of a
     * session, put a fresh login screen over the one being typed into, the user types again.
     */
    static MainActivity openMine(AppHost host, String phone) {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        Hawk.put("HAWK_KEY_FRIST_LODIN_APP", true);
        host.launch();
        String code = null;
        for (int attempt = 0; attempt < 3; attempt++) {
            SmsCodeLoginActivity login = host.waitFor(SmsCodeLoginActivity.class, 6000);
            assertNotNull(onScreen(host), login);
            host.type(R.id.editTextPhone, phone);
            host.tap(R.id.buttonRequestSmsCode);
            code = waitForCode(host, phone, code);
            host.type(R.id.editTextSmsCode, code);
            if (host.top() == login && !login.isFinishing()) {
                host.tap(R.id.buttonLogin);
                break;
            }
        }
        until(host, "the screen after the login",
                () -> host.top() instanceof ForbiddenActivity || host.top() instanceof MainActivity);
        if (host.top() instanceof ForbiddenActivity) {
            host.tap(R.id.buttonConfirm);
        }
        MainActivity main = reach(host, MainActivity.class);
        UserSteps.openTab(host, 2);
        until(host, "the user's profile", () -> Hawk.get("HAWK_KEY_USER_INFO") != null);
        return main;
    }

    /** Waits for the screen to open, and says what shows instead when it does not. */
    static <T extends Activity> T reach(AppHost host, Class<T> type) {
        T screen = host.waitFor(type, WAIT_MS);
        assertNotNull(type.getSimpleName() + " expected, on " + onScreen(host), screen);
        return screen;
    }

    /**
     * Lets the app's time pass until the condition holds: what a screen shows after the stand-in
     * answers, or what the stand-in keeps after a request (the replies take real time).
     */
    static void until(AppHost host, String what, BooleanSupplier condition) {
        for (long t = 0; t < WAIT_MS && !condition.getAsBoolean(); t += AppHost.STEP_MS) {
            host.step();
        }
        assertTrue(what + ", on " + onScreen(host), condition.getAsBoolean());
    }

    /** What the top screen shows, for a failure's message. */
    static String onScreen(AppHost host) {
        return (host.top() == null ? "no screen" : host.top().getClass().getSimpleName()) + " " + host.screenTexts()
                + ", last toast: " + ShadowToast.getTextOfLatestToast();
    }

    /** The next SMS code the stand-in sends to the phone (other than the one given). */
    static String waitForCode(AppHost host, String phone, String previous) {
        for (int i = 0; i < WAIT_MS / AppHost.STEP_MS && Objects.equals(host.server.state().lastSmsCode(phone), previous); i++) {
            host.step();
        }
        String code = host.server.state().lastSmsCode(phone);
        assertNotNull(code);
        return code;
    }

    static JsonObject user(AppHost host, String username) {
        return host.server.state().user(username);
    }

    /** Lays the list out and taps its row, as a finger does. */
    static void tapRow(AppHost host, RecyclerView list, int position) {
        AppHost.layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        holder.itemView.performClick();
        host.step();
    }

    static View rowView(RecyclerView list, int position, int id) {
        AppHost.layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView.findViewById(id);
    }

    /** Types digits on the dialog's code pad. */
    static void typeCode(View pad, String code) {
        for (char c : code.toCharArray()) {
            int keyCode = KeyEvent.KEYCODE_0 + (c - '0');
            pad.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity activity, Class<T> type, int index) {
        int i = 0;
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && i++ == index) {
                return (T) f;
            }
        }
        return null;
    }
}
