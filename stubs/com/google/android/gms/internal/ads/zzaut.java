// Stand-in for the Mobile Ads SDK's ad-settings listener interface taken by IAdManager.setAdSettings.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface zzaut extends IInterface {
}
