// Stand-in for the Mobile Ads SDK's remote-creator loader: instantiates a creator class (a Binder) by name and converts it.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.IBinder;

public final class zzcae {
    private zzcae() {
    }

    /** Throws zzcad when the creator class is absent (no ads module installed) or can't be made. */
    public static Object zzb(Context context, String className, zzcac converter) throws zzcad {
        try {
            Object creator = Class.forName(className, true, context.getClassLoader()).getDeclaredConstructor().newInstance();
            return converter.zza((IBinder) creator);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new zzcad(e);
        }
    }
}
