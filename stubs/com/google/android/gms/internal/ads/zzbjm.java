// Stand-in for the Mobile Ads SDK's binder wrapper of an H5AdsEventListener: call 1 hands an event string to the listener.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

import h5ads.H5AdsEventListener;

public final class zzbjm extends zzatw {
    private final H5AdsEventListener listener;

    public zzbjm(H5AdsEventListener listener) {
        super("com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");
        this.listener = listener;
    }

    @Override
    public boolean zzbJ(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        String event = data.readString();
        zzatx.zzc(data);
        listener.onH5AdsEvent(event);
        reply.writeNoException();
        return true;
    }
}
