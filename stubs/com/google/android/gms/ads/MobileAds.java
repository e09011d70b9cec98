// Stand-in for the Mobile Ads entry point: initialises once and tells the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.zzbzt;

public final class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    public static void a(Context context, k6.b_2 listener) {
        if (!initialized) {
            initialized = true;
            // Only logs here; the Mobile Ads SDK would start itself and its mediation adapters.
            Log.i("Ads", "Mobile Ads initialised for " + context.getPackageName() + " without an ads module");
        }
        zzbzt.zza.post(listener::a);
    }
}
