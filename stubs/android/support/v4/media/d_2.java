// Stand-in for the Mobile Ads SDK's client factory: `a` makes ad managers in process through the ads module, d notes a fallback.
package android.support.v4.media;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;

import ads.client.AdManager;
import ads.client.AdManagerCreator;
import ads.client.AdManagerCreatorProxy;
import ads.client.AdManagerProxy;
import ads.client.AdSize;
import com.google.android.gms.internal.ads.zzbof;
import com.google.android.gms.internal.ads.zzcad;
import com.google.android.gms.internal.ads.zzcae;
import dynamic.WrappedObject;

public final class d_2 {
    public final Object a = (AdManagerCreator) d_2::createAdManager;

    /** The ads module's creator makes the manager; null when no module is installed. */
    static AdManager createAdManager(Context context, AdSize adSize, String adUnitId, zzbof adapterCreator, int type) {
        try {
            AdManagerCreatorProxy creator = (AdManagerCreatorProxy) zzcae.zzb(context, "com.google.android.gms.ads.ChimeraAdManagerCreatorImpl", AdManagerCreatorProxy::new);
            IBinder manager = creator.newAdManager(new WrappedObject(context), adSize, adUnitId, adapterCreator, type);
            if (manager == null) {
                return null;
            }
            return manager.queryLocalInterface(AdManager.DESCRIPTOR) instanceof AdManager local ? local : new AdManagerProxy(manager);
        } catch (zzcad e) {
            return null;
        }
    }

    /** Notes that an ad format fell back to the no-ads manager. */
    public static void d(Context context, String format) {
        Log.i("Ads", "No ads module: " + format + " ads use the fallback manager");
    }
}
