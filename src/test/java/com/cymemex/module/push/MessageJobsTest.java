/*
 * Each test starts logged in on MainActivity with the notices closed. badge() searches a view tree
 * for a QBadgeView and is used for the mine tab's red dot. readOnServer asks host.server whether a
 * message is marked read for UserSteps.USERNAME. The first test reads a message in the message
 * centre, marks all as read, and watches the dot disappear. The second sends a push broadcast and
 * checks the database, the shown notification and where its tap leads. The third opens
 * SplashActivity with push content and waits for the server to record the read.
 */
package com.cymemex.module.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.database.DaoManager;
import com.cymemex.model.XGNotification;
import com.cymemex.module.main.MainActivity;
import com.cymemex.module.push.detail.MsgDetailActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.splash.SplashActivity;
import com.cymemex.module.splash.UserSteps;
import com.cymemex.widget.badgeview.QBadgeView;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.tac.messaging.TACMessagingReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After a login, against the server stand-in: the message centre lists the messages and
 * opens one, "全部已读" marks them read on the server and clears the red dot
 * of the mine tab; a push that arrives is kept in the database and shown as a notification whose
 * tap opens the app; a tapped push with a message id marks it read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        UserSteps.logInToMain(host, UserSteps.PHONE);
        UserSteps.closeNotices(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The server state keeps read marks per message and per user, so the check names the logged-in
     * user.
     */
    private boolean readOnServer(long msgId) {
        return host.server.state().messageRead(msgId, UserSteps.USERNAME);
    }

    /**
     * This is a depth-first, pre-order search in child order. It returns the first QBadgeView it
     * meets, or null when the tree holds none.
     */
    private QBadgeView badge(View view) {
        if (view instanceof QBadgeView) {
            return (QBadgeView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                QBadgeView found = badge(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void messageCentreReadsOneThenAllAndClearsTheRedDot() {
        UserSteps.openTab(host, 2);
        MainActivity main = (MainActivity) host.top();
        // Before anything is read, the server has unread messages, so the dot is visible.
        assertEquals(View.VISIBLE, badge(main.getWindow().getDecorView()).getVisibility());
        host.tap(R.id.ll_message_center);
        XgPushListActivity list = host.waitFor(XgPushListActivity.class, 1000);
        // 1500 ms of app time lets the list's reply arrive. The server holds two messages, 501 and
        // 502.
        host.advance(1500);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_xg_push_list);
        assertEquals(2, rows.getAdapter().getItemCount());

        // layOut binds the holders, so that row 0 can be clicked.
        AppHost.layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.step();
        MsgDetailActivity detail = host.waitFor(MsgDetailActivity.class, 1000);
        assertNotNull(detail);
        host.advance(1000);
        assertTrue(((TextView) detail.findViewById(R.id.tv_msg_detail_content)).getText().toString().contains("本周末系统升级"));
        host.tap(R.id.img_common_back);
        assertNotNull(host.waitFor(XgPushListActivity.class, 1000));

        // The header's right button asks for confirmation. Only the dialog's sure button sends the
        // mark-all request.
        host.tap(R.id.tv_common_right);
        host.tapInDialog(R.id.tv_sure);
        // The wait polls for up to 3000 ms until both messages read as read on the server.
        assertTrue(host.until(() -> readOnServer(501) && readOnServer(502), 3000));
        host.tap(R.id.img_common_back);
        assertNotNull(host.waitFor(MainActivity.class, 1000));
        // Back on MainActivity, the same badge found earlier must turn GONE once nothing is left
        // unread.
        assertTrue(host.until(() -> badge(main.getWindow().getDecorView()).getVisibility() == View.GONE, 3000));
    }

    @Test
    public void arrivedPushIsKeptAndShownAndItsTapOpensTheApp() throws Exception {
        // The push service hands the app a notification, as a broadcast to its receiver.
        host.app().sendBroadcast(new Intent(TACMessagingReceiver.ACTION_NOTIFICATION)
                .setPackage(host.app().getPackageName())
                .putExtra(TACMessagingReceiver.EXTRA_ID, 503L)
                .putExtra(TACMessagingReceiver.EXTRA_TITLE, "审核结果")
                .putExtra(TACMessagingReceiver.EXTRA_CONTENT, "岗厦新村已审核"));
        host.advance(500);
        // Exactly one row is stored, with id 503 and the content sent in the broadcast.
        List<XGNotification> kept = DaoManager.getInstance().getDaoSession().getXGNotificationDao().loadAll();
        assertEquals(1, kept.size());
        assertEquals(503L, kept.get(0).getMsg_id());
        assertEquals("岗厦新村已审核", kept.get(0).getContent());

        NotificationManager manager = (NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("审核结果", shadowOf(shown.get(0)).getContentTitle().toString());
        // Sending the notification's content intent stands for the user's tap, and the launcher
        // screen must open.
        shown.get(0).contentIntent.send();
        assertNotNull(host.waitFor(SplashActivity.class, 1000));
    }

    @Test
    public void tappedPushWithAMessageIdMarksItRead() {
        // The push service opens the launcher screen with the push's custom content.
        host.app().startActivity(new Intent(host.app(), SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, "{\"msg_id\":\"501\"}")
                .putExtra(XGPushManager.EXTRA_ACTION_TYPE, 1));
        // The wait allows up to 8000 ms for the splash flow to report message 501 as read.
        assertTrue(host.until(() -> readOnServer(501), 8000));
    }
}
