// Stand-in for UMP's component holder: one consent information (zzb) and its form loader (zzc) per app.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zzd {
    private static zzd instance;
    private final zzk information = new zzk();
    private final zzbb formLoader = new zzbb(information);

    public static synchronized zzd zza(Context context) {
        if (instance == null) {
            instance = new zzd();
        }
        return instance;
    }

    public zzk zzb() {
        return information;
    }

    public zzbb zzc() {
        return formLoader;
    }
}
