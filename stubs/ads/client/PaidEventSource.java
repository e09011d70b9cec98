// Stand-in for the Mobile Ads SDK's paid-event source returned by IAdManager.
package ads.client;

import android.os.IInterface;

public interface PaidEventSource extends IInterface {
}
