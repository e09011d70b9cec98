// Stand-in for the Mobile Ads SDK's rewarded video listener stub: turns a binder into its interface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class zzbvi {
    private zzbvi() {
    }

    public static IInterface zzb(IBinder binder) {
        return zzatx.zzh(binder, "com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdListener");
    }
}
