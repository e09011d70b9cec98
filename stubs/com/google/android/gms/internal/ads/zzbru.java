// Stand-in for the Mobile Ads SDK's IOfflineUtils stub: turns a binder into its interface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class zzbru {
    private zzbru() {
    }

    public static zzbrv zzb(IBinder binder) {
        if (binder == null) {
            return null;
        }
        return binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils") instanceof zzbrv local ? local : () -> binder;
    }
}
