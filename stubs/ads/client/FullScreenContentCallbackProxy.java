// Stand-in for the Mobile Ads SDK's IFullScreenContentCallback proxy (a binder in another process).
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzatv;

public final class FullScreenContentCallbackProxy extends zzatv implements FullScreenContentCallback {
    public FullScreenContentCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }
}
