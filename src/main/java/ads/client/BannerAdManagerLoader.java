/*
 * Supplies an AdManager for banner ads by three routes. loadLocal calls createAdManager through
 * clientFactory, loadRemote sends transaction 1 over a ParcelTransport, and fallback returns an
 * inert AdManagerStub. All three use the context, ad size, ad unit id and creator captured by the
 * constructor.
 */
package ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzatx;
import com.google.android.gms.internal.ads.zzboc;
import com.google.android.gms.internal.ads.zzbof;

import dynamic.WrappedObject;

public final class BannerAdManagerLoader extends DynamiteLoader {
    public final AdSize adSize;
    public final String adUnitId;
    public final android.support.v4.media.d_2 clientFactory;
    public final Context context;
    public final zzbof creator;

    public BannerAdManagerLoader(android.support.v4.media.d_2 clientFactory, Context context, AdSize adSize, String str, zzboc zzbocVar) {
        this.clientFactory = clientFactory;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = str;
        this.creator = zzbocVar;
    }

    @Override
    public final Object fallback() {
        android.support.v4.media.d_2.d(this.context, "banner");
        return new AdManagerStub();
    }

    @Override
    public final Object loadLocal() {
        // Passes 1 as the final type argument of createAdManager.
        return ((AdManagerCreator) this.clientFactory.a).createAdManager(this.context, this.adSize, this.adUnitId, this.creator, 1);
    }

    @Override
    public final Object loadRemote(ParcelTransport parcelTransport) {
        WrappedObject wrappedContext = new WrappedObject(this.context);
        Parcel data = parcelTransport.zza();
        zzatx.zzf(data, wrappedContext);
        zzatx.zzd(data, this.adSize);
        data.writeString(this.adUnitId);
        zzatx.zzf(data, this.creator);
        // AdManagerCreatorProxy.newAdManager sends transaction 2 with a type int after this value.
        // Transaction 1 here writes no type int, so the fields end at 233012000.
        data.writeInt(233012000);
        Parcel reply = parcelTransport.zzbg(1, data);
        IBinder strongBinder = reply.readStrongBinder();
        AdManager adManager = null;
        // A null reply binder yields null. An in-process binder is used as it is; otherwise it is
        // wrapped in AdManagerProxy. All of this happens before reply.recycle().
        if (strongBinder != null) {
            IInterface local = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManager");
            if (local instanceof AdManager) {
                adManager = (AdManager) local;
            } else {
                adManager = new AdManagerProxy(strongBinder);
            }
        }
        reply.recycle();
        return adManager;
    }
}
