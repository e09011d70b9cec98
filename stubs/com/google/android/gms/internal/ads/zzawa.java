// Stand-in for the Mobile Ads SDK's app-open ad listener stub: turns a binder into its interface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class zzawa {
    private zzawa() {
    }

    public static IInterface zze(IBinder binder) {
        return zzatx.zzh(binder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAdListener");
    }
}
