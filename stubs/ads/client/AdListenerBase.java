// Stand-in for the Mobile Ads SDK's IAdListener stub: call 1 is onAdFailedToLoad(code, message, domain).
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzatw;
import com.google.android.gms.internal.ads.zzatx;

public abstract class AdListenerBase extends zzatw implements AdListener {
    public AdListenerBase() {
        super(DESCRIPTOR);
    }

    @Override
    public boolean zzbJ(int code, Parcel data, Parcel reply, int flags) {
        // Only call 1 is handled; the SDK's IAdListener stub also handles its other callbacks.
        if (code != 1) {
            return false;
        }
        int errorCode = data.readInt();
        String message = data.readString();
        String domain = data.readString();
        zzatx.zzc(data);
        onAdFailedToLoad(errorCode, message, domain);
        reply.writeNoException();
        return true;
    }
}
