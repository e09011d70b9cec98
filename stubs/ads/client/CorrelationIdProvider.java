// Stand-in for the Mobile Ads SDK's ICorrelationIdProvider proxy (a binder in another process).
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzatv;

public class CorrelationIdProvider extends zzatv {
    public CorrelationIdProvider(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
    }
}
