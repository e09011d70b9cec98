// Stand-in for the Mobile Ads SDK's IAdLoadCallback (load result of a call-43 load).
package ads.client;

import android.os.IInterface;

public interface AdLoadCallback extends IInterface {
}
