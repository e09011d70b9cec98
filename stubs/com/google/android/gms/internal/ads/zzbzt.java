// Stand-in for the Mobile Ads SDK's main-thread utilities: zza posts work to the main looper.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class zzbzt {
    public static final Handler zza = new Handler(Looper.getMainLooper());

    private zzbzt() {
    }
}
