// Stand-in for the Mobile Ads SDK's video-options interface taken by IAdManager.setVideoOptions.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface zzavt extends IInterface {
}
