/*
 * Client proxy for the IAdManagerCreator binder. newAdManager writes a wrapped context, an ad
 * size, a string, a creator object, the int 233012000 and a type into transaction 2, then returns
 * the raw reply binder.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzatv;
import com.google.android.gms.internal.ads.zzatx;
import com.google.android.gms.internal.ads.zzbof;

import dynamic.WrappedObject;

public final class AdManagerCreatorProxy extends zzatv {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    public final IBinder newAdManager(WrappedObject wrappedContext, AdSize adSize, String str, zzbof zzbofVar, int type) {
        Parcel data = zza();
        zzatx.zzf(data, wrappedContext);
        zzatx.zzd(data, adSize);
        data.writeString(str);
        zzatx.zzf(data, zzbofVar);
        data.writeInt(233012000);
        data.writeInt(type);
        Parcel reply = zzbg(2, data);
        // The binder is read before recycle. It may be null, and callers must wrap it themselves.
        IBinder strongBinder = reply.readStrongBinder();
        reply.recycle();
        return strongBinder;
    }
}
