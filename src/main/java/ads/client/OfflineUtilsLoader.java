/*
 * Obtains a zzbrv in two ways. Locally, it looks up DynamiteOfflineUtilsCreatorImpl through
 * zzcae.zzb with OfflineUtilsCreatorBinder.INSTANCE; remotely, it sends transaction 15 on a
 * ParcelTransport. Both paths send the wrapped context, the creator and 233012000, in that order.
 * Unlike the banner and H5 loaders, its fallback returns null.
 */
package ads.client;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzatx;
import com.google.android.gms.internal.ads.zzboc;
import com.google.android.gms.internal.ads.zzbof;
import com.google.android.gms.internal.ads.zzbru;
import com.google.android.gms.internal.ads.zzbrv;
import com.google.android.gms.internal.ads.zzbry;
import com.google.android.gms.internal.ads.zzcad;
import com.google.android.gms.internal.ads.zzcae;

import creators.OfflineUtilsCreatorBinder;
import dynamic.WrappedObject;

public final class OfflineUtilsLoader extends DynamiteLoader {
    public final Context context;
    public final zzbof creator;

    public OfflineUtilsLoader(Context context, zzboc zzbocVar) {
        this.context = context;
        this.creator = zzbocVar;
    }

    @Override
    public final Object fallback() {
        // Returns null, so this loader has no substitute object.
        return null;
    }

    @Override
    public final Object loadLocal() {
        zzbrv result;
        WrappedObject wrappedContext = new WrappedObject(this.context);
        try {
            zzbry creatorImpl = (zzbry) zzcae.zzb(this.context, "com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl", OfflineUtilsCreatorBinder.INSTANCE);
            if (creatorImpl == null) {
                result = null;
            } else {
                result = creatorImpl.zze(wrappedContext, this.creator, 233012000);
            }
            return result;
        } catch (zzcad | RemoteException | NullPointerException unused) {
            return null;
        }
    }

    @Override
    public final Object loadRemote(ParcelTransport parcelTransport) {
        WrappedObject wrappedContext = new WrappedObject(this.context);
        Parcel data = parcelTransport.zza();
        zzatx.zzf(data, wrappedContext);
        zzatx.zzf(data, this.creator);
        data.writeInt(233012000);
        Parcel reply = parcelTransport.zzbg(15, data);
        // zzbru.zzb turns the reply binder into a zzbrv, and this happens before the reply parcel
        // is recycled.
        zzbrv result = zzbru.zzb(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
