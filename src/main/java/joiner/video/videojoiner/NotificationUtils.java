/*
 * Sets up the app's notification channel for finished joins when an instance is built, and builds
 * notifications for that channel that close when tapped. getManager fetches the
 * NotificationManager once and caches it, and the constructor uses it to register the channel. Any
 * builder from getAndroidChannelNotification therefore targets a channel that exists.
 */
package joiner.video.videojoiner;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The notification channel for finished joins. Used on Android O and up only.
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "joiner.video.videojoiner.COMPLETED";
    private final Context context;
    private NotificationManager manager;

    public NotificationUtils(Context context) {
        this.context = context;
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Joined videos", NotificationManager.IMPORTANCE_DEFAULT);
        // Creating a channel with an id that already exists updates that channel rather than
        // adding a second one, so each new instance can run this again.
        getManager().createNotificationChannel(channel);
    }

    public NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    public Notification.Builder getAndroidChannelNotification(String title, String body) {
        // The channel id passed here must match the id registered in the constructor.
        return new Notification.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true);
    }
}
