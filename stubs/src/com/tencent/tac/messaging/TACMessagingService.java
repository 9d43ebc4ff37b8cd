/*
 * Stand-in for Tencent TAC messaging (com.tencent.tac.messaging), which no Maven registry serves.
 * A push service is not rebuilt; a local notification is posted on this device through
 * NotificationManager, and a tap opens the message's activity.
 */
package com.tencent.tac.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tencent.tac.messaging.type.NotificationActionType;

public class TACMessagingService {
    private static final String CHANNEL_ID = "tac_messaging_local";
    private static final TACMessagingService INSTANCE = new TACMessagingService();
    private int nextId = 1;

    public static TACMessagingService getInstance() {
        return INSTANCE;
    }

    /** Posts the message as a notification now; returns its notification id (-1 when none was posted). */
    public synchronized int addLocalNotification(Context context, TACMessagingLocalMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return -1;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Local", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = 0;
        if (message.iconRes != null) {
            icon = context.getResources().getIdentifier(message.iconRes, null, null);
        }
        if (icon == 0) {
            icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        }
        builder.setSmallIcon(icon)
                .setContentTitle(message.title)
                .setContentText(message.content)
                .setAutoCancel(true)
                .setWhen(message.notificationTime != null ? message.notificationTime.getTimeMillis() : System.currentTimeMillis());
        int id = nextId++;
        if (message.actionType == NotificationActionType.ACTION_START_ACTIVITY && message.activity != null) {
            Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), message.activity));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
        return id;
    }
}
