// Stand-in for the Mobile Ads SDK's IH5AdsManager stub: turns a binder into its interface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class zzbjr {
    private zzbjr() {
    }

    public static zzbjs zzb(IBinder binder) {
        if (binder == null) {
            return null;
        }
        return binder.queryLocalInterface("com.google.android.gms.ads.internal.h5.client.IH5AdsManager") instanceof zzbjs local ? local : () -> binder;
    }
}
