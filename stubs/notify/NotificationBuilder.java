// Stand-in for AndroidX NotificationCompat.Builder: collects the parts and builds a real android.app.Notification.
package notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

import media.MediaNotificationStyle;

public final class NotificationBuilder {
    private static final int MAX_TEXT_LENGTH = 5 * 1024;
    private final Context context;
    private final String channelId;
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public CharSequence title;
    public PendingIntent contentIntent;
    /** Holds the icon and flags copied into the built notification. */
    public final Notification notification = new Notification();
    private MediaNotificationStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** limitCharSequenceLength. */
    public static CharSequence toText(CharSequence text) {
        return text != null && text.length() > MAX_TEXT_LENGTH ? text.subSequence(0, MAX_TEXT_LENGTH) : text;
    }

    /** setFlag(flag, true); 2 is FLAG_ONGOING_EVENT. */
    public NotificationBuilder setOption(int flag) {
        notification.flags |= flag;
        return this;
    }

    public NotificationBuilder setStyle(MediaNotificationStyle style) {
        this.style = style;
        return this;
    }

    public Notification build() {
        // Only these fields, the actions, the style and the flags reach the result. Unlike
        // NotificationCompat's setContentTitle, the title is not cut to 5 × 1024 characters unless
        // it is passed through toText.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setContentTitle(title)
                .setContentIntent(contentIntent)
                .setSmallIcon(notification.icon);
        for (NotificationAction action : actions) {
            builder.addAction(new Notification.Action.Builder(action.icon, action.title, action.intent).build());
        }
        if (style != null) {
            builder.setStyle(style.toPlatform());
        }
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }
}
