// Stand-in for the Mobile Ads SDK's converter from the offline-utils creator binder to its proxy.
package creators;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzbry;
import com.google.android.gms.internal.ads.zzcac;

public final class OfflineUtilsCreatorBinder implements zzcac {
    public static final OfflineUtilsCreatorBinder INSTANCE = new OfflineUtilsCreatorBinder();

    @Override
    public Object zza(IBinder binder) {
        return new zzbry(binder);
    }
}
