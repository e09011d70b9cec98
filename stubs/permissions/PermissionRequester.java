// Stand-in for AndroidX ActivityCompat.requestPermissions: only the member this app calls.
package permissions;

import android.app.Activity;

public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        // This calls the platform method directly, so it needs API 23, unlike ActivityCompat,
        // which also serves older versions.
        activity.requestPermissions(permissions, requestCode);
    }
}
