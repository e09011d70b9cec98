// Stand-in for AndroidX BuildCompat.isAtLeastT: only the member this app calls.
package platform;

import android.os.Build;

public final class VersionCheck {
    private VersionCheck() {
    }

    public static boolean supportsNotificationPermission() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
