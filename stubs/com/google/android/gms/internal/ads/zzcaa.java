// Stand-in for the Mobile Ads SDK's logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcaa {
    private zzcaa() {
    }

    /** Logs a warning. */
    public static void zzg(String message) {
        Log.w("Ads", message);
    }
}
