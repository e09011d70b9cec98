// Stand-in for the Mobile Ads SDK's IAdListener: told when an ad load fails.
package ads.client;

import android.os.IInterface;

public interface AdListener extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAdListener";

    void onAdFailedToLoad(int code, String message, String domain);
}
