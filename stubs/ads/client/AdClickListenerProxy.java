// Stand-in for the Mobile Ads SDK's IAdClickListener proxy (a binder in another process).
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzatv;

public final class AdClickListenerProxy extends zzatv implements AdClickListener {
    public AdClickListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdClickListener");
    }
}
