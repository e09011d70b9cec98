// Stand-in for the Mobile Ads SDK's in-process ad manager creator; null when no ads module can make one.
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbof;

public interface AdManagerCreator {
    AdManager createAdManager(Context context, AdSize adSize, String adUnitId, zzbof adapterCreator, int type);
}
