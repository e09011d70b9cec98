// Stand-in for the Mobile Ads SDK's Play Store purchase listener stub: turns a binder into its interface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class zzbsn {
    private zzbsn() {
    }

    public static IInterface zzb(IBinder binder) {
        return zzatx.zzh(binder, "com.google.android.gms.ads.internal.purchase.client.IPlayStorePurchaseListener");
    }
}
