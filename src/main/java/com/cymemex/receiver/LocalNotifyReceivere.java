/*
 * Turns an app-internal broadcast into a local notification through the Tencent TAC messaging
 * service. onReceive acts only when the ACTION extra equals LOCAL_NOTIFY_BROADCAST_REQUESTCODE. It
 * then copies any non-empty title and content extras into a notification message and hands that
 * message to TACMessagingService. The string keys declared here are shared with XgMessageReceiver,
 * which builds the broadcasts.
 */
package com.cymemex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cymemex.R;
import com.tencent.tac.messaging.TACMessagingLocalMessage;
import com.tencent.tac.messaging.TACMessagingService;
import com.tencent.tac.messaging.type.MessageType;
import com.tencent.tac.messaging.type.NotificationActionType;
import com.tencent.tac.messaging.type.NotificationTime;

public class LocalNotifyReceivere  extends BroadcastReceiver {
    /**
     * Action used by XgMessageReceiver for the broadcast that reaches this receiver.
     */
    public static final String LOCAL_NOTIFY_ACTION = "com.cymemex.local.notify";
    public static final String EXTRA_KEY_ACTION = "ACTION";
    public static final String EXTRA_KEY_MSG = "MSG";
    public static final String LOCAL_NOTIFY_TITLE = "LOCAL_NOTIFY_TITLE";
    public static final String LOCAL_NOTIFY_CONTENT = "LOCAL_NOTIFY_CONTENT";
    public static final String LOCAL_NOTIFY_CUSTOM_CONTENT = "LOCAL_NOTIFY_CUSTOM_CONTENT";
    public static final String LOCAL_NOTIFY_EXTRA = "LOCAL_NOTIFY_EXTRA";
    /**
     * Marker value carried in the ACTION extra; onReceive ignores every other value.
     */
    public static final int LOCAL_NOTIFY_BROADCAST_REQUESTCODE = 1000;
    /**
     * ACTION_CLICK and ACTION_DISMISS are the values XgMessageReceiver puts in the ACTION extra of
     * its click and dismiss pending intents.
     */
    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;
    public static final int EXTRA_ACTION_NOT_EXIST = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null){
            // A missing extra reads as 0, which fails the check below, so such intents are
            // ignored.
            int requestCode = intent.getIntExtra(EXTRA_KEY_ACTION, 0);

            if (requestCode == LOCAL_NOTIFY_BROADCAST_REQUESTCODE) {

                TACMessagingLocalMessage message = new TACMessagingLocalMessage();
                message.setType(MessageType.NOTIFICATION);
                if (!TextUtils.isEmpty(intent.getStringExtra(LOCAL_NOTIFY_TITLE))){
                    message.setTitle(intent.getStringExtra(LOCAL_NOTIFY_TITLE));
                }
                if (!TextUtils.isEmpty(intent.getStringExtra(LOCAL_NOTIFY_CONTENT))){
                    message.setContent(intent.getStringExtra(LOCAL_NOTIFY_CONTENT));
                }

                message.setNotificationTime(new NotificationTime.NotificationTimeBuilder().build());
                // getResourceName yields the full resource name (package, type and entry) rather
                // than the integer id, and that string is what setIconRes receives.
                message.setIconRes(context.getResources().getResourceName(R.mipmap.ic_launcher_round_mario));
                message.setActionType(NotificationActionType.ACTION_START_ACTIVITY);
                // Tapping the notification starts the splash screen, named by a class-name string
                // rather than a Class object.
                message.setActivity("com.cymemex.module.splash.SplashActivity");

                message.setStyleId(1);
                TACMessagingService.getInstance().addLocalNotification(context, message);
            }
        }
    }
}
