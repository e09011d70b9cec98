// Stand-in for the Mobile Ads SDK's IAdLoadCallback proxy (a binder in another process).
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzatv;

public final class AdLoadCallbackProxy extends zzatv implements AdLoadCallback {
    public AdLoadCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }
}
