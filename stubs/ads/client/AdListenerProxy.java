// Stand-in for the Mobile Ads SDK's IAdListener proxy (a listener in another process).
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzatv;

public final class AdListenerProxy extends zzatv implements AdListener {
    public AdListenerProxy(IBinder iBinder) {
        super(iBinder, DESCRIPTOR);
    }

    @Override
    public void onAdFailedToLoad(int code, String message, String domain) {
        Parcel data = zza();
        data.writeInt(code);
        data.writeString(message);
        data.writeString(domain);
        zzbg(1, data).recycle();
    }
}
