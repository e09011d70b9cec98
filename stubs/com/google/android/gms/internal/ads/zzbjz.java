// Stand-in for the Mobile Ads SDK's fallback H5 ads manager, used when no ads module is installed: it answers no call.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class zzbjz extends zzatw implements zzbjs {
    public zzbjz() {
        super("com.google.android.gms.ads.internal.h5.client.IH5AdsManager");
    }

    @Override
    public boolean zzbJ(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
