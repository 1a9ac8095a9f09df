/*
 * Gets the system notification manager and, from Android 8.0 (API 26, O) on, registers a
 * low-importance channel with lights, vibration and sound turned off. NotificationBuilder wraps
 * Notification.Builder and tags each notification with that same channel id, so the two parts must
 * agree on it. On O and later the channel has to exist before a built notification is posted, and
 * getNotificationManager is what creates it.
 */
package com.tencent.klevin.download.apkdownloader.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

public class NotificationUtils {

    /**
     * Returns null when context is null or the service lookup yields nothing. Otherwise it
     * registers the channel again on every call, which the platform accepts for an id it already
     * knows.
     */
    public static NotificationManager getNotificationManager(Context context) {
        if (context == null) {
            return null;
        }
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return null;
        }
        // Channels exist only from API 26. On older versions, sound and vibration are controlled
        // per notification through setSound, setVibrate and setDefaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "klevinAdCH",
                    "klevinAdCH",
                    NotificationManager.IMPORTANCE_LOW
            );
            channel.enableLights(false); // 呼吸灯灯闪烁
            channel.enableVibration(false); // 震动开关
            channel.setVibrationPattern(new long[]{0L});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        return notificationManager;
    }

    /**
     * Each setter forwards to the wrapped platform builder and returns this, so calls can be
     * chained before build.
     */
    public static class NotificationBuilder {

        private Notification.Builder builder;

        public NotificationBuilder(Context context) {
            builder = new Notification.Builder(context);
            // This id must match the channel registered in getNotificationManager, or the
            // notification will not show on O and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("klevinAdCH");
            }
        }

        public NotificationBuilder setContent(RemoteViews remoteView) {
            builder.setContent(remoteView);

            return this;
        }

        public NotificationBuilder setBigContent(RemoteViews remoteView) {
            builder.setCustomBigContentView(remoteView);

            return this;
        }

        public NotificationBuilder setSmallIcon(int iconId) {
            builder.setSmallIcon(iconId);

            return this;
        }

        public NotificationBuilder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);

            return this;
        }

        public NotificationBuilder setContentView(RemoteViews remoteView) {
            builder.setCustomContentView(remoteView);

            return this;
        }

        public NotificationBuilder setContentIntent(PendingIntent contentIntent) {
            builder.setContentIntent(contentIntent);

            return this;
        }

        public NotificationBuilder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);

            return this;
        }

        public NotificationBuilder setDefaults(int defaults) {
            builder.setDefaults(defaults);

            return this;
        }

        public NotificationBuilder setPriority(int priority) {
            builder.setPriority(priority);

            return this;
        }

        public NotificationBuilder setSound(Uri sound) {
            builder.setSound(sound);

            return this;
        }

        public NotificationBuilder setVibrate(long[] pattern) {
            builder.setVibrate(pattern);

            return this;
        }

        /**
         * If build throws, it falls back to the older getNotification call on the same builder. A
         * Throwable raised there as well propagates to the caller.
         */
        public Notification build() {
            try {
                return builder.build();
            } catch (Throwable e) {
                return builder.getNotification();
            }
        }
    }
}
