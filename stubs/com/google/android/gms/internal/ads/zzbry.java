// Stand-in for the Mobile Ads SDK's IOfflineUtilsCreator proxy: call 1 makes the offline utilities.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.WrappedObject;

public final class zzbry extends zzatv {
    public zzbry(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
    }

    public zzbrv zze(WrappedObject context, zzbof adapterCreator, int version) throws RemoteException {
        Parcel data = zza();
        zzatx.zzf(data, context);
        zzatx.zzf(data, adapterCreator);
        data.writeInt(version);
        Parcel reply = zzbg(1, data);
        zzbrv utils = zzbru.zzb(reply.readStrongBinder());
        reply.recycle();
        return utils;
    }
}
