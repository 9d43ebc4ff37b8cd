/*
 * Shows and removes upload-progress notifications for verify images through a lazily created
 * singleton that holds the application context. Each upload is identified by its tag plus the
 * fixed id 1000. Showing again with the same tag updates that one notification, and dismissing
 * with the same tag removes it. Different tags appear as separate notifications.
 */
package com.sf.lbs.collector.util;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.sf.lbs.company.photographer.R;

public class NotificationHelper {
    private static NotificationHelper instance;
    private Application application;
    private final NotificationManager notificationManager;

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static synchronized NotificationHelper singleInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    private NotificationHelper(Context context) {
        application = (Application) context.getApplicationContext();
        notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showVerifyImageUploadingNotification(String tag, int progress) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(application);
        builder.setContentTitle(application.getString(R.string.upload_hint))
                .setContentText(application.getString(R.string.uploading_verify_image))
                .setSmallIcon(R.drawable.ic_notification_uploading);
        // progress is measured against a maximum of 100, so callers pass a percentage; false keeps
        // the bar determinate rather than spinning.
        builder.setProgress(100, progress, false);
        notificationManager.notify(tag,
                1000,
                builder.build());
    }

    public void dismissVerifyImageUploadingNotification(String tag) {
        // Must use the same tag and id as the show call, otherwise the notification stays visible.
        notificationManager.cancel(tag, 1000);
    }
}
