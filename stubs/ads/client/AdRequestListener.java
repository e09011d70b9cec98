// Stand-in for the Mobile Ads SDK's ad request listener taken by IAdManager.setAdRequestListener.
package ads.client;

import android.os.IInterface;

public interface AdRequestListener extends IInterface {
}
