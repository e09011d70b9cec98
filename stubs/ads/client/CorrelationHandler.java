// Stand-in for the Mobile Ads SDK's correlation handler taken by IAdManager.setCorrelationHandler.
package ads.client;

import android.os.IInterface;

public interface CorrelationHandler extends IInterface {
}
