// Stand-in for the Mobile Ads SDK's adapter creator: the app bundles no mediation adapters, so it answers no call.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class zzboc extends zzatw implements zzbof {
    public zzboc() {
        super("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    }

    @Override
    public boolean zzbJ(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
