// Stand-in for the Mobile Ads SDK's remote-creator converter: turns a creator's binder into its interface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public interface zzcac {
    Object zza(IBinder binder);
}
