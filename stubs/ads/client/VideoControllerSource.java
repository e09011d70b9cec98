// Stand-in for the Mobile Ads SDK's IVideoController returned by IAdManager.
package ads.client;

import android.os.IInterface;

public interface VideoControllerSource extends IInterface {
}
