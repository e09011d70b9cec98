// Stand-in for AndroidX media's NotificationCompat.MediaStyle: which actions show in the compact view.
package media;

import android.app.Notification;

public final class MediaNotificationStyle {
    public int[] actionIndices;

    public Notification.MediaStyle toPlatform() {
        Notification.MediaStyle style = new Notification.MediaStyle();
        if (actionIndices != null) {
            style.setShowActionsInCompactView(actionIndices);
        }
        return style;
    }
}
