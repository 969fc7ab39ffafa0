/*
 * Builds and posts one notification per call, creating the message channel on Android 8 and later,
 * and gives each notification a fresh id so none replaces another.
 */
package com.cytalin.commonunification.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * System notifications for new messages; a tap opens the app.
 */
public class NotificationUtil {
    private static final String CHANNEL_ID = "message";
    /**
     * Pre-incremented before use, so ids run 1, 2, 3 across all calls in the process.
     */
    private static int notificationId = 0;

    public static void createNotification(Context context, String title, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists is allowed, so doing it on every call does no
            // harm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent the notification is still posted, just with no tap action.
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(title).setContentText(content).setAutoCancel(true);
        manager.notify(++notificationId, builder.build());
    }
}
