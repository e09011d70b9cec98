// Stand-in for the Mobile Ads banner view: loads through the lite SDK path (BannerAdManagerLoader -> AdManagerStub) and tells its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ads.client.AdListenerBase;
import ads.client.AdManager;
import ads.client.AdSize;
import ads.client.BannerAdManagerLoader;
import adrequest.AdRequestData;
import com.google.android.gms.internal.ads.zzboc;

public class AdView extends FrameLayout {
    private final String adUnitId;
    private AdManager manager;
    private e6.c_2 adListener;
    private final AdListenerBase managerListener = new AdListenerBase() {
        @Override
        public void onAdFailedToLoad(int code, String message, String domain) {
            if (adListener != null) {
                adListener.c(new e6.l_2(code, message, domain));
            }
        }
    };

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adUnitId = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "adUnitId");
    }

    /** Loads a banner; no Google Play services is reachable, so the loader runs in process. */
    public void a(AdRequestData request) {
        if (manager == null) {
            // The size is always BANNER in this stub; the Mobile Ads view takes it from its adSize
            // attribute or setAdSize.
            manager = (AdManager) new BannerAdManagerLoader(new android.support.v4.media.d_2(), getContext(), AdSize.BANNER, adUnitId, new zzboc()).load(null);
            manager.setAdListener(managerListener);
        }
        manager.loadAdUnavailable(request.toParcel());
    }

    public void setAdListener(e6.c_2 listener) {
        adListener = listener;
    }
}
