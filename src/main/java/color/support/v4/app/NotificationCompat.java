/*
 * Wraps the platform Notification.Builder so callers can chain title, text, tap intent, ticker,
 * ongoing flag and percent progress before calling build(). On Android O and later the constructor
 * first registers a channel and binds the builder to it. Older releases get a builder with no
 * channel.
 */
package color.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Notification helpers; {@link Builder} builds a notification on the platform builder.
 */
public class NotificationCompat {

    public static class Builder {
        /**
         * Every notification built here uses this one channel id. Creating a channel whose id
         * already exists does not add a second channel, so running the constructor repeatedly is
         * harmless.
         */
        private static final String CHANNEL_ID = "upgrade";
        private final Notification.Builder builder;

        public Builder(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel's user-visible name is the app's label, and IMPORTANCE_LOW posts the
                // notification without sound.
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getApplicationInfo().loadLabel(context.getPackageManager()),
                        NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
        }

        /** Title. */
        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** What a tap opens. */
        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Ticker text. */
        public Builder setTicker(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        /** Ongoing: the user can't swipe it away. */
        public Builder setOngoing() {
            builder.setOngoing(true);
            return this;
        }

        /** Progress in percent. */
        public Builder setProgress(int percent) {
            // The maximum is fixed at 100, so percent is passed straight through as the current
            // value; for example, 40 draws the bar two-fifths full. The false argument keeps the
            // bar determinate.
            builder.setProgress(100, percent, false);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
