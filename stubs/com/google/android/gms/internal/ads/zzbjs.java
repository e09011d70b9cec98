// Stand-in for the Mobile Ads SDK's IH5AdsManager.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface zzbjs extends IInterface {
}
