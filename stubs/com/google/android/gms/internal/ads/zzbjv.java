// Stand-in for the Mobile Ads SDK's IH5AdsManagerCreator proxy: call 1 makes an H5 ads manager.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.WrappedObject;

public final class zzbjv extends zzatv {
    public zzbjv(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.h5.client.IH5AdsManagerCreator");
    }

    public zzbjs zze(WrappedObject context, zzbof adapterCreator, int version, zzbjm listener) throws RemoteException {
        Parcel data = zza();
        zzatx.zzf(data, context);
        zzatx.zzf(data, adapterCreator);
        data.writeInt(version);
        zzatx.zzf(data, listener);
        Parcel reply = zzbg(1, data);
        zzbjs manager = zzbjr.zzb(reply.readStrongBinder());
        reply.recycle();
        return manager;
    }
}
