// Stand-in for the Mobile Ads SDK's IAppEventListener proxy (a binder in another process).
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzatv;

public final class AppEventListenerProxy extends zzatv implements AppEventListener {
    public AppEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAppEventListener");
    }
}
