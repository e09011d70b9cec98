// Stand-in for the Mobile Ads SDK's paid-event handler taken by IAdManager.setPaidEventHandler.
package ads.client;

import android.os.IInterface;

public interface PaidEventHandler extends IInterface {
}
