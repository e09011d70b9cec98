// Stand-in for R8's outlined API-26 calls around the radio's notification channel (id matches FM_Service's builder).
package channels;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class ChannelSupport {
    public static final String CHANNEL_ID = "com.ww.ethiopiantv";

    /** Nothing needs setting up before a channel is made on API 26+. */
    public static void prepareChannel() {
    }

    public static NotificationChannel newChannel() {
        return new NotificationChannel(CHANNEL_ID, "Radio", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("Radio playback controls");
    }

    /** Media controls on the lock screen, no badge. */
    public static void applyChannelSettings(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setShowBadge(false);
    }
}
