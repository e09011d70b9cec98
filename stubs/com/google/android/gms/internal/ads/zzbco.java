// Stand-in for the Mobile Ads SDK's custom-rendered ad listener stub: turns a binder into its interface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class zzbco {
    private zzbco() {
    }

    public static IInterface zzb(IBinder binder) {
        return zzatx.zzh(binder, "com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
    }
}
