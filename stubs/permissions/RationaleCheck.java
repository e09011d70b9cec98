// Stand-in for AndroidX ActivityCompat.shouldShowRequestPermissionRationale: only the member this app calls.
package permissions;

import android.app.Activity;

public final class RationaleCheck {
    private RationaleCheck() {
    }

    public static boolean shouldShow(Activity activity, String permission) {
        // This is a platform call only, which needs API 23, whereas ActivityCompat returns false
        // on older versions.
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
