/*
 * Obtains a zzbjs in one of three ways. loadLocal looks up DynamiteH5AdsManagerCreatorImpl through
 * zzcae.zzb, loadRemote sends transaction 16 over a ParcelTransport, and fallback builds a zzbjz.
 * Both loading paths pass the wrapped context, the creator, the int 233012000 and the
 * H5AdsEventListener wrapped in a zzbjm, in that order.
 */
package ads.client;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzatx;
import com.google.android.gms.internal.ads.zzbjm;
import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzbjs;
import com.google.android.gms.internal.ads.zzbjv;
import com.google.android.gms.internal.ads.zzbjz;
import com.google.android.gms.internal.ads.zzboc;
import com.google.android.gms.internal.ads.zzbof;
import com.google.android.gms.internal.ads.zzcad;
import com.google.android.gms.internal.ads.zzcae;

import dynamic.WrappedObject;
import h5ads.H5AdsEventListener;

public final class H5AdsManagerLoader extends DynamiteLoader {
    public final Context context;
    public final zzbof creator;
    public final H5AdsEventListener listener;

    public H5AdsManagerLoader(Context context, zzboc zzbocVar, H5AdsEventListener listener) {
        this.context = context;
        this.creator = zzbocVar;
        this.listener = listener;
    }

    @Override
    public final Object fallback() {
        return new zzbjz();
    }

    @Override
    public final Object loadLocal() {
        zzbjs result;
        Context context = this.context;
        WrappedObject wrappedContext = new WrappedObject(context);
        try {
            zzbjv creatorImpl = (zzbjv) zzcae.zzb(context, "com.google.android.gms.ads.DynamiteH5AdsManagerCreatorImpl", androidx.lifecycle.x0_2.c);
            // A lookup that returns null gives a null result rather than an exception.
            if (creatorImpl == null) {
                result = null;
            } else {
                result = creatorImpl.zze(wrappedContext, this.creator, 233012000, new zzbjm(this.listener));
            }
            return result;
        } catch (zzcad | RemoteException | NullPointerException unused) {
            return null;
        }
    }

    @Override
    public final Object loadRemote(ParcelTransport parcelTransport) {
        WrappedObject wrappedContext = new WrappedObject(this.context);
        // A new zzbjm wrapper is built on each call. It goes last in the parcel, after the int.
        zzbjm eventListener = new zzbjm(this.listener);
        Parcel data = parcelTransport.zza();
        zzatx.zzf(data, wrappedContext);
        zzatx.zzf(data, this.creator);
        data.writeInt(233012000);
        zzatx.zzf(data, eventListener);
        Parcel reply = parcelTransport.zzbg(16, data);
        zzbjs result = zzbjr.zzb(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
