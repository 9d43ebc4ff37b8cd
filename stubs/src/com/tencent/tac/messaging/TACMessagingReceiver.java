/*
 * Stand-in for Tencent TAC messaging (com.tencent.tac.messaging), which no Maven registry serves.
 * The push service hands a push to the app as a broadcast to this receiver: ACTION_MESSAGE (a
 * pass-through message) or ACTION_NOTIFICATION (a notification arrived), with the extras below.
 */
package com.tencent.tac.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.tac.messaging.type.NotificationActionType;
import com.tencent.tac.messaging.type.PushChannel;

public abstract class TACMessagingReceiver extends BroadcastReceiver {
    private static final String ACTION_MESSAGE = "com.tencent.tac.messaging.action.MESSAGE";
    public static final String ACTION_NOTIFICATION = "com.tencent.tac.messaging.action.NOTIFICATION";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    private static final String EXTRA_EXTRA = "extra";
    private static final String EXTRA_ACTION_TYPE = "action_type";
    private static final String EXTRA_ACTIVITY = "activity";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        TACMessagingText text = new TACMessagingText(intent.getStringExtra(EXTRA_TITLE),
                intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_CUSTOM_CONTENT),
                intent.getStringExtra(EXTRA_EXTRA));
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessageArrived(context, text, PushChannel.TAC);
        } else if (ACTION_NOTIFICATION.equals(intent.getAction())) {
            onNotificationArrived(context, new TACNotification(intent.getLongExtra(EXTRA_ID, 0), text,
                    NotificationActionType.fromCode(intent.getIntExtra(EXTRA_ACTION_TYPE, 1)),
                    intent.getStringExtra(EXTRA_ACTIVITY)), PushChannel.TAC);
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, TACMessagingToken token);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onBindTagResult(Context context, int errorCode, String tag);

    public abstract void onUnbindTagResult(Context context, int errorCode, String tag);

    public abstract void onMessageArrived(Context context, TACMessagingText message, PushChannel channel);

    public abstract void onNotificationArrived(Context context, TACNotification notification, PushChannel channel);

    public abstract void onNotificationClicked(Context context, TACNotification notification, PushChannel channel);

    public abstract void onNotificationDeleted(Context context, TACNotification notification, PushChannel channel);
}
