// Stand-in for the Mobile Ads SDK's load options binder taken by IAdManager.loadAd.
package ads.client;

import android.os.IInterface;

public interface AdLoadOptions extends IInterface {
}
