// Stand-in for the Mobile Ads SDK's IAppEventListener.
package ads.client;

import android.os.IInterface;

public interface AppEventListener extends IInterface {
}
