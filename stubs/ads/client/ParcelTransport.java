// Stand-in for the Mobile Ads SDK's IClientApi proxy: the remote side the dynamite loaders call.
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzatv;

public final class ParcelTransport extends zzatv {
    public ParcelTransport(IBinder clientApi) {
        super(clientApi, "com.google.android.gms.ads.internal.client.IClientApi");
    }
}
