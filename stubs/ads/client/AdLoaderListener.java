// Stand-in for the Mobile Ads SDK's IAdLoader: a load request for an ad loader.
package ads.client;

import android.os.IInterface;

public interface AdLoaderListener extends IInterface {
    void onRequest(AdRequest adRequest);
}
