// Stand-in for the Mobile Ads SDK's IFullScreenContentCallback.
package ads.client;

import android.os.IInterface;

public interface FullScreenContentCallback extends IInterface {
}
