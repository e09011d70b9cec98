// Stand-in for the Mobile Ads SDK's IAdClickListener.
package ads.client;

import android.os.IInterface;

public interface AdClickListener extends IInterface {
}
